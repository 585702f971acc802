package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ScrollablesTest {
    @Test
    fun semanticsScrollAddsUpWhatTheStateConsumed() = runBlocking {
        var total = 0f
        // A wall at 40 pixels: the state consumes deltas until it is reached.
        val state = ln4 { d -> (minOf(total + d, 40f) - total).also { total += it } }
        val logic = TransitionState(Axis.Vertical).apply { scrollableState = state }
        assertEquals(PackedOffset(OffsetMath.pack(0f, 40f)), a(logic, OffsetMath.pack(7f, 100f)))
        assertEquals(40f, total)
        assertEquals(w04(state, Axis.Vertical, true, false, null), b(state, Axis.Vertical, true, false, null))
    }
}
