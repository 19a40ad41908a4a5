/*
 * Turns a millisecond timestamp into relative text, computed in the constructor and again on each
 * calculateTime call; a timestamp in the future reads as just now.
 */
package com.drarovel.all_in_one.zaman;

/**
 * The time elapsed since a timestamp (milliseconds), as text such as "5 minutes ago".
 */
public class ZamanUtil {
    private String time;

    public ZamanUtil(long timestamp) {
        calculateTime(timestamp);
    }

    public void calculateTime(long timestamp) {
        long seconds = Math.max(0, (System.currentTimeMillis() - timestamp) / 1000);
        if (seconds < 60) { time = "just now"; return; }
        long[] sizes = {60, 3600, 86400, 2592000, 31536000};
        String[] names = {"minute", "hour", "day", "month", "year"};
        int i = sizes.length - 1;
        while (seconds < sizes[i]) i--;
        long n = seconds / sizes[i];
        time = n + " " + names[i] + (n == 1 ? "" : "s") + " ago";
    }

    public String getTime() {
        return time;
    }
}
