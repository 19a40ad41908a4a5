// Stand-in for com.onesignal:onesignal (IUserManager): the OneSignal user of this device.
package com.onesignal.user;

import com.onesignal.user.subscriptions.IPushSubscription;

public interface IUserManager {
    IPushSubscription getPushSubscription();

    void addTag(String key, String value);
}
