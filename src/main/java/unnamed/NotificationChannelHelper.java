/*
 * Builds the app's high-importance notification channel and gives it a fixed vibration pattern;
 * callers create the channel first and configure it before Android registers it.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel the app posts its notifications on ("my_channel_01"). Android 8 and later only.
 */
public final class NotificationChannelHelper {

    private NotificationChannelHelper() {
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel("my_channel_01", "Notifications", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Gives the channel the same buzz pattern the notifications set on older Android.
     */
    public static void configureChannel(NotificationChannel channel) {
        channel.enableVibration(true);
        // Android reads the array as alternating off and on times in milliseconds, starting with
        // off, so these nine entries give four 500 ms buzzes.
        channel.setVibrationPattern(new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500});
    }
}
