/*
 * Checks ThrowingSuspendLambda's three outcomes: invoking it with no completion throws, resuming
 * at label 1 completes with Unit, and resuming at label 2 hands an early-resume error to the
 * completion.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.*
import org.junit.Test

class ThrowingSuspendLambdaTest {
    @Test
    fun firstRunFailsAResumeCompletesAndAnEarlyResumeIsReported() {
        assertThrows(NullPointerException::class.java) { ThrowingSuspendLambda(1, null).invoke(noCompletion) }
        val results = ArrayList<Result<Any?>>()
        val completion = Continuation<Any?>(EmptyCoroutineContext) { results.add(it) }
        ThrowingSuspendLambda(1, completion).apply { label = 1 }.resumeWith(Result.success(Unit))
        ThrowingSuspendLambda(1, completion).apply { label = 2 }.resumeWith(Result.success(Unit))
        assertEquals(Unit, results[0].getOrNull())
        // Both results reach the same completion, in the order the lambdas were resumed.
        assertEquals("call to 'resume' before 'invoke' with coroutine", results[1].exceptionOrNull()!!.message)
    }
}
