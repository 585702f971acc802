/*
 * Builds the private NodeProps element by name and checks the node it creates, what an update
 * invalidates, and what equality compares.
 */
package unnamed

import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.node.ModifierNodeElement
import org.junit.Assert.*
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class NodePropsTest {
    private val owner = NodeOwner()
    private val shape = CornerShape(4f)

    private fun props(s: Shape, enabled: Boolean, o: NodeOwner = owner) =
        newPrivate("NodeProps", o, NodeAlignment(0f), s, enabled) as ModifierNodeElement<UiModifier.Node>

    @Test
    fun createsANodeWithTheProps() {
        val node = props(shape, true).create() as PropsNode
        assertEquals(listOf(owner, NodeAlignment(0f), shape, true), listOf(node.nodeOwner, node.nodeAlignment, node.nodeShape, node.isEnabled))
    }

    @Test
    fun newShapeInstancesAndEnabledChangesInvalidate() {
        val node = props(shape, true).create() as PropsNode
        // A new owner alone causes no invalidation.
        props(shape, true, NodeOwner()).update(node)
        assertEquals(0, node.invalidations)
        // A new CornerShape instance with an equal radius counts as a change.
        props(CornerShape(4f), true).update(node)
        assertEquals(1, node.invalidations)
        // Changing enabled invalidates again and restarts input once.
        props(node.nodeShape, false).update(node)
        assertEquals(listOf(2, 1, false), listOf(node.invalidations, node.inputRestarts, node.isEnabled))
        assertEqualityOf({ props(shape, true) }, props(CornerShape(4f), true))
        // Elements with different owners are not equal, even though the update above with a new
        // owner did not invalidate.
        assertNotEquals(props(shape, true), props(shape, true, NodeOwner()))
    }
}
