/*
 * Routes dialog button clicks to one of twenty handlers, so one listener class serves many
 * dialogs. The handler is chosen by the integer given at construction. The stored target is cast
 * to the type that case expects, so a target that does not match its type number throws
 * ClassCastException only when the button is clicked. Most cases pass the dialog and the clicked
 * index to a static method on the target's class. A few finish an activity or invoke a callback
 * directly.
 */
package unnamed;

import android.content.DialogInterface;

import com.drarovel.all_in_one.delivery.HolderLocationLayout;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.ui.demo.DemoActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.profile.ProfileScreenFragment;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.signup.FacebookSignUpActivity;
import com.drarovel.all_in_one.taxi.activities.CheckOutActivity;
import com.drarovel.all_in_one.taxi.activities.LoginActivity;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.ModuleSelectionScreen;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity;
import com.drarovel.all_in_one.taxi.activities.NormalSignUpActivity;
import com.drarovel.all_in_one.taxi.activities.SettingsActivity;
import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;
import com.drarovel.all_in_one.taxi.holders.HolderPaymentOption;
import com.canhub.cropper.CropImageActivity;
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity;

public final class ClickDispatcher2 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 18 have their own cases, and any other value
     * falls to the trip-cancel confirmation handler.
     */
    public final int type;
    /**
     * Its concrete type must match the branch chosen by type, since it is cast only when a click
     * arrives.
     */
    public final Object target;

    public ClickDispatcher2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                AddMoneyToWalletActivity.onPaymentMethodChosen((AddMoneyToWalletActivity) this.target, dialogInterface, i);
                return;
            case 1:
                ((ActivityHolder) this.target).activity.finish();
                return;
            case 2:
                CheckOutActivity.invokeAlertDialogOk((CheckOutActivity) this.target, dialogInterface, i);
                return;
            case 3:
                int cropActivityFlag = CropImageActivity.I;
                ((ResultCallback3) this.target).invoke(i == 0 ? CameraSource.CAMERA : CameraSource.GALLERY);
                return;
            case 4:
                DemoActivity.onInstructionsOk((DemoActivity) this.target, dialogInterface, i);
                return;
            case 5:
                FacebookSignUpActivity.onCountrySelected((FacebookSignUpActivity) this.target, dialogInterface, i);
                return;
            case 6:
                ((FinancialConnectionsSheetLiteActivity) this.target).finish();
                return;
            case 7:
                DialogHost.DialogClickHandler.handle((DialogHost) this.target, dialogInterface, i);
                return;
            case 8:
                HolderLocationLayout.onCountrySelected((HolderLocationLayout) this.target, dialogInterface, i);
                return;
            case 9:
                HolderPaymentOption.startSupportFromDialog((HolderPaymentOption) this.target, dialogInterface, i);
                return;
            case 10:
                IntroActivity.selectLanguageFromDialog((IntroActivity) this.target, dialogInterface, i);
                return;
            case 11:
                LoginActivity.onLanguageChosen((LoginActivity) this.target, dialogInterface, i);
                return;
            case 12:
                MainActivity.restartApp((MainActivity) this.target, dialogInterface, i);
                return;
            case 13:
                MainScreenActivity.selectLanguage((MainScreenActivity) this.target, dialogInterface, i);
                return;
            case 14:
                ModuleSelectionScreen.applyLanguageSelection((ModuleSelectionScreen) this.target, dialogInterface, i);
                return;
            case 15:
                NewMainActivity.onNavigationMenuDialogClick((NewMainActivity) this.target, dialogInterface, i);
                return;
            case 16:
                NormalSignUpActivity.onCountrySelected((NormalSignUpActivity) this.target, dialogInterface, i);
                return;
            case 17:
                ProfileScreenFragment.onLanguageSelected((ProfileScreenFragment) this.target, dialogInterface, i);
                return;
            case 18:
                SettingsActivity.onDialogClick((SettingsActivity) this.target, dialogInterface, i);
                return;
            // Any type outside 0 to 18, negatives included, lands here.
            default:
                SpecificTripDetailsActivity.confirmCancelDialog((SpecificTripDetailsActivity) this.target, dialogInterface, i);
                return;
        }
    }
}
