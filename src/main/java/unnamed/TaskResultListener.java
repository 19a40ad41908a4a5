/*
 * RetryPolicy that never treats an exception as recoverable. A response with status 3, 4 or 5
 * completes the task with response.value and returns true; any other status returns false and
 * leaves the task alone.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultListener implements RetryPolicy {

    public final TaskCompletionSource taskSource;

    public TaskResultListener(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final boolean isRecoverable(Exception e) {
        return false;
    }

    @Override
    public final boolean shouldRetry(StatusResult response) {

        int status = response.status;

        if (status != 3 && status != 4 && status != 5) {
            return false;
        }

        // trySetResult does not throw if the task is already complete, so a second matching
        // response leaves the first result in place.
        this.taskSource.trySetResult(response.value);
        return true;
    }
}
