/*
 * Suspend lambda that scrolls a ScrollScope by a fixed offset and writes the distance returned by
 * scrollBy into a shared FloatRef. create copies the captured ref and offset into a new instance
 * that carries the scope, and invoke runs that instance at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class SliderValueUpdater extends SuspendingLambda implements Function2 {
    public final float offset;
    public Object input;
    public final Ref.FloatRef sliderState;

    public SliderValueUpdater(Ref.FloatRef counter, float f, Continuation completion) {
        super(2, completion);
        this.sliderState = counter;
        this.offset = f;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        SliderValueUpdater sliderValueUpdater = new SliderValueUpdater(this.sliderState, this.offset, continuation);
        sliderValueUpdater.input = obj;
        return sliderValueUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScrollScope mapping = (ScrollScope) obj;
        SliderValueUpdater updater = (SliderValueUpdater) create((Continuation) obj2, mapping);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so it finishes within this call; invoke returns Unit whatever
        // the body returns.
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before any scrolling happens.
        ResultChecks.throwOnFailure(obj);
        this.sliderState.element = ((ScrollScope) this.input).scrollBy(this.offset);
        return Unit.INSTANCE;
    }
}
