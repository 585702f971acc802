/*
 * Drives SeekNode's scroll and settle coroutines against one controller and checks the position
 * after each run.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SeekCoroutineTest {
    @Test
    fun scrollsAndFlingsWithinTheBounds() = runBlocking {
        val controller = SeekController(100f)
        val node = SeekNode(controller)
        assertEquals(Unit, SeekCoroutine(node, OffsetMath.pack(0f, 30f), 0).run())
        assertEquals(30f, controller.position)
        // From 30, a scroll of -200 leaves the position at 10, and the next scroll of 500 leaves
        // it there.
        SeekCoroutine(node, OffsetMath.pack(0f, -200f), 1).run()
        assertEquals(10f, controller.position)
        SeekCoroutine(node, OffsetMath.pack(0f, 500f), 2).run()
        assertEquals(10f, controller.position)
        // durationMillis holds a packed offset here; the settle run returns it and moves the
        // position to its y of 100.
        val settle = SeekCoroutine(node).apply { durationMillis = OffsetMath.pack(0f, 1000f) }
        assertEquals(PackedOffset(OffsetMath.pack(0f, 100f)), settle.run())
        assertEquals(100f, controller.position)
    }
}
