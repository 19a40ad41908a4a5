/*
 * Completion node whose mode decides how its target reacts when onComplete is called. Mode 0
 * disposes the target, mode 1 passes the cause to a function, and modes other than 0 to 2 resume
 * an awaiting continuation with the job's final state. isCancellable returns false for every mode.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

public final class CompletionHandler extends CompletionNode {
    public final int mode;
    public final Object target;

    /**
     * handle is cast by mode in onComplete, so it must match the mode passed.
     */
    public CompletionHandler(Object handle, int p0) {
        super();
        this.mode = p0;
        target = handle;
    }

    @Override
    public final boolean isCancellable() {
        switch (this.mode) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            default:
                break;
        }

        return false;
    }

    @Override
    public final void onComplete(Throwable cause) {
        switch (this.mode) {
            case 0:
                ((Disposable3) target).dispose();
                break;
            case 1: {
                ((Function1) target).invoke(cause);
                break;
            }
            case 2: {
                ConfigSeed job = (ConfigSeed) target;
                ConfigSeed.STATE.get(job);
                throw null;
            }
            default: {
                ResumableContinuation continuation = (AwaitContinuation) target;
                ConfigSeed parentJob = getJob();
                Object state = ConfigSeed.STATE.get(parentJob);

                // A failed state resumes the continuation with its cause as a failure, while any
                // other state is unboxed and resumed as the value.
                if (state instanceof FailedState) {
                    int resultMarker = Result.b;
                    continuation.resumeWith(ResultKt.createFailure(((FailedState) state).cause));
                } else {
                    int resultMarker = Result.b;
                    continuation.resumeWith(StateUtils.unbox(state));
                }
                break;
            }
        }
    }

    public CompletionHandler(ConfigSeed job) {
        super();
        this.mode = 2;
        target = job;
    }
}
