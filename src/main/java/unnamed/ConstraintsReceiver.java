/*
 * Broadcast receiver base that logs every intent it receives, then starts SystemAlarmService with
 * the ACTION_CONSTRAINTS_CHANGED action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class ConstraintsReceiver extends BroadcastReceiver {

    public static final String TAG = LoggingUtils.buildWorkTag("ConstraintProxy");

    @Override
    public final void onReceive(Context context, Intent intent) {
        LoggingUtils.getInstance().logDebug(TAG, "onReceive : " + intent);
        String commandTag = AlarmCommands.TAG;
        // The received intent's action is never inspected, so every broadcast leads to the same
        // service command.
        Intent constraintChangedIntent = new Intent(context, SystemAlarmService.class);
        constraintChangedIntent.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(constraintChangedIntent);
    }
}
