/*
 * Checks the values of endlessly repeated animations at given times, the rejection of zero-length
 * animations, and equality.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class RepeatableAnimationSpecTest {
    private val converter = VectorConverter({ it as Float }, { it })

    private fun spec(animation: AnimationSpecBase, mode: RepeatMode = RepeatMode.Restart) = RepeatableAnimationSpec(animation, mode)

    @Test
    fun repeatsTheTweenWithoutEnd() {
        val times = listOf(25L, 175L, 1050L)
        // A 100 ms pass restarts each time. 25 gives 0.25, 175 is 75 into the second pass, and
        // 1050 is 50 into the eleventh.
        assertEquals(listOf(0.25f, 0.75f, 0.5f), times.map { spec(TweenSpecBase(100)).vectorize(converter).valueAt(it, 0f, 1f) })
        // Reverse plays the second pass backwards, so 175 gives 1 - 0.75 = 0.25, while the
        // eleventh pass runs forwards and gives 0.5.
        assertEquals(listOf(0.25f, 0.25f, 0.5f), times.map { spec(TweenSpecBase(100), RepeatMode.Reverse).vectorize(converter).valueAt(it, 0f, 1f) })
    }

    @Test
    fun rejectsZeroDurationsAndComparesByParts() {
        for (zero in listOf(TweenSpecBase(0, 0), SnapSpecBase(), KeyframesSpecBase(KeyframesConfig(0))))
            assertEquals("Animation to be infinitely repeated cannot have a 0-duration", runCatching { spec(zero) }.exceptionOrNull()?.message)
        // A zero first argument with a nonzero second one is accepted.
        spec(TweenSpecBase(0, 10))
        // 125 is 25 into a 100 ms pass, halfway from 0 at time 0 to 0.8 at 50, which gives 0.4.
        assertEquals(0.4f, spec(KeyframesSpecBase(KeyframesConfig(100, mapOf(50 to 0.8f)))).vectorize(converter).valueAt(125, 0f, 1f), 1e-6f)
        assertEquals(spec(TweenSpecBase(100)), spec(TweenSpecBase(100)))
        assertEquals(spec(TweenSpecBase(100)).hashCode(), spec(TweenSpecBase(100)).hashCode())
        assertNotEquals(spec(TweenSpecBase(100)), spec(TweenSpecBase(100), RepeatMode.Reverse))
    }
}
