/*
 * Click listener that forwards each click, with its activity and the clicked view, to one static
 * handler of NewLoginActivity chosen by actionId.
 */
package unnamed;

import android.view.View;

import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;

public final class LoginClickListener implements View.OnClickListener{

    /**
     * 0 is back, 1 login, 2 demo login, 3 login button and 4 signup; every other value, negatives
     * included, goes to forgot password.
     */
    public final  int actionId;

    public final NewLoginActivity activity;

    public LoginClickListener(NewLoginActivity activity , int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }


        @Override
        public final void onClick(View view) {


            // actionId is final, so a given listener instance always calls the same handler.
            switch (actionId){
                case 0:
                    NewLoginActivity.onBackClick(activity , view);
                    break;

                case 1:
                    NewLoginActivity.onLoginClick(activity , view);
                    break;

                case 2:
                    NewLoginActivity.onDemoLoginClick(activity , view);
                    break;

                case 3:
                    NewLoginActivity.onLoginButtonClick(activity , view);
                    break;

                case 4:
                    NewLoginActivity.onSignupClick(activity , view);
                    break;

                default:
                    NewLoginActivity.onForgotPasswordClick(activity , view);
                    break;


            }


        }
    }
