/*
 * Binds the reset-password layout to ResetPasswordActivity. The two password fields are assigned
 * by id, and the back and continue views get debouncing click listeners that call onBackClick and
 * onClickContinueButton. Constructing the object performs the binding; unbind() undoes it once by
 * clearing the fields and listeners.
 */
package com.drarovel.all_in_one.multiService.ui.resetPassword;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;
    /**
     * Kept only so unbind() can detach their listeners; neither view has a field on the activity.
     */
    private View llBackView;
    private View loginBtnView;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity resetPasswordActivity) {
        // Uses the decor view as the root, so it must run after the layout has been set.
        this(resetPasswordActivity, resetPasswordActivity.getWindow().getDecorView());
    }

    public void unbind() {
        ResetPasswordActivity resetPasswordActivity = this.target;
        // Guards against a double unbind, which would otherwise dereference views that were
        // already dropped.
        if (resetPasswordActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        resetPasswordActivity.edt_pass_login = null;
        resetPasswordActivity.edt_confirm_pass_login = null;
        this.llBackView.setOnClickListener(null);
        this.llBackView = null;
        this.loginBtnView.setOnClickListener(null);
        this.loginBtnView = null;
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity resetPasswordActivity, View view) {
        this.target = resetPasswordActivity;
        // A missing id or a wrong view type makes these lookups throw, so a renamed id in the
        // layout fails at bind time rather than at first use.
        resetPasswordActivity.edt_pass_login = (EditText) Utils.findRequiredViewAsType(view, R.id.edt_pass_login, "field 'edt_pass_login'", EditText.class);
        resetPasswordActivity.edt_confirm_pass_login = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.edt_confirm_pass_login, "field 'edt_confirm_pass_login'"), R.id.edt_confirm_pass_login, "field 'edt_confirm_pass_login'", EditText.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.llBack, "method 'onBackClick'");
        this.llBackView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                resetPasswordActivity.onBackClick();
            }
        });
        // A tap on login_btn starts the validation and forgot-password request in
        // onClickContinueButton.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.login_btn, "method 'onClickContinueButton'");
        this.loginBtnView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                resetPasswordActivity.onClickContinueButton();
            }
        });
    }
}
