package unnamed

import kotlinx.coroutines.CoroutineScope

class FlowRunner(
    private val eventScope: EventScope,
    private val handlerState: HandlerState,
    private val variant: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Variant 0 uses forEachEvent, and other values need eventScope to be an EventScopeNode.
        when (variant) {
            0 -> forEachEvent(eventScope, EachEventBlock(scope, handlerState, null))
            else -> (eventScope as EventScopeNode).awaitEvents(EventScopeBlock(scope, handlerState, null))
        }
    }
}
