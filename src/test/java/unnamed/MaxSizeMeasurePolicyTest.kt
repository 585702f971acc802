/*
 * Measures children through MaxSizeMeasurePolicy and checks three things: the layout size, the
 * constraints each child receives and where placement puts the children.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class MaxSizeMeasurePolicyTest {
    private val policy = MaxSizeMeasurePolicy(LayoutMeasureScope(2f, 1), RuntimeHelpers.mutableStateOf(1), object : FontResolver {})

    @Test
    fun sizesToTheWidestAndTallestChild() {
        val seen = ArrayList<Long>()
        val items = listOf(LayoutItem(30, 10), LayoutItem(50, 5))
        val children = items.map { item -> MeasurableChild { seen.add(it); item } }
        // The incoming minimums of 20 and 5 drop to 0 for the children, while the maxima of 100
        // and 80 stay. The layout is 50 wide and 10 tall, the largest width and height among the
        // children.
        val result = policy.measure(LayoutMeasureScope(1f, 1), children, LayoutConstraints.of(20, 100, 5, 80))
        assertEquals(listOf(50, 10), listOf(result.width, result.height))
        assertEquals(List(2) { LayoutConstraints.of(0, 100, 0, 80) }, seen)
        result.placeChildren()
        // The 30-wide item is expected at 20 in the upper 32 bits of its position, and the 50-wide
        // item at 0.
        assertEquals(listOf(20L shl 32, 0L), items.map { it.position })
    }

    @Test
    fun noChildrenGiveAnEmptyLayout() {
        // With no children the size is 0 by 0, even though the constraints ask for 10 by 10.
        val result = policy.measure(LayoutMeasureScope(1f, 0), emptyList<Any>(), LayoutConstraints.of(10, 10, 10, 10))
        assertEquals(listOf(0, 0), listOf(result.width, result.height))
    }
}
