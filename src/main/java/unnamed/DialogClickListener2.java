/*
 * One DialogInterface.OnClickListener class serves dialogs on many screens. The selector fixed at
 * construction picks which static handler receives the dialog and the clicked button on each
 * click. Selectors 0 to 28 have their own cases, and case 10 dismisses the dialog directly. Every
 * other value, negative ones included, goes to the default branch.
 */
package unnamed;

import android.content.DialogInterface;

import com.drarovel.all_in_one.delivery.AddStopsDelivery;
import com.drarovel.all_in_one.delivery.HolderLocationLayout;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.delivery.RideInfoActivity;
import com.drarovel.all_in_one.multiService.ui.demo.DemoActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.profile.ProfileScreenFragment;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.signup.FacebookSignUpActivity;
import com.drarovel.all_in_one.taxi.activities.EditProfileActivity;
import com.drarovel.all_in_one.taxi.activities.EditProfileActivityPopup;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.LoginActivity;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.ModuleSelectionScreen;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity;
import com.drarovel.all_in_one.taxi.activities.SettingsActivity;
import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity;
import com.drarovel.all_in_one.taxi.holders.HolderPaymentOption;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

	/**
	 * Selector chosen by whoever creates the listener; it stays fixed for the listener's lifetime.
	 */
	public final int which;

	public DialogClickListener2(int which) {
		this.which = which;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {

		// The switch uses the field, not the click argument; the platform's button index arrives
		// as id and is passed to each handler unchanged.
		switch (which) {
			case 0:
				AddStopsActivity.dismissDialog(dialog, id);
				// Each case ends in return rather than break; dropping one would run the next
				// case's handler on the same click.
				return;  case 1:
				AddStopsDelivery.cancelDialog(dialog, id);
				return;  case 2:
				DemoActivity.onInstructionsCancel(dialog, id);
				return;  case 3:
				EditProfileActivity.dismissPickerDialog(dialog, id);
				return;  case 4:
				EditProfileActivity.dismissCountryDialog(dialog, id);
				return;  case 5:
				EditProfileActivityPopup.dismissDialog(dialog, id);
				return;  case 6:
				EditProfileActivityPopup.dismissPickerDialog(dialog, id);
				return;  case 7:
				FacebookSignUpActivity.onDismissDialog(dialog, id);
				return;  case 8:
				FareActivity.dismissSelectionDialog(dialog, id);
				return;  case 9:
				FareActivity.dismissPaymentDialog(dialog, id);
				// Case 10 needs no screen-specific handler, so it closes the dialog itself.
				return;  case 10:
				dialog.dismiss();
				return;  case 11:
				HolderLocationLayout.dismissDialog(dialog, id);
				return;  case 12:
				HolderPaymentOption.dismissDialog(dialog, id);
				return;  case 13:
				IntroActivity.dismissDialog(dialog, id);
				return;  case 14:
				LoginActivity.dismissChoiceDialog(dialog, id);
				return;  case 15:
				LoginActivity.ignoreDialogChoice(dialog, id);
				return;  case 16:
				MainActivity.cancelDialog(dialog, id);
				return;  case 17:
				MainScreenActivity.dismissDialog(dialog, id);
				return;  case 18:
				ModuleSelectionScreen.dismissDialog(dialog, id);
				return;  case 19:
				NewMainActivity.onNavigationDialogClick(dialog, id);
				return;  case 20:
				NewTaxiHomeActivity.dismissDialog(dialog, id);
				return;  case 21:
				NewTaxiHomeActivity.onDialogDismissClick(dialog, id);
				return;  case 22:
				ProfileScreenFragment.dismissDialog(dialog, id);
				return;  case 23:
				RideInfoActivity.dismissDialog(dialog, id);
				return;  case 24:
				SettingsActivity.dismissDialog(dialog, id);
				return;  case 25:
				SpecificTripDetailsActivity.cancelInvoiceDialog(dialog, id);
				return;  case 26:
				SpecificTripDetailsActivity.cancelCouponDialog(dialog, id);
				return;  case 27:
				SpecificTripDetailsActivity.dismissCancelDialog(dialog, id);
				return;  case 28:
				TrackingActivity.dismissOtpDialog(dialog, id);
				// Any selector outside 0 to 28 lands here, for example 29, 42 or -1 all reach
				// cancelAmountDialog. A new case therefore takes over whichever of those values it
				// uses from this default.
				return;  default:
				TrackingActivity.cancelAmountDialog(dialog, id);
		}
	}
}
