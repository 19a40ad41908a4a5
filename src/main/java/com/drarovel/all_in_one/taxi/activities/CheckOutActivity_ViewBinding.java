/*
 * Binds the views of a checkout screen to fields of CheckOutActivity and later releases them. The
 * constructor finds each view by resource id under a source view, checks its class and stores it
 * directly in the activity's field. unbind sets those same fields to null and drops the link to
 * the activity. Construction has to happen first. Each binding can be unbound only once, because a
 * second call finds the target already cleared and throws.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


/**
 * Silences the lint check on resource ids for the whole class, because its members refer to many
 * R.id values.
 */
@SuppressLint("NonConstantResourceId")
public class CheckOutActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private CheckOutActivity target;

  @UiThread
  public CheckOutActivity_ViewBinding(CheckOutActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("NonConstantResourceId")
  @UiThread
  public CheckOutActivity_ViewBinding(CheckOutActivity target, View source) {
    // Kept so that unbind can later clear the fields of this same activity.
    this.target = target;

    // Every lookup below is required. A missing id throws with the quoted field description in its
    // message, and a view of another class fails the cast check, so the layout and these declared
    // types must change together. findRequiredViewAsType finds and casts in one call, which
    // matches the two-step castView form used on the following lines.
    target.rl_add_child = Utils.findRequiredViewAsType(source, R.id.rl_add_child, "field 'rl_add_child'", LinearLayout.class);
    target.pickUpLocationTxt = Utils.castView(Utils.findRequiredView(source, R.id.pick_up_location_txt, "field 'pickUpLocationTxt'"), R.id.pick_up_location_txt, "field 'pickUpLocationTxt'", TextView.class);
    target.destinationTxt = Utils.castView(Utils.findRequiredView(source, R.id.destination_txt, "field 'destinationTxt'"), R.id.destination_txt, "field 'destinationTxt'", TextView.class);
    target.mapImage = Utils.castView(Utils.findRequiredView(source, R.id.map_image, "field 'mapImage'"), R.id.map_image, "field 'mapImage'", ImageView.class);
    target.estTimeTxt = Utils.castView(Utils.findRequiredView(source, R.id.est_time_txt, "field 'estTimeTxt'"), R.id.est_time_txt, "field 'estTimeTxt'", TextView.class);
    target.estAmountTxt = Utils.castView(Utils.findRequiredView(source, R.id.est_amount_txt, "field 'estAmountTxt'"), R.id.est_amount_txt, "field 'estAmountTxt'", TextView.class);
    target.estCutAmountTxt = Utils.castView(Utils.findRequiredView(source, R.id.est_cut_amount_txt, "field 'estCutAmountTxt'"), R.id.est_cut_amount_txt, "field 'estCutAmountTxt'", TextView.class);
    target.paymentTxt = Utils.castView(Utils.findRequiredView(source, R.id.payment_txt, "field 'paymentTxt'"), R.id.payment_txt, "field 'paymentTxt'", TextView.class);
    target.paymentLayout = Utils.castView(Utils.findRequiredView(source, R.id.payment_layout, "field 'paymentLayout'"), R.id.payment_layout, "field 'paymentLayout'", LinearLayout.class);
    target.couponTx = Utils.castView(Utils.findRequiredView(source, R.id.coupon_tx, "field 'couponTx'"), R.id.coupon_tx, "field 'couponTx'", TextView.class);
    target.llCoupon = Utils.castView(Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'"), R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    // Bound as a Button, so the layout must hold a Button or a subclass of it at this id.
    target.confirmTxt = Utils.castView(Utils.findRequiredView(source, R.id.confirm_txt, "field 'confirmTxt'"), R.id.confirm_txt, "field 'confirmTxt'", Button.class);
    target.finish = Utils.castView(Utils.findRequiredView(source, R.id.finish, "field 'finish'"), R.id.finish, "field 'finish'", ImageView.class);
    // Typed as CardView, so any other container at R.id.root would fail the cast.
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", CardView.class);
    target.estDistanceTxt = Utils.castView(Utils.findRequiredView(source, R.id.est_distance_txt, "field 'estDistanceTxt'"), R.id.est_distance_txt, "field 'estDistanceTxt'", TextView.class);
    target.carImage = Utils.castView(Utils.findRequiredView(source, R.id.car_image, "field 'carImage'"), R.id.car_image, "field 'carImage'", ImageView.class);
    target.carName = Utils.castView(Utils.findRequiredView(source, R.id.car_name, "field 'carName'"), R.id.car_name, "field 'carName'", TextView.class);
    target.promoCode = Utils.castView(Utils.findRequiredView(source, R.id.promo_code, "field 'promoCode'"), R.id.promo_code, "field 'promoCode'", TextView.class);
    target.imageLayout = Utils.castView(Utils.findRequiredView(source, R.id.image_layout, "field 'imageLayout'"), R.id.image_layout, "field 'imageLayout'", LinearLayout.class);
    target.llDropLayout = Utils.castView(Utils.findRequiredView(source, R.id.llDropLayout, "field 'llDropLayout'"), R.id.llDropLayout, "field 'llDropLayout'", LinearLayout.class);
    target.estimateHeaderText = Utils.castView(Utils.findRequiredView(source, R.id.estimateHeaderText, "field 'estimateHeaderText'"), R.id.estimateHeaderText, "field 'estimateHeaderText'", TextView.class);
    target.tvOfSeatsNo = Utils.castView(Utils.findRequiredView(source, R.id.tvOfSeatsNo, "field 'tvOfSeatsNo'"), R.id.tvOfSeatsNo, "field 'tvOfSeatsNo'", TextView.class);
    target.llSelectSeats = Utils.castView(Utils.findRequiredView(source, R.id.llSelectSeats, "field 'llSelectSeats'"), R.id.llSelectSeats, "field 'llSelectSeats'", LinearLayout.class);
    target.fare_breakup_info_btn = Utils.castView(Utils.findRequiredView(source, R.id.fare_breakup_info_btn, "field 'fare_breakup_info_btn'"), R.id.fare_breakup_info_btn, "field 'fare_breakup_info_btn'", ImageView.class);
    target.tvEstFareText = Utils.castView(Utils.findRequiredView(source, R.id.tvEstFareText, "field 'tvEstFareText'"), R.id.tvEstFareText, "field 'tvEstFareText'", TextView.class);
    target.ll_customemap = Utils.castView(Utils.findRequiredView(source, R.id.ll_customemap, "field 'll_customemap'"), R.id.ll_customemap, "field 'll_customemap'", LinearLayout.class);
    // Bound as a Button, so changing this id to a layout container in the XML would make
    // construction throw.
    target.rl_fav_driver = Utils.castView(Utils.findRequiredView(source, R.id.rl_fav_driver, "field 'rl_fav_driver'"), R.id.rl_fav_driver, "field 'rl_fav_driver'", Button.class);
    target.llSelectBabySeats = Utils.castView(Utils.findRequiredView(source, R.id.llSelectBabySeats, "field 'llSelectBabySeats'"), R.id.llSelectBabySeats, "field 'llSelectBabySeats'", LinearLayout.class);
    target.tvOfBabySeats = Utils.castView(Utils.findRequiredView(source, R.id.tvOfBabySeats, "field 'tvOfBabySeats'"), R.id.tvOfBabySeats, "field 'tvOfBabySeats'", TextView.class);
    target.llAddLayout = Utils.castView(Utils.findRequiredView(source, R.id.llAddLayout, "field 'llAddLayout'"), R.id.llAddLayout, "field 'llAddLayout'", LinearLayout.class);
    target.img_cross = Utils.castView(Utils.findRequiredView(source, R.id.img_cross, "field 'img_cross'"), R.id.img_cross, "field 'img_cross'", ImageView.class);
    target.llPaymentLayout = Utils.castView(Utils.findRequiredView(source, R.id.llPaymentLayout, "field 'llPaymentLayout'"), R.id.llPaymentLayout, "field 'llPaymentLayout'", LinearLayout.class);
  }

  /**
   * Must be called at most once. Subclasses that override it have to call this method too, as
   * CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled while the activity's fields are still cleared
    // through the local.
    CheckOutActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the link here is what makes a second unbind throw.
    this.target = null;

    // Each bound field is reset to null so the activity stops holding the views. Any later use of
    // these fields in the activity will see null.
    target.rl_add_child = null;
    target.pickUpLocationTxt = null;
    target.destinationTxt = null;
    target.mapImage = null;
    target.estTimeTxt = null;
    target.estAmountTxt = null;
    target.estCutAmountTxt = null;
    target.paymentTxt = null;
    target.paymentLayout = null;
    target.couponTx = null;
    target.llCoupon = null;
    target.confirmTxt = null;
    target.finish = null;
    target.root = null;
    target.estDistanceTxt = null;
    target.carImage = null;
    target.carName = null;
    target.promoCode = null;
    target.imageLayout = null;
    target.llDropLayout = null;
    target.estimateHeaderText = null;
    target.tvOfSeatsNo = null;
    target.llSelectSeats = null;
    target.fare_breakup_info_btn = null;
    target.tvEstFareText = null;
    target.ll_customemap = null;
    target.rl_fav_driver = null;
    target.llSelectBabySeats = null;
    target.tvOfBabySeats = null;
    target.llAddLayout = null;
    target.img_cross = null;
    target.llPaymentLayout = null;
  }
}
