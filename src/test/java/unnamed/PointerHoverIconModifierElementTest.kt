/*
 * Checks when PointerHoverIconModifierNode updates its shown icon as new elements are applied, and
 * how elements compare and hash.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class PointerHoverIconModifierElementTest {
    @Test
    fun nodeShowsANewIconOnlyWhileHovered() {
        val node = PointerHoverIconModifierElement(PointerIcon(2)).getNode() as PointerHoverIconModifierNode
        // While not hovered, the icon is stored but nothing is shown.
        PointerHoverIconModifierElement(PointerIcon(3)).setNode(node)
        assertEquals(listOf(PointerIcon(3), null), listOf(node.icon, node.shown))
        node.cursorInBoundsOfNode = true
        // While hovered, the same icon shows nothing new, and a different icon is shown at once.
        PointerHoverIconModifierElement(PointerIcon(3)).setNode(node)
        assertNull(node.shown)
        PointerHoverIconModifierElement(PointerIcon(4)).setNode(node)
        assertEquals(PointerIcon(4), node.shown)
        assertEqualityOf({ PointerHoverIconModifierElement(PointerIcon(2)) }, PointerHoverIconModifierElement(PointerIcon(3)))
        assertEquals(1299, PointerHoverIconModifierElement(PointerIcon(2)).hashCode())
    }
}
