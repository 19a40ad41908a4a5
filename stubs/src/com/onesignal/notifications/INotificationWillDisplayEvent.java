// Stand-in for com.onesignal:onesignal (OneSignal 5, INotificationWillDisplayEvent).
package com.onesignal.notifications;

public interface INotificationWillDisplayEvent {
    INotification getNotification();

    void preventDefault();
}
