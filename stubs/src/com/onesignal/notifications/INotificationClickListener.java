// Stand-in for com.onesignal:onesignal (OneSignal 5, INotificationClickListener).
package com.onesignal.notifications;

public interface INotificationClickListener {
    void onClick(INotificationClickEvent event);
}
