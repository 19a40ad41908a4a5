// Stand-in for the Facebook SDK's GraphRequest (facebook-core; Facebook's Graph API cannot be had here): the "me"
// request answers, on the main thread, the fields asked for ("fields" parameter) of the profile of the user
// whom the token's login signed in (kept in memory by LoginManager's stand-in).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GraphRequest {
    /** access token -> profile of the user the login signed in */
    public static final Map<String, JSONObject> PROFILES = new ConcurrentHashMap<>();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * The SDK's executeAsync returns a task, and on failure it gives a null object with the error
     * in the response. This one returns nothing and never reports an error: an unknown token or
     * field just leaves those fields out of the object.
     */
    public void executeAsync() {
        JSONObject profile = PROFILES.get(accessToken.getToken());
        JSONObject me = new JSONObject();
        String fields = parameters.getString("fields", "id,name");
        try {
            for (String field : fields.split(",")) {
                if (profile != null && profile.has(field.trim())) {
                    me.put(field.trim(), profile.get(field.trim()));
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse(me)));
    }
}
