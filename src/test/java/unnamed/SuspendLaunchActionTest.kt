/*
 * Checks that SuspendLaunchAction launches the action in the given scope for each emitted value
 * and stores the job in the holder, first cancelling the previous job with a cancellation type
 * that depends on the variant.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SuspendLaunchActionTest {
    @Test
    fun eachValueCancelsThePreviousActionBeforeItsOwn() = runBlocking {
        for ((variant, cause) in listOf(0 to ActionCancellation::class, 1 to RequestCancellation::class)) {
            val holder = Ref.ObjectRef<Job?>()
            val started = mutableListOf<Int>()
            val collector = SuspendLaunchAction<Int>(holder, this, { started += it; awaitCancellation() }, variant)
            collector.emit(1)
            // yield lets the launched job start and record its value before the next emit.
            yield()
            var ended: Throwable? = null
            // Captures the first job's completion cause before the second emit replaces it in the
            // holder.
            holder.element!!.invokeOnCompletion { ended = it }
            collector.emit(2)
            yield()
            assertTrue(cause.isInstance(ended))
            assertEquals(listOf(1, 2), started)
            // The second job never ends on its own, so it is cancelled to let the loop and
            // runBlocking finish.
            holder.element!!.cancel()
        }
    }
}
