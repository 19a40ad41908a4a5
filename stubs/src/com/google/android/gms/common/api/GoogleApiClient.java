// Stand-in for GoogleApiClient (play-services-base, not in the build: Google Play services are not available
// here): only its connection-failure callback, which screens implement.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
