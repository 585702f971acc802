/*
 * Stand-in for kotlinx.serialization's internal primitive array builder: a growing buffer of ints.
 */
package unnamed

class IntArrayBuilder {
    @JvmField var buffer = IntArray(0)
    @JvmField var position = 0

    fun ensureCapacity(required: Int) {
        if (buffer.size < required) buffer = buffer.copyOf(maxOf(required, buffer.size * 2))
    }

    fun build(): IntArray = buffer.copyOf(position)
}

object ArrayBuilderSupport {
    /** Makes room for one more element. */
    @JvmStatic
    fun growIfNeeded(builder: IntArrayBuilder) = builder.ensureCapacity(builder.position + 1)
}
