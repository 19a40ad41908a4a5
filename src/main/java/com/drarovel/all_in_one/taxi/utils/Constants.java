/*
 * Process-wide mutable flags. Because they are static, every screen shares them, and they reset
 * only when the process starts again.
 */
package com.drarovel.all_in_one.taxi.utils;

/**
 * App-wide flags: which ride screens are open, and rideLoaderActivity, 1 while the ride loader
 * waits for a driver to accept a new booking and 0 otherwise.
 */
public class Constants {

    public static boolean IS_MAINACTIVTY_OPEN = false;
    public static boolean IS_FARE_ACTIVITY_OPEN = false;
    public static boolean IS_TRACING_ACTIVITY_OPEN = false;
    public static int rideLoaderActivity = 0;
}
