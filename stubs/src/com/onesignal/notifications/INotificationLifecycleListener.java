// Stand-in for com.onesignal:onesignal (OneSignal 5, INotificationLifecycleListener).
package com.onesignal.notifications;

public interface INotificationLifecycleListener {
    void onWillDisplay(INotificationWillDisplayEvent event);
}
