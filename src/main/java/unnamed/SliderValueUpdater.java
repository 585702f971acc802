package unnamed;

public final class SliderValueUpdater extends SuspendingLambda implements TwoArgFunction {
    public final float offset;
    public Object input;
    public final Counter sliderState;

    public SliderValueUpdater(Counter counter, float f, ContinuationHandle completion) {
        super(2, completion);
        this.sliderState = counter;
        this.offset = f;
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle continuation, Object obj) {
        SliderValueUpdater sliderValueUpdater = new SliderValueUpdater(this.sliderState, this.offset, continuation);
        sliderValueUpdater.input = obj;
        return sliderValueUpdater;
    }

    /**
     * Builds a fresh instance bound to the given continuation with mapping as input, then runs it
     * at once; this always returns Unit.
     */
    @Override
    public final Object call(Object obj, Object obj2) {
        FloatMapping mapping = (FloatMapping) obj;
        SliderValueUpdater updater = (SliderValueUpdater) create((ContinuationHandle) obj2, mapping);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    /**
     * Runs in one step with no suspension point: sliderState.value becomes offset mapped through
     * input.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        this.sliderState.value = ((FloatMapping) this.input).map(this.offset);
        return Unit.INSTANCE;
    }
}
