package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds AppSettings from JSON; malformed input is reported as JSONException.
 */
public interface SettingsParser {
    AppSettings parse(ConfigContext context, JSONObject jsonObj) throws JSONException;
}
