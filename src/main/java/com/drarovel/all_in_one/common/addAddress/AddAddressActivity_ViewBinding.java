/*
 * Looks up each view by id in a source view, casts it, and assigns it to the matching activity
 * field. unbind nulls those fields. The one-argument constructor searches the window's decor view,
 * so it must run after setContentView. Required lookups throw when an id is missing or the view
 * has another type.
 */
package com.drarovel.all_in_one.common.addAddress;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.ll_enter_address = Utils.castView(Utils.findRequiredView(source, R.id.ll_enter_address, "field 'll_enter_address'"), R.id.ll_enter_address, "field 'll_enter_address'", RelativeLayout.class);
    target.txt_address = Utils.castView(Utils.findRequiredView(source, R.id.txt_address, "field 'txt_address'"), R.id.txt_address, "field 'txt_address'", TextView.class);
    target.edt_officename = Utils.castView(Utils.findRequiredView(source, R.id.edt_officename, "field 'edt_officename'"), R.id.edt_officename, "field 'edt_officename'", EditText.class);
    target.edt_floor = Utils.castView(Utils.findRequiredView(source, R.id.edt_floor, "field 'edt_floor'"), R.id.edt_floor, "field 'edt_floor'", EditText.class);
    target.edt_tower = Utils.castView(Utils.findRequiredView(source, R.id.edt_tower, "field 'edt_tower'"), R.id.edt_tower, "field 'edt_tower'", EditText.class);
    target.edt_landmark = Utils.castView(Utils.findRequiredView(source, R.id.edt_landmark, "field 'edt_landmark'"), R.id.edt_landmark, "field 'edt_landmark'", EditText.class);
    // The layout id serach is bound to the field search.
    target.search = Utils.castView(Utils.findRequiredView(source, R.id.serach, "field 'search'"), R.id.serach, "field 'search'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the activity.
    this.target = null;

    target.btn_confirm = null;
    target.ll_enter_address = null;
    target.txt_address = null;
    target.edt_officename = null;
    target.edt_floor = null;
    target.edt_tower = null;
    target.edt_landmark = null;
    target.search = null;
  }
}
