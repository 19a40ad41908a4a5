// Stand-in for com.onesignal:onesignal (OneSignal 5, INotificationReceivedEvent).
package com.onesignal.notifications;

import android.content.Context;

public interface INotificationReceivedEvent {
    Context getContext();

    IDisplayableMutableNotification getNotification();

    void preventDefault();
}
