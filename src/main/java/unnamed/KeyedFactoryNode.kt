/*
 * Wraps the node that factory creates for key in a FactoryNode as its attached delegate. Compose
 * calls update only when a new element is unequal by key and factory. The old delegate is detached
 * before the new one is attached, so at most one stays attached.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class KeyedFactoryNode(
    val key: NodeKey,
    val factory: IndicationNodeFactory,
) : ModifierNodeElement<FactoryNode>() {
    override fun create(): FactoryNode {
        val delegateNode = factory.create(key)
        return FactoryNode().apply {
            currentDelegate = delegateNode
            attachDelegate(delegateNode)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        other as? KeyedFactoryNode ?: return false

        if (key != other.key) return false
        if (factory != other.factory) return false
        return true
    }

    override fun update(node: FactoryNode) {
        node.apply {
            val delegateNode = factory.create(key)
            detachDelegate(currentDelegate)
            currentDelegate = delegateNode
            attachDelegate(delegateNode)
        }
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + factory.hashCode()
        return result
    }
}
