/*
 * Schedules a task-based remote call and settles its TaskCompletionSource with the outcome.
 * doExecute passes the connected client and the completion source to the call's remote consumer.
 * Failures arrive through failWith, failWithStatus or a caught exception. All of them use
 * trySetException, so only the first outcome sticks. canHandle and getTargets report whether
 * missing API features may be auto-resolved and which features the call needs.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class RemoteTaskCall extends ScheduleBase {
    public final TaskCompletionSource completer;
    public final TaskCallSpec apiMethod;
    public final FeatureHandler callback;

    public RemoteTaskCall(int i, TaskCallSpec callSpec, TaskCompletionSource taskCompletionSource, FeatureHandler featureHandler) {
        super(i);
        this.completer = taskCompletionSource;
        this.apiMethod = callSpec;
        this.callback = featureHandler;
        // A mode of 2 cannot be combined with automatic resolution of missing features; such a
        // pairing fails right away.
        if (i == 2 && callSpec.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void failWithStatus(Status status) {
        ((ExecutionHandler) this.callback).getClass();
        // Turns the Status into an exception before failing the task.
        this.completer.trySetException(ExceptionFactory.fromStatus(status));
    }

    @Override
    public final void failWith(Exception exc) {
        this.completer.trySetException(exc);
    }

    @Override
    public final void doExecute(ResponseWrapper responseWrapper) {
        try {
            TaskCallSpec callSpec = this.apiMethod;
            TaskCompletionSource taskCompletionSource = this.completer;
            BuiltTaskCall builtTaskCall = (BuiltTaskCall) callSpec;
            ((RemoteConsumer) builtTaskCall.config.remoteCall).accept(responseWrapper.client, taskCompletionSource);
        } catch (RuntimeException e) {
            // A runtime failure in the remote consumer fails this task instead of escaping.
            this.completer.trySetException(e);
        } catch (DeadObjectException e) {
            // DeadObjectException extends RemoteException, so it is caught first and rethrown
            // unchecked to the caller rather than turned into a Status.
            throw sneakyThrow(e);
        } catch (RemoteException e2) {
            // Other remote failures become a Status and then an exception on the task.
            failWithStatus(StatusConverter.fromRemoteException(e2));
        }
    }

    @Override
    public final void registerListener(CallbackWrapper callbackWrapper, boolean z) {
        final Boolean valueOf = Boolean.valueOf(z);
        Map map = (Map) callbackWrapper.source;
        final TaskCompletionSource taskCompletionSource = this.completer;
        // Records the completion source with the flag in the wrapper's map before the listener is
        // attached.
        map.put(taskCompletionSource, valueOf);
        taskCompletionSource.getTask().addOnCompleteListener(new CallbackAdapter(9, callbackWrapper, taskCompletionSource));
    }

    @Override
    public final boolean canHandle(ResponseWrapper responseWrapper) {
        // Auto-resolution is allowed exactly when the call spec asks for it.
        return this.apiMethod.autoResolveMissingFeatures;
    }

    @Override
    public final ApiFeature[] getTargets(ResponseWrapper responseWrapper) {
        return this.apiMethod.features;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original checked exception propagates
        // untouched, and the method never returns normally.
        throw (T) thrown;
    }
}
