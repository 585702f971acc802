/*
 * Computes a value lazily and caches it behind a soft reference, so the garbage collector may drop
 * it and the next call recomputes it through the initializer. A null result is cached as the
 * marker object, so null can be returned without running the initializer again.
 */
package unnamed;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function0;

public final class LazySoftValue implements Function0 {
    // stored in place of a null value
    public static final SentinelValue NULL_MARKER = new SentinelValue(11);
    /**
     * Volatile, so a value stored by one thread is seen by later readers; no lock guards the
     * computation, so callers that race may each run the initializer.
     */
    public volatile SoftReference cachedValue;
    public final Function0 initializer;

    public LazySoftValue(Object initialValue, Function0 initializer) {
        if (initializer == null) {
            Errors.illegalArgument("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
            throw null;
        }
        cachedValue = null;
        this.initializer = initializer;
        if (initialValue != null) {
            cachedValue = new SoftReference<>(initialValue);
        }
    }

    @Override
    public final Object invoke() {
        Object marker = NULL_MARKER;
        SoftReference softReference = this.cachedValue;
        if (softReference != null) {
            Object cached = softReference.get();
            if (cached != null) {
                // The marker is turned back into null.
                return cached == marker ? null : cached;
            }
        }
        // Reached when nothing is cached or the soft referent has been cleared.
        Object computed = this.initializer.invoke();
        this.cachedValue = new SoftReference<>(computed != null ? computed : marker);
        return computed;
    }
}
