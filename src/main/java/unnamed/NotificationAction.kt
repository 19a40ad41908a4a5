/*
 * Exposes a notification and its action result as a NotificationOpenEvent, and serializes both
 * into one JSON object under the keys notification and action.
 */
package unnamed

import org.json.JSONObject

class NotificationAction(
    private val _notification: NotificationModel,
    private val _result: ActionResultModel
) : NotificationOpenEvent {
    override val notification: NotificationView
        get() = _notification

    override val result: ActionResult
        get() = _result

    fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("notification", this._notification.toJSONObject())
            .put("action", this._result.toJSONObject())
    }
}
