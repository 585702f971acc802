package unnamed

import org.junit.Assert.*
import org.junit.Test

class PointerHoverIconModifierElementTest {
    @Test
    fun nodeShowsANewIconOnlyWhileHovered() {
        val node = PointerHoverIconModifierElement(hc(2)).getNode() as be3
        PointerHoverIconModifierElement(hc(3)).setNode(node)
        assertEquals(listOf(hc(3), null), listOf(node.y, node.shown))
        node.z = true
        PointerHoverIconModifierElement(hc(3)).setNode(node)
        assertNull(node.shown)
        PointerHoverIconModifierElement(hc(4)).setNode(node)
        assertEquals(hc(4), node.shown)
        assertEqualityOf({ PointerHoverIconModifierElement(hc(2)) }, PointerHoverIconModifierElement(hc(3)))
        assertEquals(1299, PointerHoverIconModifierElement(hc(2)).hashCode())
    }
}
