/*
 * Relays a ride update to the rest of the app and plays a notification sound: onReceive reads the
 * ride id and status extras, re-sends them in a broadcast with the action Config.BROADCASTNAME,
 * then plays the default notification ringtone.
 */
package com.drarovel.all_in_one.taxi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class MyBroadcastReceiver extends BroadcastReceiver {
    public MyBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer catch covers an intent with no extras, where getExtras() returns null; in that
        // case nothing is re-broadcast and no sound plays.
        try
        {

            String ride_status=intent.getExtras().getString("ride_status");
            String ride_id=intent.getExtras().getString("ride_id");



            Intent intent2 = new Intent(Config.BROADCASTNAME);
            intent2.putExtra("ride_id",ride_id);
            intent2.putExtra("ride_status",ride_status);
            context.sendBroadcast(intent2);
            // The sound has its own catch, so a failure to load or play the ringtone cannot undo
            // the broadcast sent just before.
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(context, notification);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
