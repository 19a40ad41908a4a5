/*
 * Serves many screens with one click-listener class: the type chosen at construction picks the
 * handler, and target is cast to the class that handler expects. Most cases pass the target and
 * the clicked View to a static handler on an activity or dialog. A few act on the target directly:
 * toggling a popup, clearing an input error or a field, flipping password masking, or invoking a
 * stored callback.
 */
package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.drarovel.all_in_one.ConsentUserBottomDialog;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity;
import com.drarovel.all_in_one.delivery.AddStopsDelivery;
import com.drarovel.all_in_one.delivery.CheckOutActivity;
import com.drarovel.all_in_one.delivery.DropLoacationActivity;
import com.drarovel.all_in_one.delivery.HolderLocationLayout;
import com.drarovel.all_in_one.multiService.ui.docpackage.PhotoUploaderActivity;
import com.drarovel.all_in_one.multiService.ui.forgotpassword.NewForgotPassoword;
import com.drarovel.all_in_one.taxi.CheckOutFavDriver;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.ChatActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.FavouriteDriverActivity;
import com.drarovel.all_in_one.taxi.activities.PlacePickerActivity;
import com.drarovel.all_in_one.taxi.activities.PlacePickerOldTaxiDesign;
import com.drarovel.all_in_one.taxi.activities.PriceCardActivity;
import com.drarovel.all_in_one.taxi.activities.SettingsActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity;
import com.drarovel.all_in_one.taxi.activities.payu.CardListPayYou;
import com.drarovel.all_in_one.taxiNewDesigns.rental.RentalCheckoutActivity;
import com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses.ViewListSavedAddress;
import com.stripe.android.paymentsheet.ui.PrimaryButton;
import com.stripe.android.view.CardBrandView;

import kotlin.jvm.functions.Function0;

public final class ClickDispatcher implements View.OnClickListener {
   public final Object target;
   public final int type;

   /**
    * The pairing of obj and i is not checked here; a target of the wrong class fails only at click
    * time, with a ClassCastException.
    */
   public ClickDispatcher(Object obj, int i) {
      this.type = i;
      this.target = obj;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
         case 0:
            AddAddressActivity.onConfirmClick((AddAddressActivity)this.target, view);
            break;
         case 1:
            AddStopsActivity.onViewClicked((AddStopsActivity)this.target, view);
            break;
         case 2:
            AddStopsDelivery.onAddStopClicked((AddStopsDelivery)this.target, view);
            break;
         case 3: {
            // The same view opens and closes the popup, so successive clicks alternate between
            // show and dismiss.
            ListPopupWindow popup = ((CardBrandView)this.target).c;
            if (popup.isShowing()) {
               popup.dismiss();
            } else {
               popup.show();
            }
            break;
         }
         case 4:
            CardListActivity.onPaymentMethodClick((CardListActivity)this.target, view);
            break;
         case 5:
            CardListPayYou.openAddCard((CardListPayYou)this.target, view);
            break;
         case 6:
            ChatActivity.sendChatMessage((ChatActivity)this.target, view);
            break;
         case 7:
            CheckOutActivity.onListenerClick((CheckOutActivity)this.target, view);
            break;
         case 8:
            CheckOutFavDriver.onBackClicked((CheckOutFavDriver)this.target, view);
            break;
         case 9:
            ((InputErrorHolder)this.target).textInputLayout.setError(null);
            break;
         case 10: {
            ClearTextDelegate delegate = (ClearTextDelegate)this.target;
            // With no EditText attached the click does nothing, and refreshState is not called
            // either.
            EditText editText = delegate.editText;
            if (editText != null) {
               Editable text = editText.getText();
               // getText may return null, so clear is guarded, but refreshState still runs so the
               // delegate's state follows the field.
               if (text != null) {
                  text.clear();
               }
               delegate.refreshState();
            }
            break;
         }
         case 11:
            ConsentUserBottomDialog.onViewClicked((ConsentUserBottomDialog)this.target, view);
            break;
         case 12:
            DropLoacationActivity.handleSelectClick((DropLoacationActivity)this.target, view);
            break;
         case 13:
            ((ClickReceiver)this.target).handleClick();
            break;
         case 14:
            FareActivity.onBottomButtonClicked((FareActivity)this.target, view);
            break;
         case 15:
            FavouriteDriverActivity.onBackClick((FavouriteDriverActivity)this.target, view);
            break;
         case 16: {
            // The callback takes no arguments, so the clicked view is not passed on.
            Function0 callback = (Function0)this.target;
            callback.invoke();
            break;
         }
         case 17:
            HolderLocationLayout.showCountryDialog((HolderLocationLayout)this.target, view);
            break;
         case 18:
            ((ClickStub)this.target).onClicked();
            throw null;
         case 19:
            NewForgotPassoword.onBackClicked((NewForgotPassoword)this.target, view);
            break;
         case 20: {
            PasswordToggleDelegate toggle = (PasswordToggleDelegate)this.target;
            TextView field = toggle.editText;
            if (field != null) {
               // The cursor position is read before the masking changes so that it can be put back
               // afterwards.
               int selectionEnd = field.getSelectionEnd();
               TextView current = toggle.editText;
               // If the field is masked now, masking is removed to show the text; otherwise the
               // shared password masking instance is applied.
               if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                  toggle.editText.setTransformationMethod(null);
               } else {
                  toggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
               }
               // getSelectionEnd gives -1 when there is no cursor, and setSelection would reject
               // that, so the position is restored only when it is zero or more.
               if (selectionEnd >= 0) {
                  toggle.editText.setSelection(selectionEnd);
               }
               // Refreshes the delegate after the flip so its state matches the new masking.
               toggle.refreshState();
            }
            break;
         }
         case 21:
            PhotoUploaderActivity.onViewClicked((PhotoUploaderActivity)this.target, view);
            break;
         case 22:
            PlacePickerActivity.forwardSaveClick((PlacePickerActivity)this.target, view);
            break;
         case 23:
            PlacePickerOldTaxiDesign.handleOpenPickerClick((PlacePickerOldTaxiDesign)this.target, view);
            break;
         case 24:
            PriceCardActivity.showAreaDialog((PriceCardActivity)this.target, view);
            break;
         case 25: {
            ButtonModel model = (ButtonModel)this.target;
            int buttonState = PrimaryButton.J;
            // Only the model's onClick callback runs; the clicked view is not used.
            model.onClick.invoke();
            break;
         }
         case 26:
            RentalCheckoutActivity.onViewClicked((RentalCheckoutActivity)this.target, view);
            break;
         case 27:
            SettingsActivity.onViewClicked((SettingsActivity)this.target, view);
            break;
         case 28:
            ViewListSavedAddress.onAddPlaceClicked((ViewListSavedAddress)this.target, view);
            break;
         // Every type without its own case lands here, including negative values and values above
         // 28, so target must then be a WalletActivity.
         default:
            WalletActivity.runFinish((WalletActivity)this.target, view);
      }
   }
}
