/*
 * Runs ProgressLoadCoroutine both directly and inside a job, checking the progress, iteration and
 * loading flag it leaves behind.
 */
package unnamed

import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressLoadCoroutineTest {
    /** 100 ms long. */
    private val composition = LottieComposition("a", 1, 1, 60f, 6f)

    @Test
    fun playsOnePassUnlessThereIsNothingOrNoTimeToPlay() = runBlocking {
        val state = ProgressState()
        // Without a composition, the expected progress is the passed 0.5, with iteration 1 and
        // loading off.
        ProgressLoadCoroutine(state, 1, 1f, null, 0.5f, LoadMode.Immediately)()
        assertEquals(listOf(0.5f, 1, false), listOf(state.progress, state.iteration, state.loadingState.value))
        ProgressLoadCoroutine(state, 1, Float.NEGATIVE_INFINITY, composition, 0.5f, LoadMode.Immediately)()
        // With negative infinity as the third argument, progress ends at 0 and iteration at
        // Int.MAX_VALUE. With -2 and a starting progress of 1, progress ends at 0 and iteration at
        // 1.
        assertEquals(listOf(0f, Int.MAX_VALUE, false), listOf(state.progress, state.iteration, state.loadingState.value))
        ProgressLoadCoroutine(state, 1, -2f, composition, 1f, LoadMode.Immediately)()
        assertEquals(listOf(0f, 1, false), listOf(state.progress, state.iteration, state.loadingState.value))
    }

    @Test
    fun cancellingStopsAtOnceOrAtTheEndOfTheIteration() = runBlocking {
        for (mode in LoadMode.values()) {
            val state = ProgressState()
            val job = launch { ProgressLoadCoroutine(state, 1, 0.5f, composition, 0f, mode)() }
            // 60 ms in, the pass is still running for every mode.
            delay(60)
            assertEquals(true, state.loadingState.value)
            job.cancelAndJoin()
            // Only OnIterationFinish runs the pass on to progress 1 after cancel. In every mode,
            // loading ends off.
            assertEquals(mode == LoadMode.OnIterationFinish, state.progress == 1f)
            assertEquals(false, state.loadingState.value)
        }
    }
}
