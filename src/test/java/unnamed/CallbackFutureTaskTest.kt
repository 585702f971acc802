/*
 * Checks that CallbackFutureTask reports exactly one TaskResult to its ResultCallback when run,
 * and clears the callback afterwards. A failing callable is reported as a result whose exception
 * is an ExecutionException wrapping the thrown failure. Cancelling before a run clears the
 * callback without reporting anything.
 */
package unnamed

import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CallbackFutureTaskTest {
    /**
     * Runs the task on the calling thread and collects whatever the callback receives; the
     * callback must be null once run returns.
     */
    private fun run(task: CallbackFutureTask): List<TaskResult> {
        val results = mutableListOf<TaskResult>()
        task.callback = ResultCallback { results += it }
        task.run()
        assertNull(task.callback)
        return results
    }

    @Test
    fun reportsTheCallablesResult() {
        val result = run(CallbackFutureTask { TaskResult("done", null) }).single()
        assertEquals("done", result.value)
    }

    @Test
    fun wrapsAFailureAndReportsNothingWhenCancelled() {
        val failure = IllegalStateException("broken")
        val result = run(CallbackFutureTask { throw failure }).single()
        assertTrue(result.exception is ExecutionException)
        assertEquals(failure, result.exception!!.cause)
        val cancelled = CallbackFutureTask { TaskResult("late", null) }
        cancelled.callback = ResultCallback { throw AssertionError("reported") }
        cancelled.cancel(false)
        assertNull(cancelled.callback)
    }
}
