/*
 * Stand-in for Lottie's animatable as ProgressLoadCoroutine (its animate) drives it: the playing state and settings
 * it stores, its progress and iteration, the cancellation behaviour, and the loop that advances the progress by each
 * frame's time.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** LottieCancellationBehavior: cancelling stops at once, or once the iteration playing finishes. */
enum class LoadMode { Immediately, OnIterationFinish }

/**
 * LottieAnimatable: isPlaying (loadingState), iterations (limitState), reverseOnRepeat (toggleState), speed
 * (thresholdState), clip spec (pendingState), composition (filterState), useCompositionFrameRate (holdState) and the
 * last frame's time (timestampState); its iteration and progress (0 to 1).
 */
class ProgressState {
    val loadingState = RuntimeHelpers.mutableStateOf(false)
    val limitState = RuntimeHelpers.mutableStateOf(1)
    val toggleState = RuntimeHelpers.mutableStateOf(false)
    val thresholdState = RuntimeHelpers.mutableStateOf(1f)
    val pendingState = RuntimeHelpers.mutableStateOf(null)
    val filterState = RuntimeHelpers.mutableStateOf(null)
    val holdState = RuntimeHelpers.mutableStateOf(false)
    val timestampState = RuntimeHelpers.mutableStateOf(Long.MIN_VALUE)
    var iteration = 1
        private set
    var progress = 0f
        private set

    fun applyMode(iteration: Int) {
        this.iteration = iteration
    }

    fun applyScale(progress: Float) {
        this.progress = progress
    }

    /** Where playing ends: the start when playing backwards. */
    fun targetScale() = if ((thresholdState.value as Float) < 0) 0f else 1f

    /** Advances progress by the time since the last frame; false once iterations have played. */
    fun onFrame(iterations: Int, frameNanos: Long): Boolean {
        val composition = filterState.value as LottieComposition? ?: return true
        val last = timestampState.value as Long
        timestampState.value = frameNanos
        val speed = thresholdState.value as Float
        val step = if (last == Long.MIN_VALUE) 0f else (frameNanos - last) / 1e9f / (composition.frames / composition.frameRate) * speed
        val past = if (speed < 0) -(progress + step) else progress + step - 1f
        if (past < 0f) {
            progress = (progress + step).coerceIn(0f, 1f)
            return true
        }
        val passed = past.toInt() + 1
        if (iteration + passed > iterations) {
            progress = targetScale()
            iteration = iterations
            return false
        }
        iteration += passed
        progress = if (speed < 0) 1f - past % 1f else past % 1f
        return true
    }

    companion object {
        fun setRunning(state: ProgressState, running: Boolean) {
            state.loadingState.value = running
        }
    }
}

/** Frames until iterations have played; once parentJob is cancelled, OnIterationFinish plays only to the end of the current one. The completion is unused. */
class FrameLoopBlock(private val mode: LoadMode, private val parentJob: Job, private val iterations: Int, private val state: ProgressState, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val playing = if (mode == LoadMode.OnIterationFinish && !parentJob.isActive) state.iteration else iterations
            if (!FrameClock.awaitFrame { state.onFrame(playing, it) }) break
        }
    }
}
