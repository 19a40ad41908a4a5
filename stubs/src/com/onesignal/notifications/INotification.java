// Stand-in for com.onesignal:onesignal (OneSignal 5, INotification): the parts of a push the app reads.
package com.onesignal.notifications;

import org.json.JSONObject;

public interface INotification {
    String getTitle();

    String getBody();

    String getLargeIcon();

    JSONObject getAdditionalData();
}
