package unnamed;

/**
 * Completion callback that runs the action only while the condition is incomplete. Both variants
 * behave the same, the cause is ignored, and Unit is returned.
 */
public final class ConditionalCancelHandler implements Action {
    public final int variant;
    public final CompletionFlag condition;
    public final Layout action;

    public ConditionalCancelHandler(CompletionFlag condition, Layout action, int variant) {
        this.variant = variant;
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Layout action = this.action;
        CompletionFlag condition = this.condition;
        Throwable cause = (Throwable) obj;
        switch (variant) {
            case 0:
                if (!condition.isComplete()) {
                    action.invoke();
                }
                return unit;
            default:
                if (!condition.isComplete()) {
                    action.invoke();
                }
                return unit;
        }
    }
}
