/*
 * Wraps a value fixed at construction as a Kotlin Lazy. getValue returns it, isInitialized always
 * reports true, and toString uses String.valueOf.
 */
package unnamed;

import java.io.Serializable;
import kotlin.Lazy;

public final class ValueHolder implements Lazy, Serializable {
    public final Object value;

    public ValueHolder(a53 value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
