/*
 * Describes horizontal alignment for a modifier node. getNode builds a fresh HorizontalAlignNode
 * from the alignment, shrinkToFit and overflow values, and setNode writes them into an existing
 * node, tracking whether anything changed. equals and hashCode use the same three values, with the
 * axis fixed to Horizontal.
 */
package unnamed

class HorizontalAlignElement<T : Any?>(
    private val alignment: HorizontalAlignment,
    private val shrinkToFit: Boolean,
    private val overflowFlag: Boolean?
) : ObservableState() {

    override fun getNode(): ModifierNode {
            val node = HorizontalAlignNode(AlignmentCompanion.alwaysDrag, shrinkToFit, null, Axis.Horizontal)
            node.alignment = alignment
            node.layoutDirection = Axis.Horizontal
            node.overflowFlag = overflowFlag
            return node
        }

    override fun setNode(node: ModifierNode) {
            // The cast throws ClassCastException if the node was not created by a
            // HorizontalAlignNode-producing element.
            val alignNode = node as HorizontalAlignNode
            var shouldUpdate = false

            if (alignNode.alignment != alignment) {
                alignNode.alignment = alignment
                // Only an alignment change invalidates measurement; the axis and overflow changes
                // just raise the update flag.
                alignNode.invalidateMeasure()
                shouldUpdate = true
            }

            val direction = Axis.Horizontal
            if (alignNode.layoutDirection != direction) {
                alignNode.layoutDirection = direction
                shouldUpdate = true
            }

            if (alignNode.overflowFlag != overflowFlag) {
                alignNode.overflowFlag = overflowFlag
                shouldUpdate = true
            }

            // shrinkToFit is never compared, so it is passed on every call regardless of the flag.
            alignNode.updateLayout(alignNode.layout, shrinkToFit, null, Axis.Horizontal, shouldUpdate)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalAlignElement<*>) return false
        return alignment == other.alignment &&
               shrinkToFit == other.shrinkToFit &&
               overflowFlag == other.overflowFlag
    }

    override fun hashCode(): Int {
        val i = alignment.hashCode() * 31
        val j = Axis.Horizontal.hashCode() + i
        val k = HashCodeHelper.combine(j * 31, 31, shrinkToFit)
        // 923521 is 31 to the fourth power. Because the axis is a constant, it adds the same
        // amount to every hash.
        return (overflowFlag.hashCode() + k) * 923521
    }
}
