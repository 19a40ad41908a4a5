// Stand-in for com.onesignal:onesignal (OneSignal 5, IDisplayableMutableNotification).
package com.onesignal.notifications;

import androidx.core.app.NotificationCompat;

/**
 * Unlike OneSignal's interface, this one declares no display() method.
 */
public interface IDisplayableMutableNotification extends INotification {
    void setExtender(NotificationCompat.Extender extender);
}
