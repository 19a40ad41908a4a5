/*
 * Pairs a previous and a current PN1 and serialises both as nested objects under previous and
 * current.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * Transition from a [previous] state to a [current] state.
 */
class StateTransition(
    val previous: PN1,
    val current: PN1
) {
    /**
     * A JSONException from either nested call reaches the caller.
     */
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject()
            .put(
                "previous",
                previous.toJSONObject()
            )
            .put(
                "current",
                current.toJSONObject()
            )
    }
}
