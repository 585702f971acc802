/*
 * Runs a suspend lambda as a label state machine. invoke casts its argument to a continuation,
 * builds a fresh instance around it and starts that with Unit. At label 0 the body sets label 1
 * and throws NullPointerException. Label 1 checks the result and returns Unit. Any other label
 * raises an illegal-state error.
 */
package unnamed

import kotlin.coroutines.Continuation

class ThrowingSuspendLambda(arity: Int, completion: Continuation<Any?>?) : SuspendingLambda(arity, completion), (Any?) -> Any? {

    @JvmField
    var label: Int = 0

    override fun invoke(o: Any?): Any? {
        val continuation = o as Continuation<Any?>
        val lambda = ThrowingSuspendLambda(1, continuation)
        val unit = Unit
        lambda.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val label = this.label
        if (label == 0) {
            ResultChecks.throwOnFailure(o)
            this.label = 1
            // The body always fails at this point
            throw NullPointerException()
        }
        if (label == 1) {
            ResultChecks.throwOnFailure(o)
            return Unit
        }
        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
