// Stand-in for GoogleApiClient (play-services-base, not in the build: Google Play services are not available
// here): the connection-failure callback that screens implement, and a client built for the APIs a screen adds,
// on that screen's context. No connection to Google Play services is made, so none fails.
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

public abstract class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public abstract Context getContext();

    public abstract boolean hasApi(Api<?> api);

    public static final class Builder {
        private final Context context;
        private final Map<Api<?>, Object> apis = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Both arguments are ignored, unlike in the library's auto-manage: nothing connects or
         * disconnects with the activity's lifecycle, and the listener is never called.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient() {
                @Override
                public Context getContext() {
                    return context;
                }

                @Override
                public boolean hasApi(Api<?> api) {
                    return apis.containsKey(api);
                }
            };
        }
    }
}
