/*
 * Pins SingleInputSource to one job: it hands back the single child serializer it wraps, while the
 * descriptor, encoding and decoding all fail.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class SingleInputSourceTest {
    @Test
    fun givesItsOneChildSerializer() {
        assertEquals(listOf(Int.serializer()), SingleInputSource(Int.serializer()).childSerializers().toList())
    }

    @Test
    fun everythingElseIsUnsupported() {
        val source = SingleInputSource(Int.serializer())
        for (call in listOf({ source.descriptor }, { Json.encodeToString(source, 1) }, { Json.decodeFromString(source, "1") })) {
            // Each failure must be an IllegalStateException with the message unsupported; any
            // other exception type fails the cast.
            assertEquals("unsupported", (runCatching(call).exceptionOrNull() as IllegalStateException).message)
        }
    }
}
