/*
 * Connects the views of the current trip-tracking layout to fields of TrackingActivity, and routes
 * taps on the OTP-check card to onClickCheckOto. The one-argument constructor uses the window's
 * decor view as the search root. The two-argument constructor finds, casts and assigns each view
 * in turn, then attaches a debouncing click listener. The binder keeps the activity and the tapped
 * view so that unbind can clear each field and detach the listener. Unbind can be called only
 * once. This layout has its own view types for shared ids, such as a Button for cancel_ride and a
 * LinearLayout for root, so it cannot be swapped with the older layout.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class TrackingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind call checks this field to detect repeated clearing.
   */
  private TrackingActivity target;

  /**
   * Keeps its own reference to the OTP card so the listener can still be removed once the
   * activity's field has been nulled.
   */
  private View btnCheckOtpClickView;

  public TrackingActivity_ViewBinding(TrackingActivity target) {
    // Requires the content view to be set already, since every id is searched from the decor view
    // down.
    this(target, target.getWindow().getDecorView());
  }

  public TrackingActivity_ViewBinding(final TrackingActivity target, View source) {
    this.target = target;

    // Looks up and casts in one step. A missing tv_price view or one that is not a TextView throws
    // IllegalStateException, and the field description is in the message.
    target.tv_price = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.close1 = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.close1, "field 'close1'"), R.id.close1, "field 'close1'", ImageView.class);
    target.close2 = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.close2, "field 'close2'"), R.id.close2, "field 'close2'", ImageView.class);
    // btn_tip is a CardView here. The layout's view at this id must match, or the cast throws when
    // the activity binds.
    target.btn_tip = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.btn_tip, "field 'btn_tip'"), R.id.btn_tip, "field 'btn_tip'", CardView.class);
    target.locationName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.location_name, "field 'locationName'"), R.id.location_name, "field 'locationName'", TextView.class);
    target.locationEditIcon = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.location_edit_icon, "field 'locationEditIcon'"), R.id.location_edit_icon, "field 'locationEditIcon'", ImageView.class);
    target.driverImage = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.driver_image, "field 'driverImage'"), R.id.driver_image, "field 'driverImage'", ImageView.class);
    target.driverName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.driver_name, "field 'driverName'"), R.id.driver_name, "field 'driverName'", TextView.class);
    target.rootitem = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.rootitem, "field 'rootitem'"), R.id.rootitem, "field 'rootitem'", LinearLayout.class);
    target.veicleNuberText = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.veicle_nuber_text, "field 'veicleNuberText'"), R.id.veicle_nuber_text, "field 'veicleNuberText'", TextView.class);
    target.paymentMethodName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.payment_method_name, "field 'paymentMethodName'"), R.id.payment_method_name, "field 'paymentMethodName'", TextView.class);
    // cancel_ride must be a Button in this layout. Any other widget class at this id makes binding
    // throw.
    target.cancelRide = (Button) Utils.castView(Utils.findRequiredView(source, R.id.cancel_ride, "field 'cancelRide'"), R.id.cancel_ride, "field 'cancelRide'", Button.class);
    target.bottomLayout = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'", FrameLayout.class);
    // Lookups run top to bottom. If one throws, the fields bound before it keep their views and
    // the ones after it stay null.
    target.root = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    target.vehicle_iamge = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.vehicle_iamge, "field 'vehicle_iamge'"), R.id.vehicle_iamge, "field 'vehicle_iamge'", ImageView.class);
    target.callBtn = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.call_btn, "field 'callBtn'"), R.id.call_btn, "field 'callBtn'", FrameLayout.class);
    target.qr_code_btn = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.qr_code_btn, "field 'qr_code_btn'"), R.id.qr_code_btn, "field 'qr_code_btn'", FrameLayout.class);
    target.btnShare = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare'"), R.id.btn_share, "field 'btnShare'", FrameLayout.class);
    target.serviceAndCarTypeText = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.service_and_car_type_text, "field 'serviceAndCarTypeText'"), R.id.service_and_car_type_text, "field 'serviceAndCarTypeText'", TextView.class);
    target.serviceAndCarTypeColor = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.service_and_car_type_color, "field 'serviceAndCarTypeColor'"), R.id.service_and_car_type_color, "field 'serviceAndCarTypeColor'", TextView.class);
    target.destinationBtn = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.destination_btn, "field 'destinationBtn'"), R.id.destination_btn, "field 'destinationBtn'", CardView.class);
    target.sosBtn = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.sos_btn, "field 'sosBtn'"), R.id.sos_btn, "field 'sosBtn'", CardView.class);
    target.chatBtn = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.chat_btn, "field 'chatBtn'"), R.id.chat_btn, "field 'chatBtn'", CardView.class);
    target.otp_view = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.otp_view, "field 'otp_view'"), R.id.otp_view, "field 'otp_view'", LinearLayout.class);
    target.otp = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.otp, "field 'otp'"), R.id.otp, "field 'otp'", TextView.class);
    target.status = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
    target.bottom_layoutTAXI = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.bottom_layoutTAXI, "field 'bottom_layoutTAXI'"), R.id.bottom_layoutTAXI, "field 'bottom_layoutTAXI'", LinearLayout.class);
    target.cardView = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'", CardView.class);
    target.etaTV = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.eta_tv, "field 'etaTV'"), R.id.eta_tv, "field 'etaTV'", TextView.class);
    target.distanceTv = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'"), R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.estimationContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.estimation_container, "field 'estimationContainer'"), R.id.estimation_container, "field 'estimationContainer'", LinearLayout.class);
    target.call_track_btn = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.call_track_btn, "field 'call_track_btn'"), R.id.call_track_btn, "field 'call_track_btn'", ImageView.class);
    target.chat_btn_track = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.chat_btn_track, "field 'chat_btn_track'"), R.id.chat_btn_track, "field 'chat_btn_track'", ImageView.class);
    target.badge_chat_tv = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.badge_chat_tv, "field 'badge_chat_tv'"), R.id.badge_chat_tv, "field 'badge_chat_tv'", TextView.class);
    // A single lookup feeds the field, the stored click view and the listener. The description
    // names both the field and the handler method for error reports.
    View view = Utils.findRequiredView(source, R.id.btnCheckOtp, "field 'btnCheckOtp' and method 'onClickCheckOto'");
    target.btnCheckOtp = (CardView) Utils.castView(view, R.id.btnCheckOtp, "field 'btnCheckOtp'", CardView.class);
    btnCheckOtpClickView = view;
    // Debouncing drops taps that arrive before the previous tap is handled, so a fast double tap
    // triggers one OTP check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the final constructor parameter. After unbind the listener is removed, so this call
        // is never reached once the bindings are cleared.
        target.onClickCheckOto();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so this.target can be cleared first while the activity's fields
    // are still reset below.
    TrackingActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.close1 = null;
    target.close2 = null;
    target.btn_tip = null;
    target.locationName = null;
    target.locationEditIcon = null;
    target.driverImage = null;
    target.driverName = null;
    target.rootitem = null;
    target.veicleNuberText = null;
    target.paymentMethodName = null;
    target.cancelRide = null;
    target.bottomLayout = null;
    target.root = null;
    target.vehicle_iamge = null;
    target.callBtn = null;
    target.qr_code_btn = null;
    target.btnShare = null;
    target.serviceAndCarTypeText = null;
    target.serviceAndCarTypeColor = null;
    target.destinationBtn = null;
    target.sosBtn = null;
    target.chatBtn = null;
    target.otp_view = null;
    target.otp = null;
    target.status = null;
    target.bottom_layoutTAXI = null;
    target.cardView = null;
    target.etaTV = null;
    target.distanceTv = null;
    target.estimationContainer = null;
    target.call_track_btn = null;
    target.chat_btn_track = null;
    target.badge_chat_tv = null;
    target.btnCheckOtp = null;

    // Detaching the listener drops the anonymous listener's hold on the activity; later taps on
    // the card do nothing.
    btnCheckOtpClickView.setOnClickListener(null);
    btnCheckOtpClickView = null;
  }
}
