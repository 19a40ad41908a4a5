/*
 * Connects the fields of AddCardActivity to views in its layout and later clears them, as a
 * ButterKnife Unbinder. The one-argument constructor hands the activity's window decor view to the
 * two-argument one, which looks up each id in that view and casts the result to the field's type.
 * A missing view or a wrong type fails at once, naming the field. unbind() clears every bound
 * field, and it must be called at most once per binding.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // The lookup searches the decor view, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
    this.target = target;

    // This lookup and cast happen in one call, while the fields below first find the view and then
    // cast it separately.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.edtCardNumber = Utils.castView(Utils.findRequiredView(source, R.id.edt_card_number, "field 'edtCardNumber'"), R.id.edt_card_number, "field 'edtCardNumber'", EditText.class);
    target.edtExpiry = Utils.castView(Utils.findRequiredView(source, R.id.edt_expiry, "field 'edtExpiry'"), R.id.edt_expiry, "field 'edtExpiry'", EditText.class);
    target.edtCvv = Utils.castView(Utils.findRequiredView(source, R.id.edt_cvv, "field 'edtCvv'"), R.id.edt_cvv, "field 'edtCvv'", EditText.class);
    target.llSubmitAddCard = Utils.castView(Utils.findRequiredView(source, R.id.ll_submit_add_card, "field 'llSubmitAddCard'"), R.id.ll_submit_add_card, "field 'llSubmitAddCard'", LinearLayout.class);
    target.lvCards = Utils.castView(Utils.findRequiredView(source, R.id.lv_cards, "field 'lvCards'"), R.id.lv_cards, "field 'lvCards'", ListView.class);
    target.tvCard = Utils.castView(Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard'"), R.id.tv_card, "field 'tvCard'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a second unbind() fails the null
    // check above.
    this.target = null;

    target.back = null;
    target.edtCardNumber = null;
    target.edtExpiry = null;
    target.edtCvv = null;
    target.llSubmitAddCard = null;
    target.lvCards = null;
    target.tvCard = null;
  }
}
