/*
 * Checks that LazySoftValue runs its initializer at most once, even when the initializer returns
 * null. A value given up front is returned without running the initializer. With no value, a null
 * initializer is rejected with IllegalArgumentException.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class LazySoftValueTest {
    @Test
    fun computesOnceAndCachesNull() {
        var calls = 0
        val value = LazySoftValue(null) { calls++; null }
        assertNull(value.invoke())
        assertNull(value.invoke())
        assertEquals(1, calls)
        assertEquals("given", LazySoftValue("given") { error("not called") }.invoke())
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsAMissingInitializer() {
        LazySoftValue(null, null)
    }
}
