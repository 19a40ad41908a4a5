/*
 * Receives each refreshed push registration token and stores it under "regId" in the app-private
 * "FireBase" preferences, replacing any token stored before.
 */
package com.drarovel.all_in_one.taxi.firebase;

import android.content.SharedPreferences;

import com.drarovel.all_in_one.common.Log;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseInstanceServi";


    public MyFirebaseInstanceService() {
    }

    @Override
    public void onNewToken(String s) {
        String refreshedToken = s;
        Log.d("TOKEN ", "new token received");

        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("FireBase", MODE_PRIVATE).edit();
        editor.putString("regId", refreshedToken);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in this process already sees the new token.
        editor.apply();

    }

}
