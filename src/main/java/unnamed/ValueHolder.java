package unnamed;

import java.io.Serializable;

/**
 * Holds one value fixed at construction. toString gives "null" for a null value.
 */
public final class ValueHolder implements qa2, Serializable {
    public final Object value;

    public ValueHolder(a53 value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
