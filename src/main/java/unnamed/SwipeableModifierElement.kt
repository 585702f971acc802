/*
 * Describes a SwipeableNode by five settings. getNode builds a new node from them, setNode copies
 * them onto an existing node, and equals and hashCode compare the same settings.
 */
package unnamed

private class SwipeableModifierElement(
    private val enabled: Boolean,
    private val flingBehavior: NodeKey?,
    private val reverse: Boolean,
    private val overscroll: OverscrollMode,
    private val shape: (Boolean) -> Unit,
) : ObservableState() {
    override fun getNode(): ModifierNode {
        return SwipeableNode(enabled, flingBehavior, reverse, overscroll, shape)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val otherElement = other as SwipeableModifierElement
        // shape is compared by reference, so two distinct lambdas with the same body make the
        // elements unequal.
        return (
            enabled == otherElement.enabled &&
                flingBehavior == otherElement.flingBehavior &&
                reverse == otherElement.reverse &&
                overscroll == otherElement.overscroll &&
                shape === otherElement.shape
        )
    }

    override fun setNode(node: ModifierNode) {
        val swipeableNode = node as SwipeableNode
        // Only a change in enabled invalidates the node here; shape and the other settings are
        // written on every call without that.
        if (swipeableNode.enabled != enabled) {
            swipeableNode.enabled = enabled
            RuntimeHelpers.invalidateNode(swipeableNode)
        }
        swipeableNode.shape = shape
        val callback = swipeableNode.updateCallback
        swipeableNode.update(flingBehavior, null, false, reverse, null, overscroll, callback)
    }

    override fun hashCode(): Int {
        val i = enabled.hashCode() * 31
        // Folds enabled, flingBehavior, a fixed false and reverse with factor 31, then
        // overscroll's value. shape's hash is added at the end instead of being multiplied in.
        val flagsHash = HashCodeHelper.combine(HashCodeHelper.combine((i + (flingBehavior?.hashCode() ?: 0)) * 961, 31, false), 31, this.reverse)
        val modeHash = HashCodeHelper.combine(flagsHash, 31, overscroll.value)
        return shape.hashCode() + modeHash
    }
}
