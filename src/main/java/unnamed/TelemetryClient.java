/*
 * Client for a telemetry API registered under a ClientKey. writeTelemetry sends data as a
 * best-effort call. checkAvailability computes an availability code once and caches it in a static
 * field shared by all instances.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.base.zaf;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends BaseClient {
    /**
     * 1 means not yet checked; the first checkAvailability call replaces it with 2, 3 or 4, and
     * the shown code never resets it.
     */
    public static int cachedAvailability = 1;
    public static final ClientKey API = new ClientKey("ClientTelemetry.API", new ClientRegistry(2), new ClientBuilder());

    public TelemetryClient(Context context, Activity activity, ClientKey clientKey, ClientOptions clientOptions, ClientListener clientListener) {
        super(context, activity, clientKey, clientOptions, clientListener);
    }

    public Task writeTelemetry(TelemetryData telemetryData) {
        MethodBuilder builder = MethodDescriptor.builder();
        builder.features = new Feature[]{zaf.zaa};
        builder.autoResolve = false;
        builder.callback = new TelemetryWriteCall(telemetryData);
        // Returns the Task of a best-effort write built with zaf.zaa as a required feature and no
        // auto-resolution.
        return doBestEffortWrite(builder.build());
    }

    public synchronized int checkAvailability() {
        int i = cachedAvailability;
        if (i == 1) {
            Context applicationContext = getApplicationContext();
            GoogleApiAvailability googleApiAvailability = AvailabilityProvider.checker;
            int status = googleApiAvailability.getStatus(applicationContext, 12451000);
            // Status 0 caches 4.
            if (status == 0) {
                cachedAvailability = 4;
                i = 4;
            } else if (googleApiAvailability.getResolution(status, applicationContext, null) != null || PackageUtils.getVersionCode(applicationContext, "com.google.android.gms.auth.api.fallback") == 0) {
                cachedAvailability = 2;
                i = 2;
            } else {
                cachedAvailability = 3;
                i = 3;
            }
        }
        return i;
    }
}
