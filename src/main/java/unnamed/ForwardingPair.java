/*
 * Forwards TransformStage calls unchanged: map goes to delegate and apply goes to transform.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Adapts a two-argument step function and a one-argument mapper to TransformStage.
public final class ForwardingPair implements TransformStage {
    public final Function2 transform;
    public final Function1 delegate;

    public ForwardingPair(Function2 transform, Function1 delegate) {
        this.transform = transform;
        this.delegate = delegate;
    }

    @Override public final Object map(Object p1) { return delegate.invoke(p1); }
    /**
     * The stage context is passed as the first argument.
     */
    @Override public final Object apply(StageContext p1, Object p2) { return transform.invoke(p1, p2); }
}
