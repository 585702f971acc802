/*
 * Runs PlayerSetupCoroutine with each of four selector values against one TransformState. It
 * checks how the transform is reset and which running animations are stopped.
 */
package unnamed

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerSetupCoroutineTest {
    @Test
    fun resetsAndStopsTheTransform() = runBlocking {
        val owner = TransformState()
        owner.scale.snapTo(3f)
        owner.offset.snapTo(PackedOffset(9L))
        owner.setOffset(9L)
        owner.setAnimating(true)
        // Between them, values 0 and 1 put scale back to 1, set offset and resting offset to 0,
        // and clear animating.
        PlayerSetupCoroutine(owner, 0).run()
        PlayerSetupCoroutine(owner, 1).run()
        assertEquals(1f, owner.scale.value)
        assertEquals(PackedOffset(0L), owner.offset.value)
        assertEquals(0L, owner.restingOffset)
        assertFalse(owner.animating)
        val moving = launch { owner.offset.animateTo(PackedOffset(5L), AnimationSpecs.tween(10_000)) }
        val scaling = launch { owner.scale.animateTo(2f, AnimationSpecs.tween(10_000)) }
        // Lets both launched animations start before any of them is cancelled.
        yield()
        // Value 2 cancels only the offset animation. Value 3 then cancels the scale one, and both
        // values end at their reset state.
        PlayerSetupCoroutine(owner, 2).run()
        assertTrue(moving.isCancelled)
        assertFalse(scaling.isCancelled)
        PlayerSetupCoroutine(owner, 3).run()
        assertTrue(scaling.isCancelled)
        assertEquals(1f, owner.scale.value)
        assertEquals(PackedOffset(0L), owner.offset.value)
    }
}
