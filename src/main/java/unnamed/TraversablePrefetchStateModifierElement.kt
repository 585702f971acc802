/*
 * Holds one prefetch state for a TraversablePrefetchStateNode. getNode sets it on a new node,
 * setNode swaps it on an existing one, and equals, hashCode and toString all rest on that state
 * alone.
 */
package unnamed

private class TraversablePrefetchStateModifierElement(
    private val prefetchState: Wrapper,
) : ObservableState() {
    /**
     * Builds a fresh node; setNode below reuses an existing node and only swaps its prefetch
     * state.
     */
    override fun getNode(): ModifierNode {
        val node = TraversablePrefetchStateNode()
        node.prefetchState = this.prefetchState
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TraversablePrefetchStateModifierElement) {
            return false
        }
        // Two elements wrapping equal prefetch states count as equal, whatever their identity.
        return prefetchState == other.prefetchState
    }

    /**
     * The unchecked cast throws ClassCastException if any other node type is passed.
     */
    override fun setNode(node: ModifierNode) {
        (node as TraversablePrefetchStateNode).prefetchState = this.prefetchState
    }

    override fun hashCode(): Int {
        return prefetchState.hashCode()
    }

    override fun toString(): String {
        return "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"
    }
}
