// Stand-in for com.amitshekhar.android:android-networking (Fast Android Networking), which the registries here do not serve.
// Requests go out with OkHttp; answers are delivered on the main thread.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
