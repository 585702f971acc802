package unnamed;

// Adapts a two-argument step function and a one-argument mapper to TransformStage.
public final class ForwardingPair implements TransformStage {
    public final Action2 transform;
    public final Action delegate;

    public ForwardingPair(Action2 transform, Action delegate) {
        this.transform = transform;
        this.delegate = delegate;
    }

    /**
     * map passes straight to the one-argument mapper; apply passes straight to the two-argument
     * function.
     */
    @Override public final Object map(Object p1) { return delegate.invoke(p1); }
    @Override public final Object apply(StageContext p1, Object p2) { return transform.invoke(p1, p2); }
}
