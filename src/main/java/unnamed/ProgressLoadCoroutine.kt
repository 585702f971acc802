/*
 * Builds a suspend loader that resets every ProgressState field, then runs the frame loop. The
 * reset comes first, so early exits still leave a clean state. A null composition just ends
 * loading. An infinite threshold jumps to the target scale and applies mode Int.MAX_VALUE instead
 * of running the loop.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

fun ProgressLoadCoroutine(viewModel: ProgressState, refreshMode: Int, threshold: Float, filter: LottieComposition?, scale: Float, mode: LoadMode): suspend () -> Unit = load@{

    viewModel.applyMode(refreshMode)

    val isLoading = viewModel.loadingState
    viewModel.limitState.value = Int.MAX_VALUE
    viewModel.toggleState.value = false
    viewModel.thresholdState.value = threshold
    viewModel.pendingState.value = null
    viewModel.filterState.value = filter
    viewModel.applyScale(scale)
    viewModel.holdState.value = false
    viewModel.timestampState.value = Long.MIN_VALUE

    if (filter == null) {
        isLoading.value = false
        return@load
    }

    if (threshold.isInfinite()) {
        viewModel.applyScale(viewModel.targetScale())
        isLoading.value = false
        viewModel.applyMode(Int.MAX_VALUE)
        return@load
    }

    isLoading.value = true
    try {
        // With the first LoadMode, cancelling the caller stops the loop; with the second, it runs
        // NonCancellable.
        val dispatcher: CoroutineContext = when (mode.ordinal) {
            0 -> EmptyCoroutineContext
            1 -> NonCancellable
            else -> throw NoWhenBranchMatchedException()
        }
        val writeObserver = coroutineContext.job
        val frame = FrameLoopBlock(mode, writeObserver, refreshMode, viewModel, null)
        withContext(dispatcher, frame)
        // After a NonCancellable run, this throws any cancellation that arrived meanwhile.
        coroutineContext.ensureActive()
    } finally {
        // Runs on normal completion and on cancellation, so the running flag is always cleared.
        ProgressState.setRunning(viewModel, false)
    }
}
