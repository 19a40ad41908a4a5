/*
 * Formats the current time and parses such text back with one shared pattern, and makes random
 * six-digit codes.
 */
package com.drarovel.all_in_one.multiService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Date text for the 5-minute OTP throttle (SessionManager.lastAccessOTP) and the 6-digit code the
 * OTP screens type in for numbers whose OTP check is skipped.
 */
public class MenaMeUtill {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDate() {
        // Both methods use the device's default time zone, so a string made here parses back to
        // the same instant.
        return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(new Date());
    }

    public static Date getDateFromString(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            // Unparseable text yields the epoch, so an elapsed-time check treats it as long past.
            return new Date(0);
        }
    }

    public static String getRandomString() {
        // nextInt gives 0 to 999999 and %06d pads with zeros, so 42 becomes "000042".
        return String.format(Locale.ENGLISH, "%06d", new Random().nextInt(1000000));
    }
}
