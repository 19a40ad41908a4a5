/*
 * Handles clicks for the time picker dialog, with the action fixed at construction. Actions 0 to 2
 * pass their own index to the dialog, 3 reports the time to the host activity and dismisses, 4
 * cancels the dialog, and any other value toggles AM/PM.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int action;
    public final TimePickerDialog dialog;

    public TimePickerClickListener(TimePickerDialog timePickerDialog, int action) {
        this.action = action;
        this.dialog = timePickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    int ignored = TimePickerDialog.t0;
                    this.dialog.o(0, true, false, true);
                    this.dialog.v();
                    return;
                }
            case 1:
                {
                    int ignored = TimePickerDialog.t0;
                    this.dialog.o(1, true, false, true);
                    this.dialog.v();
                    return;
                }
            case 2:
                {
                    int ignored = TimePickerDialog.t0;
                    this.dialog.o(2, true, false, true);
                    this.dialog.v();
                    return;
                }
            case 3:
                {
                    if (!this.dialog.i0 || !this.dialog.j()) {
                        this.dialog.v();
                    } else {
                        this.dialog.c(false);
                    }
                    // The host activity must implement OnTimeSetListener or the cast throws. With
                    // no activity the time is not reported, but the dialog is still dismissed.
                    FragmentActivity activity = this.dialog.a;
                    if (activity != null) {
                        RadialPickerLayout layout = this.dialog.I;
                        ((OnTimeSetListener) activity).onTimeSet(layout, layout.getHours(), this.dialog.I.getMinutes(), this.dialog.I.getSeconds());
                    }
                    this.dialog.dismiss();
                    return;
                }
            case 4:
                this.dialog.v();
                // getDialog may return null, so cancel runs only when a dialog exists.
                if (this.dialog.getDialog() != null) {
                    this.dialog.getDialog().cancel();
                }
                return;
            default:
                // Skipped when g or i returns true. Otherwise 0 becomes 1, 1 becomes 0, and any
                // other value is set back unchanged.
                if (!this.dialog.g() && !this.dialog.i()) {
                    this.dialog.v();
                    int amOrPm = this.dialog.I.getIsCurrentlyAmOrPm();
                    int amOrPmNew = amOrPm != 0 ? amOrPm != 1 ? amOrPm : 0 : 1;
                    this.dialog.I.setAmOrPm(amOrPmNew);
                }
                return;
        }
    }
}
