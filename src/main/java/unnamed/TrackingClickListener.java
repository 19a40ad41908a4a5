/*
 * Dialog click listener that holds an array of checked items. Mode 0 passes each click to
 * TrackingActivity.dismissCancelChoice and any other mode passes it to
 * TrackingActivity.confirmCancel, along with the dialog and the which value.
 */
package unnamed;

import android.content.DialogInterface;

import com.drarovel.all_in_one.taxi.activities.TrackingActivity;

public final class TrackingClickListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final boolean[] checkedItems;
   
   public TrackingClickListener(boolean[] check, int count) {
    this.mode = count;
    this.checkedItems = check;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
     switch(this.mode) {
        case 0:
              TrackingActivity.dismissCancelChoice(this.checkedItems, dialog, which);
              return;
        default:
              TrackingActivity.confirmCancel(this.checkedItems, dialog, which);
     }
   }
}
