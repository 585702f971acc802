package unnamed;

public final class SliderValueAction implements Func0 {
    public final float baseValue;
    public final float delta;
    public final Action onValueChange;

    public SliderValueAction(float f, float f2, Action action) {
        this.baseValue = f;
        this.delta = f2;
        this.onValueChange = action;
    }

    /**
     * Kept within 0.1 to 10: 9.8 + 0.5 gives 10.0, and 0.3 - 0.5 gives 0.1.
     */
    @Override
    public final Object compute() {
        Float fValueOf = Float.valueOf(Numbers.clamp(this.baseValue + this.delta, 0.1f, 10.0f));
        this.onValueChange.invoke(fValueOf);
        return UnitValue.INSTANCE;
    }
}
