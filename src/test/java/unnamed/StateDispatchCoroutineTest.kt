/*
 * Checks that both variants of StateDispatchCoroutine copy each value a flow emits into the state.
 */
package unnamed

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class StateDispatchCoroutineTest {
    @Test
    fun bothVariantsPutEachValueIntoTheState() = runBlocking {
        for (variant in 0..1) {
            val state = object : State { override var value: Any? = null }
            val seen = mutableListOf<Any?>()
            // seen reads the state right after each emit, so it only matches 1, 2, 3 if the write
            // happened before emit returned.
            StateDispatchCoroutine(flow { for (i in 1..3) { emit(i); seen += state.value } }, state, variant).run()
            assertEquals(listOf(1, 2, 3), seen)
        }
    }
}
