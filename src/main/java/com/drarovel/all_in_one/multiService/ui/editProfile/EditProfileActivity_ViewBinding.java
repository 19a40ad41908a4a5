/*
 * Links the activity's annotated fields to views in its layout by id, and clears them again on
 * unbind. Only the first-name field is required; each other lookup is optional and leaves its
 * field null if the view is absent.
 */
package com.drarovel.all_in_one.multiService.ui.editProfile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.hbb20.CountryCodePicker;
import butterknife.internal.Utils;


public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // A required lookup throws when the view is missing, while the optional lookups below just
    // assign null.
    target.your_first_name_edit = Utils.findRequiredViewAsType(source, R.id.your_first_name_edit, "field 'your_first_name_edit'", EditText.class);
    target.your_last_name_edit = Utils.findOptionalViewAsType(source, R.id.your_last_name_edit, "field 'your_last_name_edit'", EditText.class);
    target.ivDriverImage = Utils.findOptionalViewAsType(source, R.id.ivDriverImage, "field 'ivDriverImage'", ImageView.class);
    target.driver_image = Utils.findOptionalViewAsType(source, R.id.driver_image, "field 'driver_image'", CardView.class);
    target.ccp = Utils.findOptionalViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.edt_enter_phone = Utils.findOptionalViewAsType(source, R.id.edt_enter_phone, "field 'edt_enter_phone'", EditText.class);
    target.email_edttt = Utils.findOptionalViewAsType(source, R.id.email_edttt, "field 'email_edttt'", EditText.class);
    target.llBack = Utils.findOptionalViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.ll_register = Utils.findOptionalViewAsType(source, R.id.ll_register, "field 'll_register'", Button.class);
  }

  /**
   * Nulls each bound field so the activity no longer holds its views; a second unbind throws,
   * because target is already cleared.
   */
  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.your_first_name_edit = null;
    target.your_last_name_edit = null;
    target.ivDriverImage = null;
    target.driver_image = null;
    target.ccp = null;
    target.edt_enter_phone = null;
    target.email_edttt = null;
    target.llBack = null;
    target.ll_register = null;
  }
}
