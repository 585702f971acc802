package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Element that creates a [KeyedModifierNode] for [key] and passes a changed key on to it.
 */
private class KeyedNode(
    val key: NodeKey?
) : ModifierNodeElement<KeyedModifierNode>() {
    override fun create() = KeyedModifierNode(key, 1, null)

    override fun update(node: KeyedModifierNode) {
        node.updateKey(key)
    }

    /**
     * Equality uses the key only, so an element with a different key causes update to pass the new
     * key on.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedNode) return false

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Consistent with equals, and a null key hashes to 0.
        return key?.hashCode() ?: 0
    }
}
