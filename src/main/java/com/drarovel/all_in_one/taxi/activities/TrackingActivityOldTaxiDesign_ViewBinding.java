/*
 * Connects the views of the older trip-tracking layout to fields of TrackingActivityOldTaxiDesign,
 * and sends taps on the OTP-check card to the activity's onClickCheckOto. The one-argument
 * constructor passes the window's decor view to the two-argument one. That constructor looks up
 * each id under the given root, casts the view to the field's type and stores it on the activity.
 * The binder keeps the activity and the tapped view until unbind, which clears every bound field
 * and detaches the listener. Unbind may run only once; after it the activity's bound fields are
 * null and must not be used.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;

import de.hdodenhof.circleimageview.CircleImageView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class TrackingActivityOldTaxiDesign_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled in. It stays non-null until unbind, and unbind
   * uses the null value to detect a second call.
   */
  private TrackingActivityOldTaxiDesign target;

  /**
   * Kept in its own field because unbind still needs this view to remove the click listener after
   * the activity's btnCheckOtp field has been set to null.
   */
  private View btnCheckOtpClickView;

  public TrackingActivityOldTaxiDesign_ViewBinding(TrackingActivityOldTaxiDesign target) {
    // With the decor view as root, ids are searched across the whole window. setContentView must
    // therefore have run before this constructor, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public TrackingActivityOldTaxiDesign_ViewBinding(final TrackingActivityOldTaxiDesign target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one call. A missing id or a wrong view class
    // throws IllegalStateException, and the quoted field description appears in the message.
    target.btn_tip = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.btn_tip, "field 'btn_tip'", FrameLayout.class);
    // The rest of the bindings split the lookup and the cast into two calls, with the same
    // outcome. Lookups run in order, so an exception part-way leaves the earlier fields set and
    // the later ones still null.
    target.locationColor = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.location_color, "field 'locationColor'"), R.id.location_color, "field 'locationColor'", ImageView.class);
    target.locationName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.location_name, "field 'locationName'"), R.id.location_name, "field 'locationName'", TextView.class);
    target.locationEditIcon = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.location_edit_icon, "field 'locationEditIcon'"), R.id.location_edit_icon, "field 'locationEditIcon'", ImageView.class);
    // The layout's driver_image view must really be a CircleImageView. A plain ImageView at this
    // id would fail the cast when the screen opens.
    target.driverImage = (CircleImageView) Utils.castView(Utils.findRequiredView(source, R.id.driver_image, "field 'driverImage'"), R.id.driver_image, "field 'driverImage'", CircleImageView.class);
    target.driverName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.driver_name, "field 'driverName'"), R.id.driver_name, "field 'driverName'", TextView.class);
    target.carModelAndMake = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.car_model_and_make, "field 'carModelAndMake'"), R.id.car_model_and_make, "field 'carModelAndMake'", TextView.class);
    target.ratingBar = (RatingBar) Utils.castView(Utils.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.ratingText = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.rating_text, "field 'ratingText'"), R.id.rating_text, "field 'ratingText'", TextView.class);
    target.veicleNuberText = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.veicle_nuber_text, "field 'veicleNuberText'"), R.id.veicle_nuber_text, "field 'veicleNuberText'", TextView.class);
    target.paymentMethodName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.payment_method_name, "field 'paymentMethodName'"), R.id.payment_method_name, "field 'paymentMethodName'", TextView.class);
    target.cancelRide = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.cancel_ride, "field 'cancelRide'"), R.id.cancel_ride, "field 'cancelRide'", FrameLayout.class);
    target.sliderImage = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.slider_image, "field 'sliderImage'"), R.id.slider_image, "field 'sliderImage'", ImageView.class);
    target.layoutSliingButton = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.layout_sliing_button, "field 'layoutSliingButton'"), R.id.layout_sliing_button, "field 'layoutSliingButton'", CardView.class);
    target.bottomLayout = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'", FrameLayout.class);
    target.root = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", FrameLayout.class);
    target.ridingText = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.riding_text, "field 'ridingText'"), R.id.riding_text, "field 'ridingText'", TextView.class);
    target.callBtn = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.call_btn, "field 'callBtn'"), R.id.call_btn, "field 'callBtn'", FrameLayout.class);
    target.qr_code_btn = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.qr_code_btn, "field 'qr_code_btn'"), R.id.qr_code_btn, "field 'qr_code_btn'", FrameLayout.class);
    target.btnShare = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare'"), R.id.btn_share, "field 'btnShare'", FrameLayout.class);
    target.serviceAndCarTypeText = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.service_and_car_type_text, "field 'serviceAndCarTypeText'"), R.id.service_and_car_type_text, "field 'serviceAndCarTypeText'", TextView.class);
    target.destinationBtn = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.destination_btn, "field 'destinationBtn'"), R.id.destination_btn, "field 'destinationBtn'", CardView.class);
    target.sosBtn = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.sos_btn, "field 'sosBtn'"), R.id.sos_btn, "field 'sosBtn'", CardView.class);
    target.chatBtn = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.chat_btn, "field 'chatBtn'"), R.id.chat_btn, "field 'chatBtn'", FrameLayout.class);
    target.otp_view = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.otp_view, "field 'otp_view'"), R.id.otp_view, "field 'otp_view'", LinearLayout.class);
    target.otp = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.otp, "field 'otp'"), R.id.otp, "field 'otp'", TextView.class);
    target.paymentHeading = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.paymentHeading, "field 'paymentHeading'"), R.id.paymentHeading, "field 'paymentHeading'", TextView.class);
    target.cardView = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
    target.etaTV = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.eta_tv, "field 'etaTV'"), R.id.eta_tv, "field 'etaTV'", TextView.class);
    target.call_track_btn = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.call_track_btn, "field 'call_track_btn'"), R.id.call_track_btn, "field 'call_track_btn'", ImageView.class);
    target.chat_btn_track = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.chat_btn_track, "field 'chat_btn_track'"), R.id.chat_btn_track, "field 'chat_btn_track'", ImageView.class);
    target.share_button_track = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.share_button_track, "field 'share_button_track'"), R.id.share_button_track, "field 'share_button_track'", ImageView.class);
    target.cacel_btn_track = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.cacel_btn_track, "field 'cacel_btn_track'"), R.id.cacel_btn_track, "field 'cacel_btn_track'", ImageView.class);
    target.badge_chat_tv = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.badge_chat_tv, "field 'badge_chat_tv'"), R.id.badge_chat_tv, "field 'badge_chat_tv'", TextView.class);
    // A single lookup serves the field, the stored click view and the listener. The description
    // names both the field and the handler method, so a missing id points to both in the error.
    View view = Utils.findRequiredView(source, R.id.btnCheckOtp, "field 'btnCheckOtp' and method 'onClickCheckOto'");
    target.btnCheckOtp = (CardView) Utils.castView(view, R.id.btnCheckOtp, "field 'btnCheckOtp'", CardView.class);
    btnCheckOtpClickView = view;
    // The debouncing listener drops taps that come in before the previous tap has been handled. A
    // quick double tap therefore runs onClickCheckOto only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the constructor's final parameter rather than this.target, so the call
        // does not depend on the binder's own field.
        target.onClickCheckOto();
      }
    });
    // Bound after the click wiring. The order of bindings does not change their result, but these
    // two fields stay null if any earlier lookup threw.
    target.est_distance = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.est_distance, "field 'est_distance'"), R.id.est_distance, "field 'est_distance'", TextView.class);
    target.ll_estimate = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.ll_estimate, "field 'll_estimate'"), R.id.ll_estimate, "field 'll_estimate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so the field can be cleared before the activity's view fields are
    // nulled.
    TrackingActivityOldTaxiDesign target = this.target;
    // A second unbind, or an unbind after a failed constructor that never set target, throws
    // instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_tip = null;
    target.locationColor = null;
    target.locationName = null;
    target.locationEditIcon = null;
    target.driverImage = null;
    target.driverName = null;
    target.carModelAndMake = null;
    target.ratingBar = null;
    target.ratingText = null;
    target.veicleNuberText = null;
    target.paymentMethodName = null;
    target.cancelRide = null;
    target.sliderImage = null;
    target.layoutSliingButton = null;
    target.bottomLayout = null;
    target.root = null;
    target.ridingText = null;
    target.callBtn = null;
    target.qr_code_btn = null;
    target.btnShare = null;
    target.serviceAndCarTypeText = null;
    target.destinationBtn = null;
    target.sosBtn = null;
    target.chatBtn = null;
    target.otp_view = null;
    target.otp = null;
    target.paymentHeading = null;
    target.cardView = null;
    target.etaTV = null;
    target.call_track_btn = null;
    target.chat_btn_track = null;
    target.share_button_track = null;
    target.cacel_btn_track = null;
    target.badge_chat_tv = null;
    target.btnCheckOtp = null;
    target.est_distance = null;
    target.ll_estimate = null;

    // Removing the listener means the view no longer holds the anonymous listener, and through it
    // the activity. After this, taps on the card do nothing.
    btnCheckOtpClickView.setOnClickListener(null);
    btnCheckOtpClickView = null;
  }
}
