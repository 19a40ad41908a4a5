package unnamed;

import org.json.JSONObject;

/**
 * Result callback with a JSONObject path and an ApiError path.
 */
public interface JsonCallback {
    void onResponse(JSONObject obj);

    void onError(ApiError error);
}
