/*
 * Immutable scroll step made of a packed offset, its timestamp and a flag saying whether to apply
 * it at once; plus merges two consecutive steps.
 */
package unnamed;

public final class MouseWheelScrollDelta {
    public final long value;
    public final long timeMillis;
    public final boolean shouldApplyImmediately;

    public MouseWheelScrollDelta(long value, long timeMillis, boolean shouldApplyImmediately) {
        this.value = value;
        this.timeMillis = timeMillis;
        this.shouldApplyImmediately = shouldApplyImmediately;
    }

    public final MouseWheelScrollDelta plus(MouseWheelScrollDelta other) {
        // Adds the offsets, keeps the later time and keeps this step's flag; for example, times
        // 100 and 120 give 120, whatever the other step's flag is.
        return new MouseWheelScrollDelta(OffsetMath.plus(this.value, other.value), Math.max(this.timeMillis, other.timeMillis), this.shouldApplyImmediately);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MouseWheelScrollDelta)) {
            return false;
        }
        MouseWheelScrollDelta mouseWheelScrollDelta = (MouseWheelScrollDelta) obj;
        // Offsets are compared through OffsetMath instead of by raw long equality.
        return OffsetMath.isEqual(this.value, mouseWheelScrollDelta.value) && this.timeMillis == mouseWheelScrollDelta.timeMillis && this.shouldApplyImmediately == mouseWheelScrollDelta.shouldApplyImmediately;
    }

    @Override
    public final int hashCode() {
        // Mixes the value and then the time, and adds the flag's hash last.
        int mixed = HashCodeHelper.combine(Long.hashCode(this.value) * 31, 31, this.timeMillis);
        return Boolean.hashCode(this.shouldApplyImmediately) + mixed;
    }

    @Override
    public final String toString() {
        // The offset is written out through OffsetMath.describe instead of as its raw long.
        return "MouseWheelScrollDelta(value=" + OffsetMath.describe(this.value) + ", timeMillis=" + this.timeMillis + ", shouldApplyImmediately=" + this.shouldApplyImmediately + ")";
    }
}
