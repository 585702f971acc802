package unnamed

// Modifier element that applies a pointer hover icon to its node.
class PointerHoverIconModifierElement(@JvmField val icon: PointerIcon) : ObservableState() {

    override fun getNode(): ModifierNode {
        return PointerHoverIconModifierNode(icon, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is PointerHoverIconModifierElement) {
            if (icon == other.icon) {
                return true
            }
        }
        return false
    }

    /**
     * The node is updated only when the icon actually changes. displayIcon is called only while the node's
     * cursorInBoundsOfNode flag is set.
     */
    override fun setNode(node: ModifierNode) {
        val hoverNode: HoverIconModifierNode = node as PointerHoverIconModifierNode
        val currentIcon = hoverNode.icon
        val icon = this.icon
        if (currentIcon != icon) {
            hoverNode.icon = icon
            if (hoverNode.cursorInBoundsOfNode) {
                hoverNode.displayIcon()
            }
        }
    }

    /**
     * Must agree with equals, which compares only icon. For example, icon.type = 2 gives 62 + 1237 (the
     * hash of false) = 1299.
     */
    override fun hashCode(): Int {
        val iconHash = icon.type * 31
        return false.hashCode() + iconHash
    }

    override fun toString(): String {
        return "PointerHoverIconModifierElement(icon=" + icon + ", overrideDescendants=false)"
    }
}
