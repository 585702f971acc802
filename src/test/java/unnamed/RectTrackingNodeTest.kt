/*
 * Attaches and detaches RectTrackingNode instances for one layout node. It checks the host's
 * attached node, the chain the owner's rect manager keeps under id 7, and what the listener hears.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class RectTrackingNodeTest {
    private val owner = OwnerView()
    private val tree = LayoutTreeNode(7, owner)
    private val heard = ArrayList<Any?>()
    private val host = RectTrackingHost().apply { listener = { heard.add(it) } }

    private fun attached() = RectTrackingNode(host).apply { layoutNode = tree; onAttach() }

    private fun head() = owner.rectManager.entries.byId[7] as RectEntry?

    @Test
    fun attachRegistersAndReportsTheRect() {
        val node = attached()
        assertSame(node, host.attachedNode)
        assertSame(node, head()!!.node)
        assertEquals(listOf(tree), heard)
    }

    @Test
    fun chainsByAgeAndDetachesOnlyItsOwn() {
        val first = attached()
        val second = attached()
        // The first node stays at the head, and the later one follows it.
        assertSame(second, head()!!.next!!.node)
        first.onDetach()
        assertSame(second, host.attachedNode)
        assertSame(second, head()!!.node)
        // A second detach of the same node changes nothing.
        first.onDetach()
        assertSame(second, head()!!.node)
        second.onDetach()
        assertNull(host.attachedNode)
        assertNull(head())
    }

    @Test
    fun noListenerOrDetachedTreeReportsNothing() {
        host.listener = null
        attached()
        // With no listener nothing is registered, and with the tree detached nothing is reported.
        assertNull(head())
        host.listener = { heard.add(it) }
        tree.isAttached = false
        attached()
        assertEquals(emptyList<Any>(), heard)
    }
}
