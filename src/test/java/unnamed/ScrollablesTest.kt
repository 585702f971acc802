/*
 * Checks that scrolling by semantics through a TransitionState reports only the delta its
 * scrollable state consumed, and that the scrollable factory builds an element equal to one made
 * directly.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ScrollablesTest {
    @Test
    fun semanticsScrollAddsUpWhatTheStateConsumed() = runBlocking {
        var total = 0f
        // A wall at 40 pixels: the state consumes deltas until it is reached.
        val state = DefaultScrollableState { d -> (minOf(total + d, 40f) - total).also { total += it } }
        val logic = TransitionState(Axis.Vertical).apply { scrollableState = state }
        // On the vertical axis only the 100 on y reaches the state, which stops at the wall after
        // 40; the x part comes back as 0.
        assertEquals(PackedOffset(OffsetMath.pack(0f, 40f)), semanticsScrollBy(logic, OffsetMath.pack(7f, 100f)))
        assertEquals(40f, total)
        assertEquals(ScrollableElement(state, Axis.Vertical, true, false, null), scrollable(state, Axis.Vertical, true, false, null))
    }
}
