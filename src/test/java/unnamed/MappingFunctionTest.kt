/*
 * Checks what MappingFunction.apply returns for several selector values: joined node text, escaped
 * HTML, the contents of a builder, and fresh maps.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test
import java.util.WeakHashMap

class MappingFunctionTest {
    @Test
    fun joinsNodeTextKeepingLineBreaks() {
        val nodes = listOf(HtmlTextNode("a"), HtmlNode("br"), HtmlNode("p", listOf(HtmlTextNode("x"))), HtmlTextNode("b"))
        // Only text nodes and br add anything, and the nested p holding x adds nothing. The joined
        // result is a, a line break, then b.
        assertEquals("a\nb", nodes.joinToString("") { MappingFunction(0).apply(it) as String })
    }

    @Test
    fun otherKinds() {
        assertEquals("<p>1 &lt; 2<br></p>", MappingFunction(2).apply(HtmlNode("p", listOf(HtmlTextNode("1 < 2"), HtmlNode("br")))))
        val holder = BuilderHolder(StringBuilder("text"))
        // The builder's text comes back, and the holder's builder is left as null.
        assertEquals(listOf("text", null), listOf(MappingFunction(3).apply(holder), holder.builder))
        assertTrue(MappingFunction(4).apply(HtmlNode("p")) is WeakHashMap<*, *>)
        assertEquals(HashMap<Any, Any>(), MappingFunction(9).apply("key"))
    }
}
