/*
 * One listener class that implements many callback interfaces and uses kind to choose behavior in
 * some of them. apply either queries transport contexts (kind 0) or returns its argument as a byte
 * array. getComponents picks one of three TransportRegistrar factories. onFailure routes errors to
 * SignUpScreenActivity, SplashActivity or VerifyOtpForLogin. then handles the outcome of enqueuing
 * a crash report. onCanceled, onComplete and onSuccess ignore kind. The five static instances have
 * the fixed kinds 14 to 18.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin.VerifyOtpForLogin;
import com.drarovel.all_in_one.taxi.activities.SplashActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;

import java.io.File;
import java.util.ArrayList;

public final class MultiTaskListener implements QueryFunction, Continuation, OnFailureListener, OnCanceledListener, OnCompleteListener, ErrorHandler, ValueSupplier, ByteConverter, MessageTransform, ComponentCreator, OnSuccessListener {
    public static final MultiTaskListener BYTES_CONVERTER;
    public static final MultiTaskListener CONTEXT_QUERY;
    public static final MultiTaskListener ENQUEUE_REPORT;
    public static final MultiTaskListener LOGIN_FAILURE;
    public static final MultiTaskListener REGISTRY_TRANSPORT;
    public final int kind;

    static {
        CONTEXT_QUERY = new MultiTaskListener(14);
        REGISTRY_TRANSPORT = new MultiTaskListener(15);
        BYTES_CONVERTER = new MultiTaskListener(16);
        ENQUEUE_REPORT = new MultiTaskListener(17);
        LOGIN_FAILURE = new MultiTaskListener(18);
    }

    public MultiTaskListener(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public void onError(final Exception ex) {
    }

    @Override
    public Object apply(final Object o) {
        switch (this.kind) {
            // Every kind except 0, including BYTES_CONVERTER's 16, lands here and casts its input
            // to byte[].
            default: {
                return (byte[]) o;
            }
            case 0: {
                // The join on events keeps only contexts with at least one event. Columns 1 to 3
                // below follow this select order, and _id at index 0 is not read.
                final Cursor rawQuery = ((SQLiteDatabase)o).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    final ArrayList list = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        final TransportContextBuilder builder = Request2.builder();
                        builder.setBackendName(rawQuery.getString(1));
                        builder.priority = PriorityMapping.fromValue(rawQuery.getInt(2));
                        final String extras = rawQuery.getString(3);
                        // A null extras column stays null. Otherwise it is Base64-decoded with
                        // default flags, which throws IllegalArgumentException on malformed text.
                        builder.extras = extras == null ? null : Base64.decode(extras, 0);
                        list.add(builder.build());
                    }
                    return list;
                }
                finally {
                    // Closing in finally releases the cursor even when building a row throws.
                    rawQuery.close();
                }
            }
        }
    }

    @Override
    public Object get() {
        // Every call to get fails, whatever the kind.
        throw new IllegalStateException();
    }

    @Override
    public Object getComponents(final ComponentHolder componentHolder) {
        switch (this.kind) {
            default: {
                // Kinds other than 21 and 22 use factory a.
                return TransportRegistrar.a(componentHolder);
            }
            case 22: {
                return TransportRegistrar.b(componentHolder);
            }
            case 21: {
                return TransportRegistrar.c(componentHolder);
            }
        }
    }

    @Override
    public void onCanceled() {
        SplashActivity.onTaskCanceled();
    }

    @Override
    public void onComplete(final Task task) {
        SplashActivity.onTaskComplete(task);
    }

    @Override
    public void onFailure(final Exception ex) {
        // Kind 6 goes to sign-up and kind 7 to splash. Every other kind, the static instances
        // included, goes to the login consent failure handler.
        switch (this.kind) {
            default: {
                VerifyOtpForLogin.onConsentStartFailed(ex);
                return;
            }
            case 6: {
                SignUpScreenActivity.forwardPhoneFailure(ex);
                return;
            }
            case 7: {
                SplashActivity.onTaskFailure(ex);
                return;
            }
        }
    }

    @Override
    public void onSuccess(final Object o) {
        VerifyOtpForLogin.onConsentStartSucceeded((Void)o);
    }

    @Override
    public Object then(final Task task) {
        if (task.isSuccessful()) {
            final ReportResult result = (ReportResult)task.getResult();
            final AlignmentCenter logger = AlignmentCenter.LOGGER;
            final StringBuilder sb = new StringBuilder();
            sb.append("Crashlytics report successfully enqueued to DataTransport: ");
            sb.append(result.sessionId);
            logger.debug(sb.toString());
            final File reportFile = result.reportFile;
            // Returns TRUE whether or not the file was deleted; a failed delete only logs a
            // warning.
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.getPath());
            }
            else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), (Throwable)null);
            }
            return Boolean.TRUE;
        }
        // A failed task yields FALSE and logs its exception instead of throwing.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }

    /**
     * Always sets kind 5 and ignores the component.
     */
    public MultiTaskListener(final ReportingComponent component) {
        this.kind = 5;
    }
}
