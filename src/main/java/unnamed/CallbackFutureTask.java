/*
 * Runs a Callable as a FutureTask and, unless the task is cancelled, hands the callback either its
 * TaskResult or a TaskResult that wraps the failure. The callback field must be set before the
 * task completes.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class CallbackFutureTask extends FutureTask {
    public ResultCallback callback;

    public CallbackFutureTask(Callable callable) {
        super(callable);
    }

    @Override
    public final void done() {
        try {
            // A cancelled task reports nothing to the callback.
            if (isCancelled()) {
                return;
            }
            try {
                this.callback.onResult((TaskResult) get());
            } catch (InterruptedException | ExecutionException e) {
                this.callback.onResult(new TaskResult(e));
            }
        } finally {
            // Runs on every path, so the callback is dropped once the task completes.
            this.callback = null;
        }
    }
}
