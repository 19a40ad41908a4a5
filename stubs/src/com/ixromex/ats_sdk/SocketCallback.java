// Stand-in for the private realtime location SDK com.ixromex.ats_sdk (not served): the answer to a
// connect or stop-listening call.
package com.ixromex.ats_sdk;

public interface SocketCallback {
    void onSuccess(String message);

    void onFailed(String message);
}
