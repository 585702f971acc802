/*
 * Checks how MouseWheelScrollDelta adds two deltas and which fields its equality looks at.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class MouseWheelScrollDeltaTest {
    private fun delta(x: Float, time: Long, now: Boolean) = MouseWheelScrollDelta(OffsetMath.pack(x, 10f), time, now)

    @Test
    fun sumAddsOffsetsAndKeepsTheLaterTime() {
        // Offsets (1, 10) and (2, 10) sum to (3, 20). The time becomes 120, taken from the later
        // delta, and the flag stays true.
        val sum = delta(1f, 100, true).plus(delta(2f, 120, false))
        assertEquals("MouseWheelScrollDelta(value=Offset(3.0, 20.0), timeMillis=120, shouldApplyImmediately=true)", sum.toString())
    }

    @Test
    fun equalityAndHashCoverAllFields() {
        // The second delta differs from the factory's only in its time.
        assertEqualityOf({ delta(1f, 5, false) }, delta(1f, 6, false))
        assertNotEquals(delta(1f, 5, false), delta(1f, 5, true))
        assertNotEquals(delta(1f, 5, false), delta(2f, 5, false))
    }
}
