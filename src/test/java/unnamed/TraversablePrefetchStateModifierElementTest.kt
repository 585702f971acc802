/*
 * Checks that TraversablePrefetchStateModifierElement, built by name, puts its prefetch state on
 * the node it creates, swaps it in on update, and bases its equality and printed form on that
 * state.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class TraversablePrefetchStateModifierElementTest {
    private val state = Wrapper()

    private fun element(s: Wrapper) = newPrivate("TraversablePrefetchStateModifierElement", s) as ObservableState

    @Test
    fun nodeCarriesThePrefetchState() = assertSame(state, (element(state).getNode() as TraversablePrefetchStateNode).prefetchState)

    @Test
    fun updateSwapsTheStateAndEqualityFollowsIt() {
        val node = element(Wrapper()).getNode() as TraversablePrefetchStateNode
        // Updating with another element replaces the node's state in place.
        element(state).setNode(node)
        assertSame(state, node.prefetchState)
        assertEqualityOf({ element(state) }, element(Wrapper()))
        assertEquals("TraversablePrefetchStateModifierElement(prefetchState=$state)", element(state).toString())
    }
}
