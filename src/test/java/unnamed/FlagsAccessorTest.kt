/*
 * Checks that the FlagsAccessor singleton, named "flags", reads a FlagHolder's flags and throws
 * ClassCastException for any other receiver.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class FlagsAccessorTest {
    @Test
    fun readsTheFlags() {
        assertEquals(0x41, FlagsAccessor.INSTANCE.get(FlagHolder(0x41)))
        assertEquals("flags", FlagsAccessor.INSTANCE.name)
    }

    @Test(expected = ClassCastException::class)
    fun otherReceiversFail() {
        FlagsAccessor.INSTANCE.get("flags")
    }
}
