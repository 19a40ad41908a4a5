/*
 * Dialog dismiss listener whose behavior depends on an integer kind. Kind 0 records the dismissed
 * state and then queries a CountryCodePicker's dialog events listener. Any other kind forwards the
 * dismissal to a DialogFragment, but only while that fragment still holds a dialog.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.hbb20.CountryCodePicker;

public final class DismissDelegate implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                // The state is recorded before the picker is touched, so it is recorded even if
                // the cast below fails.
                DialogStateTracker.record(DialogStateTracker.dismissed);
                ((CountryCodePicker) this.target).getDialogEventsListener();
                break;
            }
            default: {
                final DialogFragment target = (DialogFragment)this.target;
                // With no dialog there is nothing to pass on, so the fragment's onDismiss is not
                // called at all.
                if (target.mDialog != null) {
                    target.onDismiss(target.mDialog);
                    break;
                }
                break;
            }
        }
    }
}
