// Stand-in for com.onesignal:onesignal (OneSignal 5, INotificationsManager).
package com.onesignal.notifications;

/**
 * Declares only part of OneSignal's INotificationsManager: the SDK's methods for removing
 * listeners and for push permission are absent here.
 */
public interface INotificationsManager {
    void clearAllNotifications();

    void addForegroundLifecycleListener(INotificationLifecycleListener listener);

    void addClickListener(INotificationClickListener listener);
}
