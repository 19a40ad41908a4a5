/*
 * Dialog button listener that dispatches on a kind fixed at construction. Kinds 0 and 1 pass the
 * SpecificTripDetailsActivity target and its EditText to showCouponToast or sendInvoiceEmail. Any
 * other kind passes target as a DialogHost and view as an Activity to DialogClickHandler. In every
 * case the dialog and button index are forwarded unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Typed as KeyEvent.Callback so that either an EditText or an Activity fits, since both
     * implement that interface.
     */
    public final KeyEvent.Callback view;

    public DialogClickListener(final Object target, final KeyEvent.Callback view, final int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        switch (this.kind) {
            case 0:
                SpecificTripDetailsActivity.showCouponToast((SpecificTripDetailsActivity) this.target, (EditText) this.view, dialogInterface, i);
                break;
            case 1:
                SpecificTripDetailsActivity.sendInvoiceEmail((SpecificTripDetailsActivity) this.target, (EditText) this.view, dialogInterface, i);
                break;
            default:
                DialogClickHandler.handleClick((DialogHost) this.target, (Activity) this.view, dialogInterface, i);
                break;
        }
    }
}
