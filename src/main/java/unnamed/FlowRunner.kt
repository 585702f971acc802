/*
 * Starts pointer handling for a gesture state in a coroutine scope: variant 0 uses forEachEvent,
 * any other value casts eventScope to EventScopeNode and awaits its pointer scope.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class FlowRunner(
    private val eventScope: PointerInputScope,
    private val handlerState: GestureState,
    private val variant: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> forEachEvent(eventScope, EachEventBlock(scope, handlerState, null))
            else -> (eventScope as EventScopeNode).awaitPointerEventScope(EventScopeBlock(scope, handlerState, null))
        }
    }
}
