/*
 * Looks up the checkout screen's views by resource ID and stores each one in a field of a
 * CheckOutActivity, then clears those fields again on request. A constructor resolves every view
 * from a root view, failing at once if any ID is absent or has the wrong type. The unbind method
 * later nulls the same fields, and the binding then holds no activity. Construction has to come
 * after the activity's layout is in place, and unbind may run only once per instance.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


/**
 * Implements the ButterKnife Unbinder contract, so whoever keeps this object can release the
 * activity's view fields through unbind without knowing which fields exist.
 */
public class CheckOutActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
     * detected.
     */
    private CheckOutActivity target;

    /**
     * Used when the activity itself is the view source: the window's decor view is the top of its
     * hierarchy, so every view in the activity's content layout can be found from it.
     */
    public CheckOutActivity_ViewBinding(CheckOutActivity target) {
        // The decor view only contains the layout's views after the content view is set, so
        // building this earlier makes the first required lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit source view so the same lookups can run against any root that contains
     * these IDs, not only the activity window.
     */
    public CheckOutActivity_ViewBinding(CheckOutActivity target, View source) {
        // Stored before any lookup so unbind knows which activity to clear once construction has
        // finished.
        this.target = target;

        // Each lookup is required: a missing ID or a view of another class throws an
        // IllegalStateException whose message carries the quoted field description, so a layout
        // change surfaces as a crash naming the exact field. This one-call form does the same as
        // the find-then-cast pairs below.
        target.coupon_tx = Utils.findRequiredViewAsType(source, R.id.coupon_tx, "field 'coupon_tx'", TextView.class);
        // The field name differs from the ID name here, so renaming either side means editing both
        // the ID and the description string.
        target.promoCode = Utils.castView(Utils.findRequiredView(source, R.id.promo_code, "field 'promoCode'"), R.id.promo_code, "field 'promoCode'", TextView.class);
        target.ivCarType = Utils.castView(Utils.findRequiredView(source, R.id.ivCarType, "field 'ivCarType'"), R.id.ivCarType, "field 'ivCarType'", ImageView.class);
        target.tvCarModel = Utils.castView(Utils.findRequiredView(source, R.id.tvCarModel, "field 'tvCarModel'"), R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
        target.tvWeight = Utils.castView(Utils.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'"), R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.tvVehicleDetails = Utils.castView(Utils.findRequiredView(source, R.id.tvVehicleDetails, "field 'tvVehicleDetails'"), R.id.tvVehicleDetails, "field 'tvVehicleDetails'", TextView.class);
        target.img_cross = Utils.castView(Utils.findRequiredView(source, R.id.img_cross, "field 'img_cross'"), R.id.img_cross, "field 'img_cross'", ImageView.class);
        target.right_arrow = Utils.castView(Utils.findRequiredView(source, R.id.right_arrow, "field 'right_arrow'"), R.id.right_arrow, "field 'right_arrow'", ImageView.class);
        target.tvRequestType = Utils.castView(Utils.findRequiredView(source, R.id.tvRequestType, "field 'tvRequestType'"), R.id.tvRequestType, "field 'tvRequestType'", TextView.class);
        target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'", TextView.class);
        target.pickupfrom = Utils.castView(Utils.findRequiredView(source, R.id.pickupfrom, "field 'pickupfrom'"), R.id.pickupfrom, "field 'pickupfrom'", TextView.class);
        target.pickAddressTxt = Utils.castView(Utils.findRequiredView(source, R.id.pick_address_txt, "field 'pickAddressTxt'"), R.id.pick_address_txt, "field 'pickAddressTxt'", TextView.class);
        target.llPickupDelivery = Utils.castView(Utils.findRequiredView(source, R.id.ll_pickup_delivery, "field 'llPickupDelivery'"), R.id.ll_pickup_delivery, "field 'llPickupDelivery'", LinearLayout.class);
        target.ivStepDropDone = Utils.castView(Utils.findRequiredView(source, R.id.iv_step_drop_done, "field 'ivStepDropDone'"), R.id.iv_step_drop_done, "field 'ivStepDropDone'", ImageView.class);
        target.dropoffDelivery = Utils.castView(Utils.findRequiredView(source, R.id.dropoff_delivery, "field 'dropoffDelivery'"), R.id.dropoff_delivery, "field 'dropoffDelivery'", TextView.class);
        target.tvDropPoint = Utils.castView(Utils.findRequiredView(source, R.id.tv_drop_point, "field 'tvDropPoint'"), R.id.tv_drop_point, "field 'tvDropPoint'", TextView.class);
        // Three PlaceHolderView containers are bound (packages, photos, price details); the cast
        // fails unless the layout declares that exact library class or a subclass.
        target.placeholderPackages = Utils.castView(Utils.findRequiredView(source, R.id.placeholderPackages, "field 'placeholderPackages'"), R.id.placeholderPackages, "field 'placeholderPackages'", PlaceHolderView.class);
        target.placeholderPhotos = Utils.castView(Utils.findRequiredView(source, R.id.placeholderPhotos, "field 'placeholderPhotos'"), R.id.placeholderPhotos, "field 'placeholderPhotos'", PlaceHolderView.class);
        target.cvCouponRoot = Utils.castView(Utils.findRequiredView(source, R.id.cvCouponRoot, "field 'cvCouponRoot'"), R.id.cvCouponRoot, "field 'cvCouponRoot'", CardView.class);
        target.ll_coupon = Utils.castView(Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'"), R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
        target.cvPaymentMethod = Utils.castView(Utils.findRequiredView(source, R.id.cvPaymentMethod, "field 'cvPaymentMethod'"), R.id.cvPaymentMethod, "field 'cvPaymentMethod'", CardView.class);
        target.tvPaymentName = Utils.castView(Utils.findRequiredView(source, R.id.tvPaymentName, "field 'tvPaymentName'"), R.id.tvPaymentName, "field 'tvPaymentName'", TextView.class);
        // The confirm button is a LinearLayout, not a Button, so changing its layout tag to
        // another class breaks this cast at startup.
        target.btnConfirm = Utils.castView(Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'"), R.id.btnConfirm, "field 'btnConfirm'", LinearLayout.class);
        target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", RelativeLayout.class);
        target.tvMover = Utils.castView(Utils.findRequiredView(source, R.id.tv_mover, "field 'tvMover'"), R.id.tv_mover, "field 'tvMover'", TextView.class);
        target.tv_additional_mover = Utils.castView(Utils.findRequiredView(source, R.id.tv_additional_mover, "field 'tv_additional_mover'"), R.id.tv_additional_mover, "field 'tv_additional_mover'", TextView.class);
        target.tv_mover_charges = Utils.castView(Utils.findRequiredView(source, R.id.tv_mover_charges, "field 'tv_mover_charges'"), R.id.tv_mover_charges, "field 'tv_mover_charges'", TextView.class);
        target.placeHolderPriceDetails = Utils.castView(Utils.findRequiredView(source, R.id.placeHolderPriceDetails, "field 'placeHolderPriceDetails'"), R.id.placeHolderPriceDetails, "field 'placeHolderPriceDetails'", PlaceHolderView.class);
        target.loadingRideTypeText = Utils.castView(Utils.findRequiredView(source, R.id.loading_ride_type_text, "field 'loadingRideTypeText'"), R.id.loading_ride_type_text, "field 'loadingRideTypeText'", TextView.class);
        target.loadingLayout = Utils.castView(Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'"), R.id.loading_layout, "field 'loadingLayout'", FrameLayout.class);
        // Casts to the app's own PulsatorLayout, so this layout element must keep that custom
        // class for the lookup to succeed.
        target.pulsator = Utils.castView(Utils.findRequiredView(source, R.id.pulsator, "field 'pulsator'"), R.id.pulsator, "field 'pulsator'", PulsatorLayout.class);
        target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", CardView.class);
        target.tv_est = Utils.castView(Utils.findRequiredView(source, R.id.tv_est, "field 'tv_est'"), R.id.tv_est, "field 'tv_est'", TextView.class);
        target.ll_additional_movers = Utils.castView(Utils.findRequiredView(source, R.id.ll_additional_movers, "field 'll_additional_movers'"), R.id.ll_additional_movers, "field 'll_additional_movers'", LinearLayout.class);
        // Kept as a plain View with no cast, so any view class under this ID is accepted.
        target.above_view = Utils.findRequiredView(source, R.id.above_view, "field 'above_view'");
        target.confirmBooking_text = Utils.castView(Utils.findRequiredView(source, R.id.confirmBooking_text, "field 'confirmBooking_text'"), R.id.confirmBooking_text, "field 'confirmBooking_text'", TextView.class);
        target.back_arrow = Utils.castView(Utils.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'"), R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    }

    /**
     * Releases the activity's view references; it must not be called twice on the same binding.
     */
    @Override
    public void unbind() {
        // Read into a local first so the field can be cleared before the per-view nulling, leaving
        // the instance marked as released even partway through.
        CheckOutActivity target = this.target;
        // Example: a first unbind finds the activity, clears the field and nulls the views; a
        // second call reads null here and throws instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line, further unbind calls on this instance always fail at the check above.
        this.target = null;

        // Every field assigned in the constructor is nulled in the same order, so a field added to
        // one list needs the matching line in the other or its view stays referenced after unbind.
        target.coupon_tx = null;
        target.promoCode = null;
        target.ivCarType = null;
        target.tvCarModel = null;
        target.tvWeight = null;
        target.tvVehicleDetails = null;
        target.img_cross = null;
        target.right_arrow = null;
        target.tvRequestType = null;
        target.tvDate = null;
        target.pickupfrom = null;
        target.pickAddressTxt = null;
        target.llPickupDelivery = null;
        target.ivStepDropDone = null;
        target.dropoffDelivery = null;
        target.tvDropPoint = null;
        target.placeholderPackages = null;
        target.placeholderPhotos = null;
        target.cvCouponRoot = null;
        target.ll_coupon = null;
        target.cvPaymentMethod = null;
        target.tvPaymentName = null;
        target.btnConfirm = null;
        target.root = null;
        target.tvMover = null;
        target.tv_additional_mover = null;
        target.tv_mover_charges = null;
        target.placeHolderPriceDetails = null;
        target.loadingRideTypeText = null;
        target.loadingLayout = null;
        target.pulsator = null;
        target.cancel = null;
        target.tv_est = null;
        target.ll_additional_movers = null;
        target.above_view = null;
        target.confirmBooking_text = null;
        // Last field cleared; the activity keeps no view references set by this binding once the
        // method returns.
        target.back_arrow = null;
    }
}
