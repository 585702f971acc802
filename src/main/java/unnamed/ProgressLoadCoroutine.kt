package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

fun ProgressLoadCoroutine(viewModel: ProgressState, refreshMode: Int, threshold: Float, filter: LoadFilter?, scale: Float, mode: LoadMode): suspend () -> Unit = load@{

    viewModel.applyMode(refreshMode)

    val isLoading = viewModel.loadingState
    // All state is reset before any early return, so each path starts from the same defaults.
    viewModel.limitState.setValue(Int.MAX_VALUE)
    viewModel.toggleState.setValue(false)
    viewModel.thresholdState.setValue(threshold)
    viewModel.pendingState.setValue(null)
    viewModel.filterState.setValue(filter)
    viewModel.applyScale(scale)
    viewModel.holdState.setValue(false)
    viewModel.timestampState.setValue(Long.MIN_VALUE)

    // A null filter means nothing to load, and loading ends at once.
    if (filter == null) {
        isLoading.setValue(false)
        return@load
    }

    // An infinite threshold skips the frame loop. It jumps to the target scale and sets the mode
    // to Int.MAX_VALUE.
    if (threshold.isInfinite()) {
        viewModel.applyScale(viewModel.targetScale())
        isLoading.setValue(false)
        viewModel.applyMode(Int.MAX_VALUE)
        return@load
    }

    isLoading.setValue(true)
    try {
        // Only the first two LoadMode ordinals are handled, and any other throws.
        val dispatcher: CoroutineContext = when (mode.ordinal) {
            0 -> DefaultLoadContext
            1 -> NonCancellingLoadContext
            else -> throw NoWhenBranchMatchedException()
        }
        // The caller's job is handed to the frame loop.
        val writeObserver = coroutineContext.job
        val frame = FrameLoopBlock(mode, writeObserver, refreshMode, viewModel, null)
        withContext(dispatcher, frame)
        // Throws if the caller was cancelled while the loop ran.
        coroutineContext.ensureActive()
    } finally {
        // Runs on success, failure or cancellation, so the running flag never stays set.
        ProgressState.setRunning(viewModel, false)
    }
}
