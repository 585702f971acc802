/*
 * Stand-in for R8's outlined string building helpers.
 */
package unnamed

object StringConcat {
    /** first, then second, then last. */
    @JvmStatic
    fun concat(last: Char, first: String, second: String): String = first + second + last
}
