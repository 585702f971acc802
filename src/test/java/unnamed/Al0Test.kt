package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.*
import org.junit.Test

class Al0Test {
    @Test
    fun firstRunFailsAResumeCompletesAndAnEarlyResumeIsReported() {
        assertThrows(NullPointerException::class.java) { al0(1, null).invoke(noCompletion) }
        val results = ArrayList<Result<Any?>>()
        val completion = Continuation<Any?>(EmptyCoroutineContext) { results.add(it) }
        al0(1, completion).apply { n = 1 }.resumeWith(Result.success(Unit))
        al0(1, completion).apply { n = 2 }.resumeWith(Result.success(Unit))
        assertEquals(Unit, results[0].getOrNull())
        assertEquals("call to 'resume' before 'invoke' with coroutine", results[1].exceptionOrNull()!!.message)
    }
}
