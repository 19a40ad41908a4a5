/*
 * Callback that receives either a response string or an ANError.
 */
package unnamed;

import com.androidnetworking.error.ANError;

public interface ResponseCallback {

    public void onResponse(String response);
    public void onError(ANError error);
}
