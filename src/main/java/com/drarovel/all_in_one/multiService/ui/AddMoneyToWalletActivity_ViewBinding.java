/*
 * Connects AddMoneyToWalletActivity to its layout: the two-argument constructor fills seven view
 * fields, and unbind() reverses that once. Each lookup throws if its id is missing or the view has
 * a different class, so a layout change shows up when the binding is made. A second call to
 * unbind() throws.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


/**
 * Assigns AddMoneyToWalletActivity's view fields from the layout by id. unbind() nulls them again so the
 * activity stops holding the views.
 */
public class AddMoneyToWalletActivity_ViewBinding implements Unbinder {
  private AddMoneyToWalletActivity target;

  public AddMoneyToWalletActivity_ViewBinding(AddMoneyToWalletActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddMoneyToWalletActivity_ViewBinding(AddMoneyToWalletActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing or the view
    // is not a Button.
    target.txtAddMoney = Utils.findRequiredViewAsType(source, R.id.add_money, "field 'txtAddMoney'", Button.class);
    target.edEnterMoney = Utils.findRequiredViewAsType(source, R.id.ed_EnterMoney, "field 'edEnterMoney'", EditText.class);
    target.amFirstTxt = Utils.findRequiredViewAsType(source, R.id.am_first_txt, "field 'amFirstTxt'", TextView.class);
    target.amSecondTxt = Utils.findRequiredViewAsType(source, R.id.am_second_txt, "field 'amSecondTxt'", TextView.class);
    target.amThirdTxt = Utils.findRequiredViewAsType(source, R.id.am_third_txt, "field 'amThirdTxt'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddMoneyToWalletActivity target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.txtAddMoney = null;
    target.edEnterMoney = null;
    target.amFirstTxt = null;
    target.amSecondTxt = null;
    target.amThirdTxt = null;
    target.back = null;
    target.root = null;
  }
}
