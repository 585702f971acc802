/*
 * Checks that ValueEmitter passes each invoked value on to its action and completes with Unit; the
 * Int 4 reaches the action as the float 4.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

class ValueEmitterTest {
    @Test
    fun eachValueReachesTheAction() {
        val seen = ArrayList<Any?>()
        val emitter = ValueEmitter({ v: Any? -> seen.add(v) }, null)
        assertEquals(Unit, emitter.invoke(CoroutineScope(Dispatchers.Unconfined), 2.5f, noCompletion))
        emitter.invoke(CoroutineScope(Dispatchers.Unconfined), 4, noCompletion)
        assertEquals(listOf(2.5f, 4f), seen)
    }
}
