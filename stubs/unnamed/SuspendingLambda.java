/*
 * Stand-in for kotlin's internal SuspendLambda, the base of a compiled suspend lambda: a continuation frame with an
 * arity, that create binds to a completion (and a value) and whose body is ContinuationImpl's invokeSuspend (Kotlin
 * subclasses override it with its Result parameter, Java ones with Object).
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.internal.FunctionBase;

public abstract class SuspendingLambda extends ContinuationFrame implements FunctionBase, SuspendFunction {
    private final int arity;

    public SuspendingLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    /** A fresh copy of the lambda bound to completion, with value as its receiver or argument. */
    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(completion, value) has not been overridden");
    }
}
