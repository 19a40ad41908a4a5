/*
 * ButterKnife binder for the card screen: the constructor looks up nineteen required views by id,
 * casts each one to its field's type and stores it on the activity. unbind drops the target and
 * nulls the same nineteen fields so the views can be released. A missing id or a view of another
 * class throws during construction, and the quoted field text names the failing field in the
 * error.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class NewCardListActivity_ViewBinding implements Unbinder {
  private NewCardListActivity target;

  public NewCardListActivity_ViewBinding(NewCardListActivity target) {
    // The one-argument form binds against the activity's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NewCardListActivity_ViewBinding(NewCardListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call, and the
    // castView(findRequiredView(...)) form used below has the same effect.
    target.addcard = Utils.findRequiredViewAsType(source, R.id.add_card, "field 'addcard'", LinearLayout.class);
    target.carddetailstrip = Utils.castView(Utils.findRequiredView(source, R.id.carddetails_layout, "field 'carddetailstrip'"), R.id.carddetails_layout, "field 'carddetailstrip'", LinearLayout.class);
    target.securepayment = Utils.castView(Utils.findRequiredView(source, R.id.secure_payment, "field 'securepayment'"), R.id.secure_payment, "field 'securepayment'", LinearLayout.class);
    target.cardnumber = Utils.castView(Utils.findRequiredView(source, R.id.edt_card_number, "field 'cardnumber'"), R.id.edt_card_number, "field 'cardnumber'", EditText.class);
    target.cardholdername = Utils.castView(Utils.findRequiredView(source, R.id.edt_card_holder_name, "field 'cardholdername'"), R.id.edt_card_holder_name, "field 'cardholdername'", EditText.class);
    target.month = Utils.castView(Utils.findRequiredView(source, R.id.date_month, "field 'month'"), R.id.date_month, "field 'month'", EditText.class);
    target.year = Utils.castView(Utils.findRequiredView(source, R.id.date_year, "field 'year'"), R.id.date_year, "field 'year'", EditText.class);
    target.cvv = Utils.castView(Utils.findRequiredView(source, R.id.cvv_edit, "field 'cvv'"), R.id.cvv_edit, "field 'cvv'", EditText.class);
    // Each field takes whatever view holds the given id, even when the id and field names differ.
    // The quoted text in the call is what the error reports.
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.button_cancle, "field 'cancel'"), R.id.button_cancle, "field 'cancel'", Button.class);
    target.cardaddbutton = Utils.castView(Utils.findRequiredView(source, R.id.addcardbutton, "field 'cardaddbutton'"), R.id.addcardbutton, "field 'cardaddbutton'", Button.class);
    // CardView from androidx is required here, so the layout must declare that exact class or the
    // cast fails.
    target.cardView = Utils.castView(Utils.findRequiredView(source, R.id.cardview, "field 'cardView'"), R.id.cardview, "field 'cardView'", CardView.class);
    target.cardnumberview = Utils.castView(Utils.findRequiredView(source, R.id.card_number, "field 'cardnumberview'"), R.id.card_number, "field 'cardnumberview'", TextView.class);
    target.expirymonth_year = Utils.castView(Utils.findRequiredView(source, R.id.card_expiredatemonth, "field 'expirymonth_year'"), R.id.card_expiredatemonth, "field 'expirymonth_year'", TextView.class);
    target.nextbutton = Utils.castView(Utils.findRequiredView(source, R.id.next, "field 'nextbutton'"), R.id.next, "field 'nextbutton'", Button.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageView.class);
    // PlaceHolderView from com.sam.placer must be the view class in the layout for this cast to
    // pass.
    target.placeHolderView = Utils.castView(Utils.findRequiredView(source, R.id.placeholder, "field 'placeHolderView'"), R.id.placeholder, "field 'placeHolderView'", PlaceHolderView.class);
    target.headingone = Utils.castView(Utils.findRequiredView(source, R.id.heading_one, "field 'headingone'"), R.id.heading_one, "field 'headingone'", TextView.class);
    target.heading = Utils.castView(Utils.findRequiredView(source, R.id.heading, "field 'heading'"), R.id.heading, "field 'heading'", TextView.class);
    target.addcardtext = Utils.castView(Utils.findRequiredView(source, R.id.add_card_text, "field 'addcardtext'"), R.id.add_card_text, "field 'addcardtext'", TextView.class);
  }

  @Override
  public void unbind() {
    NewCardListActivity target = this.target;
    // Reading target before clearing it lets the nulling below run, while a repeated unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields mirror the constructor's list one for one. Any field added to binding
    // needs a matching line here, or its view stays referenced after unbind.
    target.addcard = null;
    target.carddetailstrip = null;
    target.securepayment = null;
    target.cardnumber = null;
    target.cardholdername = null;
    target.month = null;
    target.year = null;
    target.cvv = null;
    target.cancel = null;
    target.cardaddbutton = null;
    target.cardView = null;
    target.cardnumberview = null;
    target.expirymonth_year = null;
    target.nextbutton = null;
    target.back = null;
    target.placeHolderView = null;
    target.headingone = null;
    target.heading = null;
    target.addcardtext = null;
  }
}
