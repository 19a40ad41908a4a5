/*
 * Binds the EnterCardPayu view fields to their layout ids and clears them again on unbind.
 * ButterKnife.bind(this) in EnterCardPayu reaches this class through the activity's decor view.
 * Each lookup throws an exception naming the field if its id is absent from the layout.
 */
package com.drarovel.all_in_one.taxi.activities.payu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class EnterCardPayu_ViewBinding implements Unbinder {
  private EnterCardPayu target;

  public EnterCardPayu_ViewBinding(EnterCardPayu target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required, so a layout missing any of these ids stops the binding at that field.
   */
  public EnterCardPayu_ViewBinding(EnterCardPayu target, View source) {
    this.target = target;

    target.edt_card_number = (EditText) Utils.findRequiredViewAsType(source, R.id.edt_card_number, "field 'edt_card_number'", EditText.class);
    target.date_edit = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.date_edit, "field 'date_edit'"), R.id.date_edit, "field 'date_edit'", EditText.class);
    target.cvv_edit = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.cvv_edit, "field 'cvv_edit'"), R.id.cvv_edit, "field 'cvv_edit'", EditText.class);
    target.btnNext = (Button) Utils.castView(Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext'"), R.id.btnNext, "field 'btnNext'", Button.class);
    target.llBack = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.llBack, "field 'llBack'"), R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.edt_card_name = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.edt_card_name, "field 'edt_card_name'"), R.id.edt_card_name, "field 'edt_card_name'", EditText.class);
  }

  /**
   * Clearing target first makes a second unbind throw IllegalStateException instead of nulling the
   * fields twice.
   */
  @Override
  public void unbind() {
    EnterCardPayu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_card_number = null;
    target.date_edit = null;
    target.cvv_edit = null;
    target.btnNext = null;
    target.llBack = null;
    target.edt_card_name = null;
  }
}
