/*
 * Checks the private KeyedFactoryNode element, made by reflection, which turns a NodeKey and an
 * IndicationNodeFactory into a FactoryNode. On creation, the node delegates to one node that the
 * factory makes for the key. An update replaces that delegate with a fresh one, so exactly one
 * delegate remains. Elements with different factories differ, even when those factories behave
 * alike.
 */
package unnamed

import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.node.ModifierNodeElement
import org.junit.Assert.*
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class KeyedFactoryNodeTest {
    private class Indication(val key: NodeKey) : UiModifier.Node()

    private val key = NodeKey()
    private val factory = IndicationNodeFactory { Indication(it) }

    private fun element(f: IndicationNodeFactory = factory) = newPrivate("KeyedFactoryNode", key, f) as ModifierNodeElement<UiModifier.Node>

    @Test
    fun createsTheFactorysNodeAsDelegate() {
        val node = element().create() as FactoryNode
        assertEquals(listOf(key), node.delegates.map { (it as Indication).key })
        assertEquals(node.currentDelegate, node.delegates.single())
    }

    @Test
    fun updateSwapsInOneFreshDelegate() {
        val node = element().create() as FactoryNode
        val old = node.currentDelegate
        element().update(node)
        assertEquals(listOf(node.currentDelegate), node.delegates)
        assertNotEquals(old, node.currentDelegate)
        assertEqualityOf({ element() }, element { Indication(it) })
    }
}
