// Stand-in for com.google.firebase:firebase-messaging (FirebaseMessagingService), not served: the service the
// app subclasses to receive pushes and new tokens. No push reaches this machine: the host starts the service
// that the manifest names for com.google.firebase.MESSAGING_EVENT with that intent (its extras are the push's
// data, handed to onMessageReceived) or with com.google.firebase.messaging.NEW_TOKEN (extra "token", handed to
// onNewToken), as Google Play services does on a device.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        // These handlers run on the main thread here, while the SDK calls them on a background
        // thread.
        if (ACTION_NEW_TOKEN.equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessageReceived(new RemoteMessage(intent.getExtras() == null ? new Bundle() : intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
