/*
 * Each static method forwards to the matching android.util.Log level with no filtering or
 * formatting, so whether a message appears depends only on the platform's log level for that tag.
 */
package com.drarovel.all_in_one.common;

/**
 * The app's log calls, passed on to android.util.Log with the same tag and message.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }
}
