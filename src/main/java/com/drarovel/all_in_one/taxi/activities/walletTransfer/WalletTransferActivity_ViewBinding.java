/*
 * Finds each view that WalletTransferActivity marks with @BindView inside a source view, casts it,
 * and assigns it to the activity's field. unbind sets those fields back to null. The one-argument
 * constructor uses the window's decor view as the source, so it only works after the activity has
 * set its content view. Each lookup passes the field name for its error message, so a missing id
 * fails at bind time instead of surfacing later as a null field.
 */
package com.drarovel.all_in_one.taxi.activities.walletTransfer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class WalletTransferActivity_ViewBinding implements Unbinder {
    private WalletTransferActivity target;

    public WalletTransferActivity_ViewBinding(WalletTransferActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletTransferActivity_ViewBinding(WalletTransferActivity target, View source) {
        this.target = target;
// Looks up and casts in one call, while the other fields use findRequiredView followed by
// castView.
target.edt_phone_login=  Utils.findRequiredViewAsType(source,R.id.edt_phone_login, "field 'edt_phone_login'", EditText.class);
target.btn_GetDetails=  Utils.castView(Utils.findRequiredView(source,R.id.btn_GetDetails, "field 'btn_GetDetails'"), R.id.btn_GetDetails, "field 'btn_GetDetails'", Button.class);
target.iv_user=  Utils.castView(Utils.findRequiredView(source,R.id.iv_user, "field 'iv_user'"), R.id.iv_user, "field 'iv_user'", ImageView.class);
target.tv_user_name=  Utils.castView(Utils.findRequiredView(source,R.id.tv_user_name, "field 'tv_user_name'"), R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
target.tv_email=  Utils.castView(Utils.findRequiredView(source,R.id.tv_email, "field 'tv_email'"), R.id.tv_email, "field 'tv_email'", TextView.class);
target.tv_number=  Utils.castView(Utils.findRequiredView(source,R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'", TextView.class);
target.ed_enter_money=  Utils.castView(Utils.findRequiredView(source,R.id.ed_enter_money, "field 'ed_enter_money'"), R.id.ed_enter_money, "field 'ed_enter_money'", EditText.class);
target.btn_send=  Utils.castView(Utils.findRequiredView(source,R.id.btn_send, "field 'btn_send'"), R.id.btn_send, "field 'btn_send'", Button.class);
target.cardView_user_details=  Utils.castView(Utils.findRequiredView(source,R.id.cardView_user_details, "field 'cardView_user_details'"), R.id.cardView_user_details, "field 'cardView_user_details'", CardView.class);
    }

    /**
     * Clears target before the fields, so a second call finds null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        WalletTransferActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

// Dropping these references stops the activity from holding its views after unbinding.
target.edt_phone_login=null;
target.btn_GetDetails=null;
target.iv_user=null;
target.tv_user_name=null;
target.tv_email=null;
target.tv_number=null;
target.ed_enter_money=null;
target.btn_send=null;
target.cardView_user_details=null;
    }
}
