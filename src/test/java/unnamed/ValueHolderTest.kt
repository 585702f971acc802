/*
 * Checks that ValueHolder acts as an already initialized Lazy: value returns the held object as
 * is, and toString delegates to it, printing null for null.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ValueHolderTest {
    @Test
    fun holdsItsValueAsAnInitializedLazy() {
        val value = object : a53() { override fun toString() = "value" }
        val lazy: Lazy<Any?> = ValueHolder(value)
        assertSame(value, lazy.value)
        assertEquals("value", lazy.toString())
        assertEquals("null", ValueHolder(null).toString())
    }
}
