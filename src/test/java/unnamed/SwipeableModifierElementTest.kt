/*
 * Builds SwipeableModifierElement by name and checks its node: the node's callback asks for the
 * opposite value, and updating a node invalidates it only when the value changes.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class SwipeableModifierElementTest {
    private val asked = ArrayList<Boolean>()
    private val onChange: (Boolean) -> Unit = { asked.add(it) }

    private fun element(value: Boolean, change: (Boolean) -> Unit = onChange) =
        newPrivate("SwipeableModifierElement", value, null, true, OverscrollMode(1), change) as ObservableState

    @Test
    fun nodeClickAsksForTheFlippedValue() {
        (element(true).getNode() as SwipeableNode).updateCallback()
        assertEquals(listOf(false), asked)
    }

    @Test
    fun updateInvalidatesOnlyWhenTheValueFlips() {
        val node = element(false).getNode() as SwipeableNode
        val click = node.updateCallback
        // Same value as the node already holds, so there is no invalidation.
        element(false).setNode(node)
        assertEquals(0, node.invalidations)
        element(true).setNode(node)
        // The flip counts one invalidation and turns enabled on, while the callback object stays
        // the one captured before.
        assertEquals(listOf(1, true, click), listOf(node.invalidations, node.enabled, node.updateCallback))
        assertEqualityOf({ element(true) }, element(true) { })
    }
}
