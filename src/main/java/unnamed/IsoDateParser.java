/*
 * Builds a Date from up to eight separate strings taken in the order year, month, day, hour,
 * minute, second, fraction and zone, such as the pieces ISO_PATTERN captures. getArgOrNull turns a
 * missing, null or empty piece into null. parseIsoDate then applies a default for that piece
 * before it writes every field into a Calendar.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

public abstract class IsoDateParser {
    /**
     * After the outer group 1, groups 2 to 9 follow the argument order parseIsoDate reads; the
     * fraction allows one to three digits, and the zone allows Z or a signed offset such as +05,
     * +0530 or +05:30.
     */
    public static final Pattern ISO_PATTERN = Pattern.compile("((\\d{4})-(\\d{2})-(\\d{2})T(\\d{2}):(\\d{2}):(\\d{2})(?:[\\.,](\\d{1,3}))?(Z|[\\+-]\\d{2}(?::?\\d{2})?Z?)?)");

    /**
     * number must be non-negative, because only the upper bound is checked.
     */
    public static String getArgOrNull(final int number, final String[] args) {
        if (number >= args.length) {
            return null;
        }
        final String e = args[number];
        if (e == null) {
            return null;
        }
        if (e.length() > 0) {
            return e;
        }
        return null;
    }

    public static Date parseIsoDate(final String... strings) {
        // A missing date or time part stays -1 and is still set; the default lenient Calendar
        // rolls it into the next larger field instead of rejecting it.
        int year = -1;
        final String arg0 = getArgOrNull(0, strings);
        if (arg0 != null) {
            year = Integer.parseInt(arg0);
        }
        int month = -1;
        final String arg1 = getArgOrNull(1, strings);
        if (arg1 != null) {
            month = Integer.parseInt(arg1);
        }

        int day = -1;
        final String arg2 = getArgOrNull(2, strings);
        if (arg2 != null) {
            day = Integer.parseInt(arg2);
        }

        int hour = -1;
        final String arg3 = getArgOrNull(3, strings);
        if (arg3 != null) {
            hour = Integer.parseInt(arg3);
        }

        int minute = -1;
        final String arg4 = getArgOrNull(4, strings);
        if (arg4 != null) {
            minute = Integer.parseInt(arg4);
        }

        int second = -1;
        final String arg5 = getArgOrNull(5, strings);
        if (arg5 != null) {
            second = Integer.parseInt(arg5);
        }

        int millisecond = 0;
        final String arg6 = getArgOrNull(6, strings);
        if (arg6 != null) {
            try {
                // pad the fraction to three digits, so "5" means 500 ms
                millisecond = Integer.parseInt((arg6 + "000").substring(0, 3));
            } catch (final NumberFormatException e) {
            }
        }
        TimeZone tz;
        final String arg7 = getArgOrNull(7, strings);
        if (arg7 == null) {
            tz = TimeZone.getDefault();
        } else if ("Z".equals(arg7)) {
            tz = TimeZone.getTimeZone("GMT");
        } else {
            // An offset such as +05:30 becomes the custom ID GMT+05:30.
            tz = TimeZone.getTimeZone("GMT" + arg7);

        }
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // Calendar months count from zero, so a month of 02 becomes 1.
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, millisecond);
        // Setting the zone after the fields still applies, because the calendar computes the
        // instant from its fields only when getTimeInMillis runs.
        c.setTimeZone(tz);
        return new Date(c.getTimeInMillis());
    }
}
