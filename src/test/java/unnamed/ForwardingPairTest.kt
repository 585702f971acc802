/*
 * Checks that ForwardingPair's map sends a value to its one-argument function, and apply sends the
 * context and value to its two-argument function.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class ForwardingPairTest {
    @Test
    fun mapAndApplyForwardToTheirFunctions() {
        val context = object : StageContext {}
        val pair = ForwardingPair({ c: Any?, v: Any? -> listOf(c, v) }, { v: Any? -> "mapped $v" })
        assertEquals("mapped 1", pair.map(1))
        assertEquals(listOf(context, 2), pair.apply(context, 2))
    }
}
