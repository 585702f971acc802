/*
 * Callback that runs the stored action only while the watched job has not yet completed. Both
 * variant values take the same path, and the throwable passed in does not affect the outcome.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

public final class ConditionalCancelHandler implements Function1 {
    public final int variant;
    public final Job condition;
    public final Function0 action;

    public ConditionalCancelHandler(Job condition, Function0 action, int variant) {
        this.variant = variant;
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Function0 action = this.action;
        Job condition = this.condition;
        Throwable cause = (Throwable) obj;
        switch (variant) {
            case 0:
                // For example, when the job has already completed, the action is skipped and Unit
                // is returned.
                if (!condition.isCompleted()) {
                    action.invoke();
                }
                return unit;
            default:
                if (!condition.isCompleted()) {
                    action.invoke();
                }
                return unit;
        }
    }
}
