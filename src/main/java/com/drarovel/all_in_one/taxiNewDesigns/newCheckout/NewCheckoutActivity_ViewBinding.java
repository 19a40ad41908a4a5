/*
 * Connects nine NewCheckoutActivity view fields to views in the activity's layout, and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must be set before it is called. Several field names differ from their ids:
 * serviceNameTwo reads R.id.serviceName, and img1 and img2 read R.id.arrow1 and R.id.arrow2, so
 * renaming an id or a field must keep these pairs matched. Every lookup is required, so a missing
 * view or a view of another type throws during binding.
 */
package com.drarovel.all_in_one.taxiNewDesigns.newCheckout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class NewCheckoutActivity_ViewBinding implements Unbinder {
    private NewCheckoutActivity target;

    public NewCheckoutActivity_ViewBinding(NewCheckoutActivity target) {
        // The decor view is the root of the whole window, so any view set by setContentView can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    public NewCheckoutActivity_ViewBinding(NewCheckoutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call, the same work as the
        // findRequiredView and castView pairs below.
        target.serviceNameTwo = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceNameTwo'", TextView.class);
        target.ivCarType = Utils.castView(Utils.findRequiredView(source, R.id.ivCarType, "field 'ivCarType'"), R.id.ivCarType, "field 'ivCarType'", ImageView.class);
        target.serviceEstimateTime = Utils.castView(Utils.findRequiredView(source, R.id.serviceEstimateTime, "field 'serviceEstimateTime'"), R.id.serviceEstimateTime, "field 'serviceEstimateTime'", TextView.class);
        target.est_amount_txt = Utils.castView(Utils.findRequiredView(source, R.id.est_amount_txt, "field 'est_amount_txt'"), R.id.est_amount_txt, "field 'est_amount_txt'", TextView.class);
        target.tvPaymentName = Utils.castView(Utils.findRequiredView(source, R.id.tvPaymentName, "field 'tvPaymentName'"), R.id.tvPaymentName, "field 'tvPaymentName'", TextView.class);
        target.est_cut_amount_txt = Utils.castView(Utils.findRequiredView(source, R.id.est_cut_amount_txt, "field 'est_cut_amount_txt'"), R.id.est_cut_amount_txt, "field 'est_cut_amount_txt'", TextView.class);
        target.fare_breakup_info_btn = Utils.castView(Utils.findRequiredView(source, R.id.fare_breakup_info_btn, "field 'fare_breakup_info_btn'"), R.id.fare_breakup_info_btn, "field 'fare_breakup_info_btn'", LinearLayout.class);
        // The field is img1 but the id is arrow1; the next line pairs img2 with arrow2 in the same
        // way.
        target.img1 = Utils.castView(Utils.findRequiredView(source, R.id.arrow1, "field 'img1'"), R.id.arrow1, "field 'img1'", ImageView.class);
        target.img2 = Utils.castView(Utils.findRequiredView(source, R.id.arrow2, "field 'img2'"), R.id.arrow2, "field 'img2'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewCheckoutActivity target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's fields no longer hold these views, and any later use of them
        // in the activity throws NullPointerException.
        target.serviceNameTwo = null;
        target.ivCarType = null;
        target.serviceEstimateTime = null;
        target.est_amount_txt = null;
        target.tvPaymentName = null;
        target.est_cut_amount_txt = null;
        target.fare_breakup_info_btn = null;
        target.img1 = null;
        target.img2 = null;
    }
}
