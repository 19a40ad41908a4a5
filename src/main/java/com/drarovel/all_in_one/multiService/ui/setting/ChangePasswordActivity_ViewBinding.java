/*
 * Fills ChangePasswordActivity's six view fields from the layout: the back and done containers,
 * the old, new and confirm password fields, and the root layout. No listeners are attached here,
 * so clicks on the back or done views have to be wired by the activity itself. unbind() clears the
 * fields once and throws if called again.
 */
package com.drarovel.all_in_one.multiService.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity changePasswordActivity) {
        // The root is the decor view, so binding must come after setContentView.
        this(changePasswordActivity, changePasswordActivity.getWindow().getDecorView());
    }

    public void unbind() {
        ChangePasswordActivity changePasswordActivity = this.target;
        // A null target means unbind already ran; failing here stops a second pass over cleared
        // fields.
        if (changePasswordActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        changePasswordActivity.llBackChangePassword = null;
        changePasswordActivity.edtOPass = null;
        changePasswordActivity.edtNPass = null;
        changePasswordActivity.edtCPass = null;
        changePasswordActivity.llDoneChangePassword = null;
        changePasswordActivity.root = null;
    }

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity changePasswordActivity, View view) {
        this.target = changePasswordActivity;
        // The ids are snake_case and the fields camelCase; each description names the field, so an
        // error for a missing view points at the field.
        changePasswordActivity.llBackChangePassword = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_back_change_password, "field 'llBackChangePassword'", LinearLayout.class);
        changePasswordActivity.edtOPass = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.edt_o_pass, "field 'edtOPass'"), R.id.edt_o_pass, "field 'edtOPass'", EditText.class);
        changePasswordActivity.edtNPass = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.edt_n_pass, "field 'edtNPass'"), R.id.edt_n_pass, "field 'edtNPass'", EditText.class);
        changePasswordActivity.edtCPass = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.edt_c_pass, "field 'edtCPass'"), R.id.edt_c_pass, "field 'edtCPass'", EditText.class);
        // ll_done_change_password is cast to CardView despite its ll prefix; if the layout used
        // another view type there, this cast would fail at bind time.
        changePasswordActivity.llDoneChangePassword = (CardView) Utils.castView(Utils.findRequiredView(view, R.id.ll_done_change_password, "field 'llDoneChangePassword'"), R.id.ll_done_change_password, "field 'llDoneChangePassword'", CardView.class);
        changePasswordActivity.root = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    }
}
