/*
 * Stand-in for Compose foundation's scrolling pieces: orientation, float Offset arithmetic on packed longs, the
 * scrolling logic's orientation, a scroll delta, what a delta is scrolled by, and a lazy list's scroll position.
 */
package unnamed

/** Orientation. */
enum class Axis { Vertical, Horizontal }

/** Float Offset operations on packed longs: x's float bits in the high 32 bits, y's in the low 32. */
object OffsetMath {
    @JvmStatic
    fun pack(x: Float, y: Float): Long = x.toRawBits().toLong() shl 32 or (y.toRawBits().toLong() and 0xffffffffL)

    @JvmStatic
    fun x(offset: Long) = Float.fromBits((offset shr 32).toInt())

    @JvmStatic
    fun y(offset: Long) = Float.fromBits(offset.toInt())

    @JvmStatic
    fun times(factor: Float, offset: Long) = pack(x(offset) * factor, y(offset) * factor)

    /** Bits of mask keep the offset's own value: 1 x, 2 y. */
    @JvmStatic
    fun copy(offset: Long, x: Float, y: Float, mask: Int) = pack(if (mask and 1 != 0) x(offset) else x, if (mask and 2 != 0) y(offset) else y)

    @JvmStatic
    fun plus(a: Long, b: Long) = pack(x(a) + x(b), y(a) + y(b))

    @JvmStatic
    fun isEqual(a: Long, b: Long) = x(a) == x(b) && y(a) == y(b)

    @JvmStatic
    fun describe(offset: Long) = "Offset(%.1f, %.1f)".format(java.util.Locale.ROOT, x(offset), y(offset))
}

/** ScrollingLogic, as far as its orientation. */
class TransitionState(@JvmField val orientation: Axis) {
    /** The scrollable state it scrolls. */
    @JvmField var scrollableState: DefaultScrollableState? = null

    /** Runs block with the given priority; block scrolls the state. */
    suspend fun scroll(priority: InputPriority, block: suspend ScrollScope.() -> Unit) = scrollableState!!.scroll(priority, block)

    /** A delta along the orientation as packed Offset bits. */
    fun toOffset(delta: Float) = if (orientation == Axis.Horizontal) OffsetMath.pack(delta, 0f) else OffsetMath.pack(0f, delta)
}

/** A drag or wheel delta (packed float Offset), and whether the scroll direction is reversed. */
class ScrollDelta(@JvmField val delta: Long, @JvmField val reversed: Boolean)

/** What a delta is scrolled by (NestedScrollScope): source 1 is user input; answers the packed Offset consumed. */
fun interface ScrollTarget {
    fun scrollBy(source: Int, offset: Long): Long
}

/** LazyListState's scroll position: the first visible item and how far it is scrolled. */
class ListScrollState {
    private val index = RuntimeHelpers.mutableStateOf(0)
    private val offset = RuntimeHelpers.mutableStateOf(0)

    val firstVisibleItemIndex get() = index.value as Int
    val firstVisibleItemScrollOffset get() = offset.value as Int

    /** Jumps to item index, scrolled by scrollOffset pixels. */
    fun scrollTo(index: Int, scrollOffset: Int) {
        this.index.value = index
        offset.value = scrollOffset
    }
}
