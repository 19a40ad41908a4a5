// Stand-in for com.amitshekhar.android:android-networking (Fast Android Networking), which the registries here do not serve.
package com.androidnetworking.error;

/**
 * Unlike the library's ANError, this stub carries no error code, error body or error detail.
 */
public class ANError extends Exception {
    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
