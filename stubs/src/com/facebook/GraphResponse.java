// Stand-in for the Facebook SDK's GraphResponse (facebook-core; the SDK needs Facebook's servers).
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final JSONObject object;

    GraphResponse(JSONObject object) {
        this.object = object;
    }

    public JSONObject getJSONObject() {
        return object;
    }
}
