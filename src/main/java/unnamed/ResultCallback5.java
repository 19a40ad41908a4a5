/*
 * Status callback whose mode is fixed by the constructor used. Mode 0, built from a
 * CallbackWrapper, removes the pending result from the wrapper's map on completion. Mode 1
 * completes a TaskCompletionSource from the status. It sets null after awaiting the pending
 * operation, or sets an exception built from the status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ResultCallback5 implements StatusCallback {

    public final int kind;
    public final PendingOperation pendingResult;
    public final Object completion;

    public ResultCallback5(CallbackWrapper callbackWrapper, BasePendingResult basePendingResult) {
        kind = 0;
        completion = callbackWrapper;
        pendingResult = basePendingResult;
    }

    /**
     * Mode 1 keeps the pending operation and the task source. The config context is not stored.
     */
    public ResultCallback5(PendingOperation pendingOperation, TaskCompletionSource taskCompletionSource, ConfigContext configContext) {
        kind = 1;
        pendingResult = pendingOperation;
        completion = taskCompletionSource;
    }

    @Override
    public final void onComplete(Status status) {
        switch (kind) {
            case 0:
                ((Map) ((CallbackWrapper) completion).delegate).remove((BasePendingResult) pendingResult);
                break;
            default:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
                // The result of status.o() selects the branch: success completes the task with
                // null, and otherwise the task fails with the converted status.
                if (status.o()) {
                    // The await uses a zero timeout before the task is marked done.
                    pendingResult.await(0L, TimeUnit.MILLISECONDS);
                    taskCompletionSource.setResult(null);
                } else {
                    taskCompletionSource.setException(CameraUpdateFactory.exceptionFrom(status));
                }
                break;
        }
    }
}
