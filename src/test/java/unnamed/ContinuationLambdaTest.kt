/*
 * Checks the hover bodies that ContinuationLambda runs for a clickable node. Id 0 emits a hover
 * enter on the node's interaction source, and id 1 emits an exit that points back at that enter.
 * Repeating an id adds nothing, so two runs of each leave two interactions with the enter first,
 * and the node's hover interaction is cleared. A node without a source still records its enter.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.*
import org.junit.Test

/** A completion that is never resumed here. */
val noCompletion = Continuation<Any?>(EmptyCoroutineContext) {}

class ContinuationLambdaTest {
    @Test
    fun hoverEnterAndExitPairUpOnTheInteractionSource() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val source = NodeKey()
        val node = AbstractClickableNode(source, scope)
        fun run(id: Int) = ContinuationLambda(node, null, id).invoke(scope, noCompletion)
        run(0)
        run(0)
        val enter = node.hoverInteraction!!
        run(1)
        run(1)
        assertEquals(listOf(enter), source.interactions.take(1))
        assertSame(enter, (source.interactions.single { it is HoverExitInteraction } as HoverExitInteraction).enter)
        assertEquals(listOf(2, null), listOf(source.interactions.size, node.hoverInteraction))
        val silent = AbstractClickableNode(null, scope)
        ContinuationLambda(silent, null, 0).invoke(scope, noCompletion)
        assertNotNull(silent.hoverInteraction)
    }
}
