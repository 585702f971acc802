package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

class ReaderActionFlow(
    private val viewModel: DragGestureNode
) {
    /**
     * Reads states until a Loading or Empty state arrives, emitting one offset per ErrorState. The
     * last state is left in the holder for the caller.
     */
    suspend fun collect(collector: FlowCollector<PackedOffset>, holder: Ref.ObjectRef<DragEvent>) {
        while (true) {
            val state = holder.element
            if (state is LoadingState || state is EmptyState) {
                break
            }

            if (state is ErrorState) {
                collector.emit(PackedOffset(state.a))
            }

            // Writing into the shared holder is how runInScope sees which state ended collection.
            holder.element = this.viewModel.repository.receive()
        }
    }

    suspend fun runInScope(scope: CoroutineScope) {
        while (true) {
            if (!scope.isActive) break

            val holder = Ref.ObjectRef<DragEvent>()
            holder.element = this.viewModel.repository.receive()
            // Only a starting state opens a new round; anything else is skipped.
            val timer = holder.element as? TimerState ?: continue

            this.viewModel.saveState.invoke(scope, PackedOffset(timer.a))

            try {
                this.viewModel.inputChannel.send(InputPriority.UserInput) {
                    collect(this, holder)
                }

                // Loading finishes with its own value and Empty finishes with 0. Collection only
                // stops on these two states.
                when (val state = holder.element) {
                    is LoadingState -> this.viewModel.finishAction(scope, state.a)
                    is EmptyState -> this.viewModel.finishAction(scope, 0L)
                }
            } catch (e: CancellationException) {
                this.viewModel.finishAction(scope, 0L)
            }
        }
    }
}
