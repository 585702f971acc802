/*
 * Maps anchor keys to float positions and answers queries over them: the key nearest a value, the
 * nearest key on one side, the smallest position, and a key's position. Each query is a single
 * linear pass in the map's iteration order, and an empty map gives null or NaN. Equality, hash and
 * text form depend only on the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MapDraggableAnchors {
    public final Map anchors;

    public MapDraggableAnchors(Map anchors) {
        this.anchors = anchors;
    }

    /**
     * Keeps the entry with the smallest absolute distance, and a later entry wins only if it is
     * strictly closer, so ties go to the earlier entry. Example: anchors {A=0, B=100} with f=40
     * give distances 40 and 60, so A is returned. Values must be Numbers.
     */
    public final Object closestAnchor(float f) {
        Iterator it = this.anchors.entrySet().iterator();
        Object next;
        if (!it.hasNext()) {
            next = null;
        } else {
            next = it.next();
            if (it.hasNext()) {
                // A map with a single entry skips the distance math and returns that entry's key.
                float fAbs = Math.abs(((Number) ((Map.Entry) next).getValue()).floatValue() - f);
                do {
                    Object next2 = it.next();
                    float fAbs2 = Math.abs(((Number) ((Map.Entry) next2).getValue()).floatValue() - f);
                    if (Float.compare(fAbs, fAbs2) > 0) {
                        next = next2;
                        fAbs = fAbs2;
                    }
                } while (it.hasNext());
            }
        }
        Map.Entry entry = (Map.Entry) next;
        if (entry != null) {
            return entry.getKey();
        }
        return null;
    }

    /**
     * Upward uses value minus position, downward uses position minus value, and negative distances
     * become infinity. Example: anchors {A=0, B=50, C=100} at position 60 give distances inf, inf,
     * 40 upward, so C is returned, and 60, 10, inf downward, so B is returned. If no anchor lies
     * on the asked side, every distance is infinite and the first entry is kept.
     */
    public final Object closestAnchorInDirection(float position, boolean upward) {
        Object next;
        Iterator it = this.anchors.entrySet().iterator();
        if (it.hasNext()) {
            next = it.next();
            // A single entry is returned even when it lies on the other side.
            if (it.hasNext()) {
                float value = ((Number) ((Map.Entry) next).getValue()).floatValue();
                float f = upward ? value - position : position - value;
                // Anchors on the wrong side of the position are never chosen
                if (f < 0.0f) {
                    f = Float.POSITIVE_INFINITY;
                }
                do {
                    Object next2 = it.next();
                    float value2 = ((Number) ((Map.Entry) next2).getValue()).floatValue();
                    float f2 = upward ? value2 - position : position - value2;
                    if (f2 < 0.0f) {
                        f2 = Float.POSITIVE_INFINITY;
                    }
                    if (Float.compare(f, f2) > 0) {
                        next = next2;
                        f = f2;
                    }
                } while (it.hasNext());
            }
        } else {
            next = null;
        }
        Map.Entry entry = (Map.Entry) next;
        if (entry != null) {
            return entry.getKey();
        }
        return null;
    }

    /**
     * An empty map gives NaN. Otherwise Math.min runs over all values, and any NaN value makes the
     * result NaN.
     */
    public final float minPosition() {
        Iterator iterator = this.anchors.values().iterator();
        Float fValueOf = null;
        if (iterator.hasNext()) {
            float fMin = ((Number) iterator.next()).floatValue();
            while (iterator.hasNext()) {
                fMin = Math.min(fMin, ((Number) iterator.next()).floatValue());
            }
            fValueOf = Float.valueOf(fMin);
        }
        return fValueOf != null ? fValueOf.floatValue() : Float.NaN;
    }

    public final float positionOf(Object obj) {
        // The cast to Float means a stored value of another Number type fails here. A missing key
        // gives NaN.
        Float f = (Float) this.anchors.get(obj);
        return f != null ? f.floatValue() : Float.NaN;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapDraggableAnchors)) {
            return false;
        }
        Map map = ((MapDraggableAnchors) obj).anchors;
        return Intrinsics.areEqual(this.anchors, map);
    }

    @Override
    public final int hashCode() {
        // The hash is the map's hash times 31, consistent with equals comparing only the map.
        return this.anchors.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "MapDraggableAnchors(" + this.anchors + ")";
    }
}
