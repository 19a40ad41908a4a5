/*
 * Implements ExpirationInfo with two steps: launchWelcome opens WelcomeActivity with this object
 * as the "expire" extra, and showWelcomeDialog shows a message dialog on a given WelcomeActivity
 * whose OK button goes to an OkClickListener holding that activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.testfairy.activities.WelcomeActivity;

public final class WelcomeNavigator implements ExpirationInfo {

    @Override
    public final void launchWelcome(Activity activityInstance) {
        Intent myIntent = new Intent(activityInstance, WelcomeActivity.class);
        myIntent.putExtra("expire", this);
        // With CLEAR_TOP, if a WelcomeActivity is already in the task, the activities above it are
        // finished rather than stacking a new copy over them.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityInstance.startActivity(myIntent);
        // Passing zero for both animation resources turns off the enter and exit transition.
        activityInstance.overridePendingTransition(0, 0);
    }

    @Override
    public final void showWelcomeDialog(final WelcomeActivity welcomeActivity) {
        Log.v("TESTFAIRYSDK", FeedbackStrings.dialogLogText);
        OkClickListener okListener = new OkClickListener(0);
        okListener.activity = welcomeActivity;
        AlertDialog.Builder dlgAlert = DialogBuilders.newBuilder(welcomeActivity);
        dlgAlert.setMessage(FeedbackStrings.dialogMessage);
        dlgAlert.setTitle(FeedbackStrings.dialogTitle);
        dlgAlert.setPositiveButton("OK", okListener);
        // With cancel disabled, Back and outside taps do not dismiss the dialog, so OK is the way
        // to close it.
        dlgAlert.setCancelable(false);

        dlgAlert.create().show();
    }
}
