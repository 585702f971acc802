/*
 * Stand-in for the compiled suspend lambda that PointerSuspendHandler runs in a coroutine scope over the pointer
 * input scope: kind 0 follows presses into the gesture state, kind 1 adds up a pressed pointer's moves. It reads
 * pointer events until its coroutine is cancelled.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PointerInputBlock(
    private val pointerScope: PointerInputScope,
    private val state: GestureState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pointerScope.awaitPointerEventScope {
            while (true) {
                val change = awaitPointerEvent().changes.firstOrNull() ?: continue
                if (kind == 0) {
                    state.pressedAt = if (!change.pressed) null else state.pressedAt ?: change.position
                } else if (change.pressed && change.previousPressed) {
                    state.dragged += change.position - change.previousPosition
                }
            }
        }
    }
}
