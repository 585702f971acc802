/*
 * Pins XmlTag's printed form and its equality, under which attribute maps match whatever their
 * insertion order while children must match in order.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class XmlTagTest {
    /**
     * Builds a tag whose attributes keep the given order in a LinkedHashMap and whose children go
     * into a mutable list.
     */
    private fun tag(name: String?, attributes: List<Pair<String, String>>, vararg children: XmlTag) =
        XmlTag(name, LinkedHashMap(attributes.toMap()), arrayListOf(*children))

    @Test
    fun tagPrintsItsNameAttributesAndChildren() {
        assertEquals("Tag(name=p, attributes={class=a}, children=[Tag(name=b, attributes={}, children=[])])",
            tag("p", listOf("class" to "a"), tag("b", listOf())).toString())
    }

    @Test
    fun attributeOrderDoesNotMatterButChildOrderDoes() {
        val a = tag("a", listOf()); val b = tag("b", listOf())
        val tag = tag("p", listOf("x" to "1", "y" to "2"), a, b)
        val reordered = tag("p", listOf("y" to "2", "x" to "1"), a, b)
        // Map equality ignores order, so these tags and their hashes match.
        assertEquals(tag, reordered)
        assertEquals(tag.hashCode(), reordered.hashCode())
        // Lists compare in order, so swapping the children breaks equality.
        assertNotEquals(tag, tag("p", listOf("x" to "1", "y" to "2"), b, a))
        assertNotEquals(tag, tag("q", listOf("x" to "1", "y" to "2"), a, b))
        assertEquals(tag(null, listOf()), tag(null, listOf()))
    }
}
