/*
 * Passes a submit click to one of two activity classes, chosen by the type given at construction,
 * along with the clicked view.
 */
package unnamed;

import android.view.View;

import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.walletTransfer.WalletTransferActivityNew;
import com.drarovel.all_in_one.taxi.activities.walletTransfer.WalletTransferActivity;

public final class WalletTransferClickListener implements
        View.OnClickListener {

    public final BaseActivity activity;
    public final int type;
    public final void onClick(View paramView) {
        // Type 0 casts activity to WalletTransferActivity and any other value casts it to
        // WalletTransferActivityNew. If the activity and type do not match, the click throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                WalletTransferActivity.onSubmitButtonClick(
                        (WalletTransferActivity) this.activity, paramView);
                break;
            default:
                WalletTransferActivityNew.onSubmitButtonClick(
                        (WalletTransferActivityNew) this.activity, paramView);
                break;
        }
    }

    public WalletTransferClickListener(BaseActivity walletTransferActivity, int case1) {
        this.type = case1;
        this.activity = walletTransferActivity;
    }
}
