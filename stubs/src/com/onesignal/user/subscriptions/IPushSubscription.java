// Stand-in for OneSignal 5's push subscription (com.onesignal:onesignal, see OneSignal.java).
package com.onesignal.user.subscriptions;

public interface IPushSubscription {
    /** The subscription id; "" while the device has no push subscription (always, here). */
    String getId();
}
