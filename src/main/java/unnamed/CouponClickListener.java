/*
 * Click listener that passes each click, with the clicked view, to one of two static handlers on
 * the coupon activity, chosen by an index fixed at construction.
 */
package unnamed;

import android.view.View;

import com.drarovel.all_in_one.taxi.activities.CouponActivity;

public final class CouponClickListener implements View.OnClickListener {

    public final int actionIndex;
    public final CouponActivity activity;

    public CouponClickListener(final CouponActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Index 0 cancels; every other value applies, including negative ones.
        switch (actionIndex) {
            case 0:
                CouponActivity.cancelClick(this.activity, view);
                return;
            default:
                CouponActivity.applyClick(this.activity, view);
                return;
        }

    }


}
