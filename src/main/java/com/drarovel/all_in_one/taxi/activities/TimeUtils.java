/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern in the device locale and time zone;
 * for example, 0 with "yyyy" gives 1970 in UTC.
 */
package com.drarovel.all_in_one.taxi.activities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** The time in milliseconds, formatted with the pattern. */
    public static String getString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
