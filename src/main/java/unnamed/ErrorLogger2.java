/*
 * Static helpers that join a prefix with a value, using string concatenation or
 * StringBuilder.append, and then log the result at error level, parse it with Gson or store it as
 * an intent extra.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

/**
 * The app's shared log, parse and intent helpers.
 */
public final class ErrorLogger2 {

    private ErrorLogger2() {
    }

    /**
     * Logs the exception message after the text already in message, under tag.
     */
    public static void logException(Throwable e, StringBuilder message, String tag) {
        // Appends to the caller's builder in place, and a null exception message is appended as
        // "null".
        Log.e(tag, message.append(e.getMessage()).toString());
    }

    /**
     * Logs prefix followed by value under tag. A null value is logged as "null".
     */
    public static void logValue(String prefix, Object value, String tag) {
        Log.e(tag, prefix + value);
    }

    /**
     * Parses prefix + json into an object of type.
     */
    public static <T> T parseJson(String prefix, Object json, Gson gson, Class<T> type) {
        // json is converted to text and joined to prefix before parsing, so the joined text must
        // be valid JSON for type. A null json becomes "null".
        return gson.fromJson(prefix + json, type);
    }

    /**
     * Puts the builder text followed by value under key and returns the same intent.
     */
    public static Intent appendAndPutExtra(StringBuilder builder, Object value, Intent intent, String key) {
        return intent.putExtra(key, builder.append(value).toString());
    }
}
