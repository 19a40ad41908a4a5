// Stand-in for com.onesignal:onesignal (OneSignal 5, INotificationClickEvent).
package com.onesignal.notifications;

public interface INotificationClickEvent {
    INotification getNotification();

    INotificationClickResult getResult();
}
