/*
 * Fills request parameter maps from a StringBuilder that callers keep appending to: each stored
 * value is the builder's whole text at that moment, so earlier appends stay in later values unless
 * a method hands back a fresh builder to carry on with. The wildcard map type lets callers pass
 * maps whose values are any supertype of String.
 */
package unnamed;

import android.widget.TextView;

import com.drarovel.all_in_one.multiService.utils.AppUtils;

import java.util.Map;

/**
 * The app's shared helpers that fill request parameter maps from a StringBuilder.
 */
public final class ParamBuilderHelpers {

    private ParamBuilderHelpers() {
    }

    /**
     * Puts the builder text followed by the view's text under key.
     */
    public static void putFieldText(TextView view, StringBuilder builder, Map<String, ? super String> map, String key) {
        // The view's text is turned into a String before it is stored, and the builder keeps it as
        // well.
        map.put(key, builder.append(view.getText().toString()).toString());
    }

    /**
     * Appends value and puts the whole builder text under key. The builder keeps the value.
     */
    public static void appendAndPut(Object value, String key, StringBuilder builder, Map<String, ? super String> map) {
        builder.append(value);
        map.put(key, builder.toString());
    }

    public static void putValue(StringBuilder builder, Object value, Map<String, ? super String> map, String key) {
        // A builder holding "id=" and value 7 puts "id=7"; a null value appends "null".
        map.put(key, builder.append(value).toString());
    }

    /**
     * Puts the builder text followed by value under key and returns a new builder holding seed.
     */
    public static StringBuilder appendPutAndRenew(StringBuilder builder, Object value, Map<String, ? super String> map, String key,
                                                  String seed) {
        map.put(key, builder.append(value).toString());
        // The old builder keeps the appended value; only the returned one starts from seed alone.
        return new StringBuilder(seed);
    }

    /**
     * Puts the builder text followed by the push token under key and returns a new builder holding seed.
     */
    public static StringBuilder putTokenAndRenew(String key, String seed, StringBuilder builder, Map<String, ? super String> map) {
        map.put(key, builder.append(AppUtils.getOnesignalToken()).toString());
        return new StringBuilder(seed);
    }

    public static StringBuilder putAndNewBuilder(Map<String, ? super String> map, String key, String value, String prefix) {
        map.put(key, value);
        return new StringBuilder(prefix);
    }
}
