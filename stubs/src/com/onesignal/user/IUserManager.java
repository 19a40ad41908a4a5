// Stand-in for OneSignal 5's user manager (com.onesignal:onesignal, see OneSignal.java): the push subscription.
package com.onesignal.user;

import com.onesignal.user.subscriptions.IPushSubscription;

public interface IUserManager {
    IPushSubscription getPushSubscription();
}
