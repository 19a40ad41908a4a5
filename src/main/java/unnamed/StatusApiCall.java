/*
 * Pending call whose result type is Status. A failure needs no separate result object.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public abstract class StatusApiCall extends PendingCall {
    @Override
    public final Result2 createFailedResult(Status status) {
        // The failure Status is itself handed back as the result.
        return status;
    }

    public StatusApiCall(ApiClientKey clientKey, GoogleApiClient googleApiClient) {
        super(clientKey, googleApiClient);
    }
}
