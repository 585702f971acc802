/*
 * Checks how HorizontalAlignElement creates and updates a HorizontalAlignNode. A created node gets
 * the element's alignment state and overflow flag, horizontal direction, and enabled off. Each
 * update resets the node and sets horizontal direction and disabled, but measure is invalidated
 * only when the alignment state changes. Elements are equal only with the same state and flag.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class HorizontalAlignElementTest {
    private val state = HorizontalAlignment()

    private fun element(s: HorizontalAlignment, flag: Boolean?) = HorizontalAlignElement<Any>(s, false, flag)

    @Test
    fun makesAHorizontalNode() {
        val node = element(state, true).getNode() as HorizontalAlignNode
        assertEquals(listOf(state, Axis.Horizontal, true, false), listOf(node.alignment, node.layoutDirection, node.overflowFlag, node.enabled))
    }

    @Test
    fun onlyAStateChangeInvalidatesMeasure() {
        val node = HorizontalAlignNode(AlignmentCompanion.alwaysDrag, true, null, Axis.Vertical).apply { alignment = state }
        element(state, null).setNode(node)
        assertEquals(listOf(0, 1, Axis.Horizontal, false), listOf(node.invalidations, node.resets, node.layoutDirection, node.enabled))
        element(state, null).setNode(node)
        assertEquals(listOf(0, 1), listOf(node.invalidations, node.resets))
        element(HorizontalAlignment(), true).setNode(node)
        assertEquals(listOf(1, 2, true), listOf(node.invalidations, node.resets, node.overflowFlag))
        assertEqualityOf({ element(state, null) }, element(state, false))
    }
}
