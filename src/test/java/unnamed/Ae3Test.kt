package unnamed

import org.junit.Assert.*
import org.junit.Test

class Ae3Test {
    @Test
    fun nodeShowsANewIconOnlyWhileHovered() {
        val node = ae3(hc(2)).getNode() as be3
        ae3(hc(3)).setNode(node)
        assertEquals(listOf(hc(3), null), listOf(node.y, node.shown))
        node.z = true
        ae3(hc(3)).setNode(node)
        assertNull(node.shown)
        ae3(hc(4)).setNode(node)
        assertEquals(hc(4), node.shown)
        assertEqualityOf({ ae3(hc(2)) }, ae3(hc(3)))
        assertEquals(1299, ae3(hc(2)).hashCode())
    }
}
