// Stand-in for com.amitshekhar.android:android-networking (Fast Android Networking), which the registries here do not serve.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
