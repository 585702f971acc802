/*
 * Holds a pair of horizontal alignments that are both set to start, and gives the pair value
 * semantics. Equality compares the two alignments, hashing mixes their bias floats, and the text
 * form also prints a fixed alwaysMinimize=false.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AttachedAlignment {
    public final HorizontalBias minimizedAlignment;
    public final HorizontalBias expandedAlignment;

    public AttachedAlignment() {
        HorizontalBias defaultAlignment = Alignments.START;
        this.minimizedAlignment = defaultAlignment;
        // The expanded alignment is the same object as the minimized one, so both fields always
        // hold START.
        this.expandedAlignment = this.minimizedAlignment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AttachedAlignment) {
                AttachedAlignment attachedAlignment = (AttachedAlignment) obj;
                if (Intrinsics.areEqual(this.minimizedAlignment, attachedAlignment.minimizedAlignment) && Intrinsics.areEqual(this.expandedAlignment, attachedAlignment.expandedAlignment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with the hash of a constant false, which matches the alwaysMinimize=false
        // printed by toString. HashCodeHelper then folds in the minimized bias, and the expanded
        // bias is added last.
        int i = Boolean.hashCode(false) * 31;
        int c = HashCodeHelper.combine(i, 31, this.minimizedAlignment.bias);
        return Float.hashCode(this.expandedAlignment.bias) + c;
    }

    @Override
    public final String toString() {
        return "Attached(alwaysMinimize=false, minimizedAlignment=" + this.minimizedAlignment + ", expandedAlignment=" + this.expandedAlignment + ")";
    }
}
