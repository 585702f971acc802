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
     * The node is updated only when the icon actually changes. P0 is called only while the node's
     * z flag is set.
     */
    override fun setNode(node: ModifierNode) {
        val hoverNode: HoverIconModifierNode = node as PointerHoverIconModifierNode
        val currentIcon = hoverNode.y
        val icon = this.icon
        if (currentIcon != icon) {
            hoverNode.y = icon
            if (hoverNode.z) {
                hoverNode.P0()
            }
        }
    }

    /**
     * Must agree with equals, which compares only icon. For example, icon.b = 2 gives 62 + 1237 (the
     * hash of false) = 1299.
     */
    override fun hashCode(): Int {
        val iconHash = icon.b * 31
        return false.hashCode() + iconHash
    }

    override fun toString(): String {
        return "PointerHoverIconModifierElement(icon=" + icon + ", overrideDescendants=false)"
    }
}
