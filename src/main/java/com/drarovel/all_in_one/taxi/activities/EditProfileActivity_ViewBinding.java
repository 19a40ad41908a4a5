/*
 * Attaches the EditProfileActivity's view fields to views in its layout and later detaches them.
 * Each field is filled by finding its id under a source view and checking that the found view has
 * the field's class. The ids and types match the popup binding one for one, so both screens'
 * layouts must provide the same set. The activity holds the Unbinder and calls unbind a single
 * time; the stored target ties construction to that call.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;

import de.hdodenhof.circleimageview.CircleImageView;
import butterknife.internal.Utils;


public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live. unbind sets it to null first, so it also serves as the
   * already-unbound flag.
   */
  private EditProfileActivity target;

  /**
   * Uses the activity window's decor view as the search root, which covers the content only after
   * setContentView has run; otherwise the first lookup throws.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view and writes straight into the activity's non-private fields, so only
   * views under source can be bound.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another class. One bad id therefore aborts the constructor; for example, a layout
    // without phone_txt leaves radio1 and every later field unset.
    target.save = (TextView) Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.back = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", LinearLayout.class);
    target.ivProfilePicUpload = (CircleImageView) Utils.castView(Utils.findRequiredView(source, R.id.iv_profile_pic_upload, "field 'ivProfilePicUpload'"), R.id.iv_profile_pic_upload, "field 'ivProfilePicUpload'", CircleImageView.class);
    target.first_name_txt = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.first_name_txt, "field 'first_name_txt'"), R.id.first_name_txt, "field 'first_name_txt'", EditText.class);
    target.last_name_txt = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.last_name_txt, "field 'last_name_txt'"), R.id.last_name_txt, "field 'last_name_txt'", EditText.class);
    // progress_bar must resolve to a CardView; a ProgressBar under that id would fail the type
    // check.
    target.progressBar = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", CardView.class);
    target.emailAddressTxt = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.email_address_txt, "field 'emailAddressTxt'"), R.id.email_address_txt, "field 'emailAddressTxt'", EditText.class);
    target.edtLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.edt_layout, "field 'edtLayout'"), R.id.edt_layout, "field 'edtLayout'", LinearLayout.class);
    target.phoneTxt = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.phone_txt, "field 'phoneTxt'"), R.id.phone_txt, "field 'phoneTxt'", TextView.class);
    target.radio1 = (RadioButton) Utils.castView(Utils.findRequiredView(source, R.id.radio1, "field 'radio1'"), R.id.radio1, "field 'radio1'", RadioButton.class);
    target.editPhoneBtn = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.edit_phone_btn, "field 'editPhoneBtn'"), R.id.edit_phone_btn, "field 'editPhoneBtn'", LinearLayout.class);
    target.changePasswordLout = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.change_password_lout, "field 'changePasswordLout'"), R.id.change_password_lout, "field 'changePasswordLout'", LinearLayout.class);
    target.root = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.radioGroup = (RadioGroup) Utils.castView(Utils.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.llGenderLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.llGenderLayout, "field 'llGenderLayout'"), R.id.llGenderLayout, "field 'llGenderLayout'", LinearLayout.class);
    target.llSmokerLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.llSmokerLayout, "field 'llSmokerLayout'"), R.id.llSmokerLayout, "field 'llSmokerLayout'", LinearLayout.class);
    target.llAllowSmokerLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.llAllowSmokerLayout, "field 'llAllowSmokerLayout'"), R.id.llAllowSmokerLayout, "field 'llAllowSmokerLayout'", LinearLayout.class);
    target.radio2 = (RadioButton) Utils.castView(Utils.findRequiredView(source, R.id.radio2, "field 'radio2'"), R.id.radio2, "field 'radio2'", RadioButton.class);
    // The smoking RadioGroup and the separate smoker_ckbx CheckBox are both required here.
    // Removing either from the layout breaks binding for the whole screen.
    target.smoke_radio_group = (RadioGroup) Utils.castView(Utils.findRequiredView(source, R.id.smoke_radio_group, "field 'smoke_radio_group'"), R.id.smoke_radio_group, "field 'smoke_radio_group'", RadioGroup.class);
    target.radio_smoke = (RadioButton) Utils.castView(Utils.findRequiredView(source, R.id.radio_smoke, "field 'radio_smoke'"), R.id.radio_smoke, "field 'radio_smoke'", RadioButton.class);
    target.radio_non_smoker = (RadioButton) Utils.castView(Utils.findRequiredView(source, R.id.radio_non_smoker, "field 'radio_non_smoker'"), R.id.radio_non_smoker, "field 'radio_non_smoker'", RadioButton.class);
    target.smoker_ckbx = (CheckBox) Utils.castView(Utils.findRequiredView(source, R.id.smoker_ckbx, "field 'smoker_ckbx'"), R.id.smoker_ckbx, "field 'smoker_ckbx'", CheckBox.class);
    // The id chnage_phone must match the layout resource exactly as spelled. It is a separate id
    // from change_password_lout and edit_phone_btn.
    target.chnage_phone = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.chnage_phone, "field 'chnage_phone'"), R.id.chnage_phone, "field 'chnage_phone'", LinearLayout.class);
    target.llPhoneVerifyLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'"), R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'", LinearLayout.class);
    target.tvSelectPhone = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tvSelectPhone, "field 'tvSelectPhone'"), R.id.tvSelectPhone, "field 'tvSelectPhone'", TextView.class);
    target.edt_enter_phone = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'"), R.id.edt_enter_phone, "field 'edt_enter_phone'", EditText.class);
    target.tvPhoneNumber = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'"), R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
  }

  /**
   * Releases the views once. Copying target to a local and clearing the field before nulling means
   * a repeat call hits the null check and throws.
   */
  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every field bound in the constructor back to null. After this the activity must not
    // touch them; for example, phoneTxt.getText() would throw NullPointerException.
    target.save = null;
    target.back = null;
    target.ivProfilePicUpload = null;
    target.first_name_txt = null;
    target.last_name_txt = null;
    target.progressBar = null;
    target.emailAddressTxt = null;
    target.edtLayout = null;
    target.phoneTxt = null;
    target.radio1 = null;
    target.editPhoneBtn = null;
    target.changePasswordLout = null;
    target.root = null;
    target.radioGroup = null;
    target.llGenderLayout = null;
    target.llSmokerLayout = null;
    target.llAllowSmokerLayout = null;
    target.radio2 = null;
    target.smoke_radio_group = null;
    target.radio_smoke = null;
    target.radio_non_smoker = null;
    target.smoker_ckbx = null;
    target.chnage_phone = null;
    target.llPhoneVerifyLayout = null;
    target.tvSelectPhone = null;
    target.edt_enter_phone = null;
    target.tvPhoneNumber = null;
  }
}
