/*
 * Checks that invokeSuspend stores the resumed value in result and calls the source again, with
 * the label's sign bit set to mark the resume.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SuspendContinuationTest {
    @Test
    fun resumingKeepsTheValueAndReentersTheSourceMarkedResumed() {
        var labelSeen = 0
        lateinit var frame: SuspendContinuation
        val source = object : SuspendingSource {
            override suspend fun run(value: Long): Any? {
                labelSeen = frame.label
                return "ran $value with ${frame.result}"
            }
        }
        frame = SuspendContinuation(source, null)
        frame.label = 1
        assertEquals("ran 0 with page", frame.invokeSuspend("page"))
        // A negative label means the top bit is set; masking it off gives back the 1 set before
        // the call.
        assertTrue(labelSeen < 0)
        assertEquals(1, labelSeen and Int.MAX_VALUE)
    }
}
