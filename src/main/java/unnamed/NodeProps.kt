/*
 * Carries owner, alignment, shape and enabled into a PropsNode. update copies owner and alignment
 * without side effects, but invalidates the node only when shape changes by identity or enabled
 * flips. A flip also calls refreshEnabled before invalidating. Because equals compares owner and
 * shape by reference, a new shape instance with equal contents still counts as a change.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class NodeProps(
    val owner: NodeOwner,
    val alignment: NodeAlignment,
    val shape: Shape,
    val enabled: Boolean
) : ModifierNodeElement<PropsNode>() {
    override fun create() = PropsNode(owner, alignment, shape, enabled)

    override fun update(node: PropsNode) {
        node.apply {
            nodeOwner = owner
            nodeAlignment = alignment
            if (nodeShape !== shape) {
                nodeShape = shape
                RuntimeHelpers.invalidateNode(this)
            }
            if (isEnabled != enabled) {
                isEnabled = enabled
                refreshEnabled()
                RuntimeHelpers.invalidateNode(this)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        other as? NodeProps ?: return false
        return owner === other.owner &&
                alignment == other.alignment &&
                shape === other.shape &&
                enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + shape.hashCode()
        result = HashCodeHelper.combine(31 * result, 31, enabled)
        return result + false.hashCode()
    }
}
