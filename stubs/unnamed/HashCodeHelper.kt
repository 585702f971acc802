/*
 * Stand-in for the outlined hash-combining helper of R8-compiled data classes: adds one more field's hash to a
 * running hash and multiplies by the factor, (h + hash(v)) * factor.
 */
package unnamed

object HashCodeHelper {
    @JvmStatic fun combine(h: Int, factor: Int, v: Boolean) = (h + v.hashCode()) * factor
    @JvmStatic fun combine(h: Int, factor: Int, v: Int) = (h + v) * factor
    @JvmStatic fun combine(h: Int, factor: Int, v: Long) = (h + v.hashCode()) * factor
    @JvmStatic fun combine(h: Int, factor: Int, v: Float) = (h + v.hashCode()) * factor
}
