/*
 * Layout measure policy that measures every child once, then sizes itself to the widest child's
 * width and the tallest child's height, each taken separately. Placement is left to
 * ChildPlacement, which receives the chosen width, the placeables and the three values held here.
 * With no children, the layout is 0 by 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.MapsKt;

public final class MaxSizeMeasurePolicy implements LayoutMeasurePolicy {
    /**
     * density, layoutDirection and fontFamilyResolver are not read during measuring; they are only
     * passed on to ChildPlacement.
     */
    public final Density density;
    public final State layoutDirection;
    public final FontResolver fontFamilyResolver;

    public MaxSizeMeasurePolicy(Density screenDensity, State state, FontResolver fontResolver) {
        this.density = screenDensity;
        this.layoutDirection = state;
        this.fontFamilyResolver = fontResolver;
    }

    @Override
    public final LayoutMeasureResult measure(LayoutMeasureScope measure, List measurables, long j) {
        // Every child is measured against this one set of constraints derived from the incoming j,
        // independent of the other children's sizes.
        long childConstraints = LayoutConstraints.copy(j, 0, 0, 0, 0, 10);
        ArrayList placeables = new ArrayList(measurables.size());
        int lastIndex = measurables.size();
        int i = 0;
        while (i < lastIndex) {
            MeasurableChild child = (MeasurableChild) measurables.get(i);
            placeables.add(child.measure(childConstraints));
            i++;
        }
        Integer maxWidth;
        // The running maximum starts at the first child and is replaced only by a strictly larger
        // value. For example, widths 40, 25 and 40 give 40.
        if (placeables.isEmpty()) {
            maxWidth = null;
        } else {
            Integer num = ((LayoutItem) placeables.get(0)).width;
            int lastIndex2 = placeables.size() - 1;
            if (1 <= lastIndex2) {
                int i2 = 1;
                while (true) {
                    Integer num2 = ((LayoutItem) placeables.get(i2)).width;
                    if (num.compareTo(num2) < 0) {
                        num = num2;
                    }
                    if (i2 == lastIndex2) {
                        break;
                    }
                    i2++;
                }
            }
            maxWidth = num;
        }
        int intValue = maxWidth != null ? maxWidth.intValue() : 0;
        Integer maxHeight = null;
        // Heights are maximised separately, so children of 40x10 and 25x30 give a 40 by 30 layout,
        // a size that no single child has.
        if (!placeables.isEmpty()) {
            Integer num3 = ((LayoutItem) placeables.get(0)).height;
            int lastIndex3 = placeables.size() - 1;
            if (1 <= lastIndex3) {
                int i3 = 1;
                while (true) {
                    Integer num4 = ((LayoutItem) placeables.get(i3)).height;
                    if (num3.compareTo(num4) < 0) {
                        num3 = num4;
                    }
                    if (i3 == lastIndex3) {
                        break;
                    }
                    i3++;
                }
            }
            maxHeight = num3;
        }
        int height = maxHeight != null ? maxHeight.intValue() : 0;
        // Only the width is passed to ChildPlacement; the height is used solely for the layout
        // size.
        ChildPlacement placement = new ChildPlacement(this.density, intValue, placeables, this.layoutDirection, this.fontFamilyResolver);
        return measure.layout(intValue, height, MapsKt.emptyMap(), placement);
    }
}
