/*
 * Feeds TaskResult callbacks into a TaskCompletionSource. Codes 3, 4 and 5 complete the task with
 * the result value and report the result as handled. Any other code, and every error, returns
 * false and leaves the task as it was.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletionListener implements ResultListener {
    public final TaskCompletionSource taskSource;

    public TaskCompletionListener(TaskCompletionSource taskResolver) {
        this.taskSource = taskResolver;
    }

    @Override
    public final boolean handleResult(TaskResult result) {
        switch (result.code) {
            case 3:
            case 4:
            case 5: {
                // trySetResult ignores a task that is already complete instead of throwing.
                this.taskSource.trySetResult(result.value);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean handleError(Exception throwable) {
        return false;
    }
}
