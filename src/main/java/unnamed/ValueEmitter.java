package unnamed;

public final class ValueEmitter extends li4 implements mh1 {
    public float value;
    public final hh1 action;

    public ValueEmitter(hh1 action, ih0 completion) {
        super(3, completion);
        this.action = action;
    }

    @Override
    public final Object j(Object scope, Object newValue, Object completion) {
        zi0 coroutineScope = (zi0) scope;
        float floatValue = ((Number) newValue).floatValue();
        ih0 continuation = (ih0) completion;
        // A fresh instance per value keeps each captured float apart from this instance's field.
        ValueEmitter valueEmitter = new ValueEmitter(this.action, continuation);
        valueEmitter.value = floatValue;
        s15 unit = s15.a;
        // Runs the body at once, so j always returns Unit and never suspends.
        valueEmitter.x(unit);
        return unit;
    }

    @Override
    public final Object x(Object result) {
        my2.U(result);
        float f = this.value;
        // Boxed because the action takes an Object.
        Float newVal = new Float(f);
        this.action.n(newVal);
        return s15.a;
    }
}
