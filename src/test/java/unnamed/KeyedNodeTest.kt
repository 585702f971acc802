/*
 * Checks the private KeyedNode element, made by reflection. Update moves its key onto an existing
 * KeyedModifierNode, and equality follows the key. The hash code is the key's, or 0 for a null
 * key.
 */
package unnamed

import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.node.ModifierNodeElement
import org.junit.Assert.*
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class KeyedNodeTest {
    private val key = NodeKey()

    private fun keyed(key: NodeKey?) = newPrivate("KeyedNode", key) as ModifierNodeElement<UiModifier.Node>

    @Test
    fun nodeTakesTheKeyAndLaterChanges() {
        val node = keyed(NodeKey()).create() as KeyedModifierNode
        keyed(key).update(node)
        assertSame(key, node.key)
    }

    @Test
    fun equalityFollowsTheKey() {
        assertEqualityOf({ keyed(key) }, keyed(NodeKey()))
        assertEquals(listOf(0, key.hashCode()), listOf(keyed(null).hashCode(), keyed(key).hashCode()))
    }
}
