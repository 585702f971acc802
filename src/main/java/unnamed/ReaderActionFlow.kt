package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

class ReaderActionFlow(
    private val viewModel: ReaderViewModel
) {
    /**
     * Reads states until a Loading or Empty state arrives, emitting one delay per ErrorState. The
     * last state is left in the holder for the caller.
     */
    suspend fun collect(collector: ResultCollector, holder: Ref.ObjectRef<ReaderState>) {
        while (true) {
            val state = holder.element
            if (state is LoadingState || state is EmptyState) {
                break
            }

            if (state is ErrorState) {
                collector.emit(DelayDuration.d(state.a))
            }

            // Writing into the shared holder is how runInScope sees which state ended collection.
            holder.element = this.viewModel.repository.awaitNextState()
        }
    }

    suspend fun runInScope(scope: CoroutineScope) {
        while (true) {
            if (!scope.isActive) break

            val holder = Ref.ObjectRef<ReaderState>()
            holder.element = this.viewModel.repository.awaitNextState()
            // Only a starting state opens a new round; anything else is skipped.
            val timer = holder.element as? TimerState ?: continue

            this.viewModel.saveState.execute(scope, DelayDuration(timer.a))

            try {
                this.viewModel.inputChannel.send(InputSource.UserInput) {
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
