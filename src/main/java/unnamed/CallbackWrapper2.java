/*
 * Adapter implementing several callback interfaces, whose single owner field is cast to a
 * different type in each method. Binding casts it to SQLiteStatement, connection events to
 * CompositeConnection, payment results to UkHandler, and the Task continuation to SetFactory. A
 * method called while owner holds some other type throws ClassCastException. The connection
 * callbacks change CompositeConnection state only while holding its lock.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;

import com.flutterwave.raveandroid.rave_java_commons.RaveConstants;
import com.flutterwave.raveandroid.rave_presentation.uk.UkHandler;
import com.flutterwave.raveandroid.rave_remote.ResultCallback;
import com.flutterwave.raveandroid.rave_remote.responses.PollingResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.locks.Lock;

public final class CallbackWrapper2 implements ConnectionEventListener, ConnectionStateCallback, ResultCallback, ConnectionFailureCallback, Continuation {
    public Object owner;

    public CallbackWrapper2(final Object owner) {
        this.owner = owner;
    }

    public void bindString2(int index, String value) {
        ((SQLiteStatement) this.owner).bindString(index, value);
    }

    @Override
    public void onConnectionFailed(ConnectionOutcome result) {
        CompositeConnection owner = (CompositeConnection) this.owner;
        owner.lock.lock();
        // The result is stored and the update hook runs under one lock, so code holding that lock
        // never sees the new result without the hook having run.
        try {
            owner.connectionResult = result;
            CompositeConnection.onResultUpdated(owner);
        } finally {
            owner.lock.unlock();
        }
    }

    @Override
    public void onConnectionSuspended(int cause, boolean lostConnection) {
        CompositeConnection owner = (CompositeConnection) this.owner;
        Lock lock = owner.lock;
        lock.lock();
        try {
            // Suspensions alternate: the first call sets the pending mark and forwards only the
            // cause to the callbacks, and the next call clears the mark and goes through
            // notifySuspended with the lostConnection flag.
            if (!owner.pendingSuspension) {
                owner.pendingSuspension = true;
                owner.callbacks.onConnectionSuspended(cause);
            } else {
                owner.pendingSuspension = false;
                CompositeConnection.notifySuspended(owner, cause, lostConnection);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        CompositeConnection owner = (CompositeConnection) this.owner;
        owner.lock.lock();
        try {
            // A successful connection reuses the same store-and-notify path as a failure, with
            // SUCCESS as the result.
            owner.connectionResult = ConnectionOutcome.SUCCESS;
            CompositeConnection.onResultUpdated(owner);
        } finally {
            owner.lock.unlock();
        }
    }

    @Override
    public void onError(String error) {
        UkHandler owner = (UkHandler) this.owner;
        // The progress indicator is hidden before the error is reported.
        owner.mInteractor.showProgressIndicator(false);
        owner.mInteractor.onPaymentError(error);
    }

    @Override
    public void onSuccess(Object data) {
        // Fails fast when no response object was delivered.
        ((PollingResponse) data).getClass();
        ((UkHandler) this.owner).mInteractor.onPaymentError(RaveConstants.noResponse);
    }

    @Override
    public Object then(Task task) {
        SetFactory setFactory = (SetFactory) this.owner;
        // On success the task's string result becomes the token.
        if (task.isSuccessful()) {
            String result = (String) task.getResult();
            return setFactory.withToken(result);
        }
        // On failure the exception must be non-null; it is logged and a fixed placeholder token is
        // returned, so the failure does not propagate.
        Throwable exception = task.getException();
        Preconditions2.checkNotNull(exception);
        Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
        return setFactory.withToken("NO_RECAPTCHA");
    }

    /**
     * Leaves owner null; it must be assigned before any callback runs.
     */
    public CallbackWrapper2() {
    }
}
