// Stand-in for com.onesignal:onesignal (IPushSubscription): this device's push subscription. It has an id,
// as the SDK's once subscribed; without OneSignal's servers no push token is issued, so the token stays ""
// and it is not opted in.
package com.onesignal.user.subscriptions;

public interface IPushSubscription {
    String getId();

    String getToken();

    boolean getOptedIn();
}
