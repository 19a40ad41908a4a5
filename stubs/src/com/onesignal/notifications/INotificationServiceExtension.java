// Stand-in for com.onesignal:onesignal (OneSignal 5, INotificationServiceExtension).
package com.onesignal.notifications;

public interface INotificationServiceExtension {
    void onNotificationReceived(INotificationReceivedEvent event);
}
