// Stand-in for com.onesignal:onesignal (IPushSubscription): this device's push subscription. Without
// OneSignal's servers none is ever made, so its id and token stay "" and it is not opted in, as the SDK
// reports before the subscription is created.
package com.onesignal.user.subscriptions;

public interface IPushSubscription {
    String getId();

    String getToken();

    boolean getOptedIn();
}
