// Stand-in for com.onesignal:onesignal (OneSignal 5, INotificationClickResult).
package com.onesignal.notifications;

public interface INotificationClickResult {
    String getActionId();
}
