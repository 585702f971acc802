package unnamed;

/**
 * Only a() works; b() and c() always throw IllegalStateException.
 */
public final class SingleInputSource implements qj1 {
    public final k52 source;

    public SingleInputSource(k52 source) {
        this.source = source;
    }

    @Override
    public final k52[] a() {
        return new k52[]{source};
    }

    @Override
    public final Object b(um0 decoder) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final b54 c() {
        throw new IllegalStateException("unsupported");
    }
}
