/*
 * A Runnable that shows the stored AlertDialog unless the stored WelcomeActivity is finishing;
 * both public fields must be set before run, since run dereferences them.
 */
package unnamed;

import android.app.AlertDialog;

import com.testfairy.activities.WelcomeActivity;

public final class WelcomeDialogShower implements Runnable {

    public AlertDialog dialog;
    public WelcomeActivity activity;

    public WelcomeDialogShower(int callCount) {
        this.callCount = callCount;
    }

    public final int callCount;


    @Override
    public final void run() {
        // Every callCount value, 0 or otherwise, leads to the same check-then-show step.
        switch (this.callCount) {
            case 0 :
                // The isFinishing check keeps the dialog from being shown for an activity that is
                // closing.
                if (!this.activity.isFinishing()) {
                    this.dialog.show();
                }
                return;
            case 1 :
            default :
                if (!this.activity.isFinishing()) {
                    this.dialog.show();
                }

                return;
        }
    }
}
