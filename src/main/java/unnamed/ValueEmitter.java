/*
 * Turns a Function1 into a three-argument suspending lambda. Each invoke takes a scope, a Number
 * and a continuation, then copies itself with the number stored as a float. Running that copy at
 * once passes the float, boxed as Float, to the wrapped action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class ValueEmitter extends SuspendingLambda implements Function3 {
    /**
     * Set only on the fresh copy made in invoke. The instance invoke is called on keeps its own
     * value.
     */
    public float value;
    public final Function1 action;

    public ValueEmitter(Function1 action, Continuation completion) {
        super(3, completion);
        this.action = action;
    }

    @Override
    public final Object invoke(Object scope, Object newValue, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Any Number is accepted and narrowed to float. For example, the integer 3 reaches the
        // action as 3.0f.
        float floatValue = ((Number) newValue).floatValue();
        Continuation continuation = (Continuation) completion;
        ValueEmitter valueEmitter = new ValueEmitter(this.action, continuation);
        valueEmitter.value = floatValue;
        Unit unit = Unit.INSTANCE;
        // Runs the body at once, so invoke always returns Unit and never suspends.
        valueEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        float f = this.value;
        Float newVal = new Float(f);
        this.action.invoke(newVal);
        return Unit.INSTANCE;
    }
}
