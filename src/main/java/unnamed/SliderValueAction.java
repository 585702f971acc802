/*
 * A no-argument callback that adds delta to baseValue, clamps the sum to the range 0.1 to 10.0,
 * and passes the result to onValueChange.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class SliderValueAction implements Function0 {
    public final float baseValue;
    public final float delta;
    public final Function1 onValueChange;

    public SliderValueAction(float f, float f2, Function1 action) {
        this.baseValue = f;
        this.delta = f2;
        this.onValueChange = action;
    }

    @Override
    public final Object invoke() {
        // Example: base 9.8 with delta 0.5 gives 10.3, clamped to 10.0. Base 0.2 with delta -0.5
        // gives -0.3, raised to 0.1.
        Float fValueOf = Float.valueOf(RangesKt.coerceIn(this.baseValue + this.delta, 0.1f, 10.0f));
        this.onValueChange.invoke(fValueOf);
        return Unit.INSTANCE;
    }
}
