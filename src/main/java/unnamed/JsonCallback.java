package unnamed;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/**
 * Result callback with a JSONObject path and an ANError path.
 */
public interface JsonCallback {
    void onResponse(JSONObject obj);

    void onError(ANError error);
}
