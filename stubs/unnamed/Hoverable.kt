/*
 * Stand-in for the hover part of Compose foundation's clickable node: the node, its hover interactions and the
 * suspend lambda that emits one into the interaction source.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A clickable node (AbstractClickableNode): its interactionSource, the hoverInteraction it reported, its coroutineScope. */
class AbstractClickableNode(@JvmField var interactionSource: NodeKey?, private val scope: CoroutineScope) : ModifierNode() {
    @JvmField var hoverInteraction: HoverEnterInteraction? = null

    fun coroutineScope() = scope
}

/** HoverInteraction.Enter. */
class HoverEnterInteraction

/** HoverInteraction.Exit of enter. */
class HoverExitInteraction(@JvmField val enter: HoverEnterInteraction)

/** A merged suspend lambda; kinds 0 (enter) and 1 (exit) emit the interaction into source. The completion is unused. */
class EmitInteractionLambda(private val source: NodeKey, private val interaction: Any, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 0 && kind != 1) throw IllegalStateException("EmitInteractionLambda kind $kind")
        source.emit(interaction)
    }
}
