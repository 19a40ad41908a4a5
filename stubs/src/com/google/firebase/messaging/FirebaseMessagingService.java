// Stand-in for com.google.firebase:firebase-messaging (FirebaseMessagingService), not served: the service the
// app subclasses to receive pushes and new tokens. No push reaches this machine; a test may call the
// callbacks with a RemoteMessage it builds.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
