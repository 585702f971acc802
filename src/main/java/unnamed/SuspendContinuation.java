/*
 * Continuation frame that stores its resume result and then re-enters SuspendingSource.run with
 * itself.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

public final class SuspendContinuation extends ContinuationFrame {
    public Ref.ObjectRef spilledRef;
    public Object result;
    public int label;
    public final SuspendingSource source;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the source that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // run receives this same frame, so label and the other state kept on it carry over between
        // steps.
        return this.source.run(0L, this);
    }

    public SuspendContinuation(SuspendingSource suspendingSource, ContinuationFrame completion) {
        super(completion);
        this.source = suspendingSource;
    }
}
