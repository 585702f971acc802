package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SuspendLaunchAction<in T : Any?>(
    private val holder: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val action: suspend (T) -> Unit,
    private val variant: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        holder.element?.let { job ->
            if (variant == 0) {
                job.cancel(ActionCancellation())
            } else {
                job.cancel(RequestCancellation())
            }
            // We need to suspend here until whatever work was being done is complete before
            // launching the next action to ensure actions happen sequentially
            job.join()
        }

        // The holder is replaced only after the old job has finished, so one emission's action
        // never overlaps the previous one.
        holder.element = scope.launch(block = LaunchedAction(action, value, scope, null, variant))
    }
}
