/*
 * Small string helpers around TextView and StringBuilder; the builder-taking ones append into the
 * caller's builder, so its text grows with each call.
 */
package unnamed;

import android.widget.TextView;

/**
 * The app's shared string and TextView helpers.
 */
public final class TextSetter {

    private TextSetter() {
    }

    /**
     * Shows the builder text followed by value. A null value shows as "null".
     */
    public static void setText(StringBuilder builder, Object value, TextView view) {
        // The builder keeps value after the call, so calling twice with "a" on an empty builder
        // shows "a" and then "aa".
        view.setText(builder.append(value).toString());
    }

    /**
     * Shows prefix followed by value. A null value shows as "null".
     */
    public static void setPrefixedText(TextView view, String prefix, Object value) {
        view.setText(prefix + value);
    }

    /**
     * Compares the shown text as a plain String, so spans are ignored.
     */
    public static boolean isTextEqual(TextView view, String text) {
        return view.getText().toString().equals(text);
    }

    public static String concat(Object first, Object second) {
        // The leading empty string forces string concatenation, so two nulls give "nullnull"
        // rather than an error.
        return "" + first + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return "" + first + second + third;
    }

    public static StringBuilder newBuilder(Object text) {
        return new StringBuilder().append(text);
    }

    /**
     * Keeps text from start up to endTrim characters before its end: "abcdef", 1, 2 gives "bcd".
     */
    public static String trimSuffixRange(int endTrim, int start, String text) {
        // Throws StringIndexOutOfBoundsException when start is past the kept end, as with "ab", 1,
        // 2.
        return text.substring(start, text.length() - endTrim);
    }

    public static boolean isString(Object value) {
        return value instanceof String;
    }

    public static String finishWith(StringBuilder builder, float value, char end) {
        // The float is appended through Float.toString, so 2.5f with '%' gives "2.5%" and 3f gives
        // "3.0".
        return builder.append(value).append(end).toString();
    }
}
