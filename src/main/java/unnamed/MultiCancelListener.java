/*
 * Handles a dialog cancel in one of four ways chosen by kind, casting target to the type that kind
 * expects. Kind 0 releases DialogTracker.active. Kind 1 forwards to the DialogFragment's onCancel
 * only when it holds a dialog. Kind 2 clears SessionManager2's activeDialog. Any other kind,
 * negative included, dismisses the dialog and finishes the feedback activity.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.hbb20.CountryCodePicker;
import com.testfairy.activities.ProvideFeedbackActivity;

public final class MultiCancelListener implements DialogInterface.OnCancelListener {
   public final int kind;
   public Object target;

   public MultiCancelListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      switch(this.kind) {
         case 0:
            DialogTracker.release(DialogTracker.active);

            ((CountryCodePicker)this.target).getDialogEventsListener();
            return;
         case 1:
            DialogFragment dialogFragment = (DialogFragment)this.target;
            if (dialogFragment.mDialog != null) {
               dialogFragment.onCancel(dialogFragment.mDialog);
            }
            return;
         case 2:
            ((SessionManager2)this.target).activeDialog = null;
            return;
         default:
            dialog.dismiss();

            ((ProvideFeedbackActivity)this.target).finish();
      }
   }

   public MultiCancelListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
