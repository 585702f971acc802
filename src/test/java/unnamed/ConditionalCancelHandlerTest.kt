/*
 * Checks that ConditionalCancelHandler, in either variant, runs its action only while the
 * condition job is still incomplete. On a cancelled trigger it runs once per variant. Once the
 * condition completes, invoking it returns Unit and runs nothing.
 */
package unnamed

import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test

class ConditionalCancelHandlerTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun actsOnlyWhileTheConditionIsIncomplete() {
        val condition = Job()
        var runs = 0
        for (variant in 0..1) {
            val trigger = Job()
            trigger.invokeOnCompletion(ConditionalCancelHandler(condition, { runs++ }, variant) as (Throwable?) -> Unit)
            trigger.cancel()
        }
        assertEquals(2, runs)
        condition.complete()
        for (variant in 0..1) assertEquals(Unit, ConditionalCancelHandler(condition, { runs++ }, variant).invoke(null))
        assertEquals(2, runs)
    }
}
