/*
 * One click listener class serves four actions of FacebookSignUpActivity. The action code chosen
 * at construction decides which static handler receives the activity and the clicked view.
 */
package unnamed;

import android.view.View;

import com.drarovel.all_in_one.multiService.ui.signup.FacebookSignUpActivity;

public final class FacebookSignUpClickListener implements View.OnClickListener {

    /**
     * 0 opens the country picker, 1 verifies the phone and 2 registers; any other value, not only
     * 3, runs the back handler.
     */
    public final int action;
    public final FacebookSignUpActivity activity;

    public FacebookSignUpClickListener(FacebookSignUpActivity signUpActivity, int action) {
        this.action = action;
        this.activity = signUpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FacebookSignUpActivity.onCountryPickerClick(this.activity, view);
                return;
            case 1:
                FacebookSignUpActivity.onPhoneVerifyClick(this.activity, view);
                return;
            case 2:
                FacebookSignUpActivity.onRegisterClick(this.activity, view);
                return;
            default:
                FacebookSignUpActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
