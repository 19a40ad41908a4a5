/*
 * Thin static wrappers that pass a tag and message straight to android.util.Log at error, info and
 * debug levels.
 */
package com.drarovel.all_in_one.multiService.utils;

import android.util.Log;

/**
 * Error, info and debug logging for the screens and helpers, passed on to android.util.Log.
 */
public class DrarovelLog {

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
