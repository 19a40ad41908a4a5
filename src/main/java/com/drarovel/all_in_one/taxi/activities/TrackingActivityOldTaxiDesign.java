/*
 * Shows a booking in progress and keeps it current. onCreate asks once for the trip details
 * (driver, vehicle, drop-off and cancel button). While the screen is in the foreground, pollRide
 * asks for tracking every five seconds, and a push event asks for both. Every answer comes back
 * through onFetchComplete, which switches on the tag given to post. Each tracking answer replaces
 * ride, which showDriver, share, the tip screen and the place picker read. The map and the first
 * tracking answer may arrive in either order, and whichever comes second draws the driver.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger2;
import unnamed.TaxiTrackingClickListener;

/**
 * The old taxi design of the ride in progress for the booking named by the BOOKING_ID extra, as TrackingActivity:
 * driver, vehicle, drop-off from api/user/booking/history/detail; status, the driver on the map, OTP, ETA from
 * api/user/booking/tracking, asked again on every ride push and every few seconds; at the ride's end the fare
 * screen. Call, chat, tip, share, SOS, cancel with a reason.
 */
public class TrackingActivityOldTaxiDesign extends BaseActivity implements ApiManagerNew.APIFETCHER, OnMapReadyCallback {

    private final String TAG = "TrackingActivityOldTaxiDesign";
    FrameLayout btn_tip;
    ImageView locationColor;
    TextView locationName;
    ImageView locationEditIcon;
    CircleImageView driverImage;
    TextView driverName, carModelAndMake;
    RatingBar ratingBar;
    TextView ratingText, veicleNuberText, paymentMethodName;
    FrameLayout cancelRide;
    ImageView sliderImage;
    CardView layoutSliingButton;
    FrameLayout bottomLayout, root;
    TextView ridingText;
    FrameLayout callBtn, qr_code_btn, btnShare;
    TextView serviceAndCarTypeText;
    CardView destinationBtn, sosBtn;
    FrameLayout chatBtn;
    LinearLayout otp_view;
    TextView otp, paymentHeading;
    CardView cardView;
    TextView etaTV;
    ImageView call_track_btn, chat_btn_track, share_button_track, cacel_btn_track;
    TextView badge_chat_tv;
    TextView est_distance;
    LinearLayout ll_estimate;
    CardView btnCheckOtp;

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private ModelCancelReasion modelCancelReasion;
    /**
     * Filled from the trip details; until they arrive, the dialer opens with no number and the tip
     * screen gets a rating of "0".
     */
    private String phoneNumber = "";
    private String driverImageUrl = "", driverRating = "0";
    private GoogleMap googleMap;
    private Marker driverMarker;
    /**
     * Latest tracking answer; null until the first one arrives, so showDriver draws nothing and
     * the place picker gets empty coordinates.
     */
    private TrackingActivity.Ride ride;
    /**
     * Chat pushes for this booking counted since the chat was last opened; shown in badge_chat_tv.
     */
    private int unreadChats = 0;
    private final Handler poll = new Handler(Looper.getMainLooper());
    /**
     * Posts a tracking request and reschedules itself 5000 ms later on the main looper, so the
     * loop runs until onPause removes it. Calling run directly, as onResume does, asks at once
     * instead of after the first five seconds.
     */
    private final Runnable pollRide = new Runnable() {
        @Override
        public void run() {
            post("TRACKING", "api/user/booking/tracking", null);
            poll.postDelayed(this, 5000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_old_taxi_design);
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        callBtn.setOnClickListener(view -> callDriver());
        call_track_btn.setOnClickListener(view -> callDriver());
        // Each TaxiTrackingClickListener gets this activity and a number, and buttons with the
        // same action share a number: both cancel buttons get 5, both chat buttons 1 and both
        // share buttons 4.
        sosBtn.setOnClickListener(new TaxiTrackingClickListener(this, 6));
        cancelRide.setOnClickListener(new TaxiTrackingClickListener(this, 5));
        cacel_btn_track.setOnClickListener(new TaxiTrackingClickListener(this, 5));
        chatBtn.setOnClickListener(new TaxiTrackingClickListener(this, 1));
        chat_btn_track.setOnClickListener(new TaxiTrackingClickListener(this, 1));
        btn_tip.setOnClickListener(new TaxiTrackingClickListener(this, 0));
        btnShare.setOnClickListener(new TaxiTrackingClickListener(this, 4));
        share_button_track.setOnClickListener(new TaxiTrackingClickListener(this, 4));
        destinationBtn.setOnClickListener(new TaxiTrackingClickListener(this, 2));
        locationEditIcon.setOnClickListener(new TaxiTrackingClickListener(this, 2));
        qr_code_btn.setOnClickListener(new TaxiTrackingClickListener(this, 3));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag_main)).getMapAsync(this);
        // Asked only once here; reload asks again after a push or a drop-off change.
        post("TRIP_SPECIFIC_DETAIL", "api/user/booking/history/detail", null);
    }

    /**
     * The static entry points take the activity and the tapped view. The tip screen gets the
     * driver name, image and rating set from the trip details, plus the latest ride.
     */
    public static void startTipScreen(TrackingActivityOldTaxiDesign activity, View view) {
        activity.startActivity(TrackingActivity.tipIntent(activity, activity.bookingId(), activity.driverName.getText(), activity.driverImageUrl, activity.driverRating, activity.ride));
    }

    public static void openChatScreen(TrackingActivityOldTaxiDesign activity, View view) {
        activity.openChat();
    }

    public static void openPlacePicker(TrackingActivityOldTaxiDesign activity, View view) {
        activity.pickDestination();
    }

    public static void showQrCodeDialog(TrackingActivityOldTaxiDesign activity, View view) {
        TrackingActivity.showQrCode(activity, activity.bookingId());
    }

    public static void shareRideLink(TrackingActivityOldTaxiDesign activity, View view) {
        activity.share();
    }

    /**
     * Cancelling takes two steps: this asks for the reasons, and the CANCEL_REASION answer shows
     * them and posts the cancel with the chosen reason's id.
     */
    public static void requestCancelReasons(TrackingActivityOldTaxiDesign activity, View view) {
        activity.post("CANCEL_REASION", "api/user/cancel-reasons", null);
    }

    public static void openSosScreen(TrackingActivityOldTaxiDesign activity, View view) {
        activity.startActivity(new Intent(activity, SosActivity.class));
    }

    /** A new drop-off from the place picker goes to api/user/booking/change-drop. */
    private void pickDestination() {
        // The picker opens at the driver's last tracked position, or with empty coordinates before
        // any tracking answer; its result comes back in onActivityResult under DESTINATION.
        startActivityForResult(new Intent(this, PlacePickerOldTaxiDesign.class)
                .putExtra("LATITUDE", ride == null ? "" : "" + ride.driver_latitude)
                .putExtra("LONGITUDE", ride == null ? "" : "" + ride.driver_longitude), TrackingActivity.DESTINATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data is sent, so a cancelled picker changes nothing. A
        // missing extra is sent as the text "null" because of the string concatenation. The
        // CHANGE_DROP answer reloads tracking and details.
        if (requestCode == TrackingActivity.DESTINATION && resultCode == RESULT_OK && data != null) {
            HashMap<String, String> drop = new HashMap<>();
            drop.put("booking_id", bookingId());
            drop.put("drop_location", "" + data.getStringExtra("ADDRESS_NAME"));
            drop.put("drop_latitude", "" + data.getStringExtra("LATITUDE"));
            drop.put("drop_longitude", "" + data.getStringExtra("LONGITUDE"));
            apiManagerNew._post("CHANGE_DROP", "api/user/booking/change-drop", drop, sessionManager);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        showDriver();
    }

    private void showDriver() {
        // Called from both onMapReady and showRide, so it returns until both the map and a ride
        // exist.
        if (googleMap == null || ride == null) return;
        LatLng position = new LatLng(ride.driver_latitude, ride.driver_longitude);
        // The marker is created once and then only moved, so repeated polls never stack markers;
        // its title is the driver name at the time it was created.
        if (driverMarker == null) {
            driverMarker = googleMap.addMarker(new MarkerOptions().position(position).title("" + driverName.getText()));
        } else {
            driverMarker.setPosition(position);
        }
        // Re-centres the camera at zoom 15 on every tracking answer, about every five seconds.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
    }

    private void openChat() {
        // Opening the chat clears the count that chat pushes build up in onMessageEvent(String).
        unreadChats = 0;
        badge_chat_tv.setVisibility(View.GONE);
        startActivity(TrackingActivity.chatIntent(this, bookingId(), driverName.getText(), driverImageUrl, ridingText.getText()));
    }

    private void share() {
        startActivity(TrackingActivity.shareIntent(this, driverName.getText(), veicleNuberText.getText(), locationName.getText(), ride));
    }

    private void showRide(TrackingActivity.Ride answer) {
        ride = answer;
        ridingText.setText("" + ride.status_text);
        otp.setText("" + ride.otp);
        etaTV.setText("" + ride.eta);
        est_distance.setText("" + ride.distance);
        paymentMethodName.setText("" + ride.payment_method);
        serviceAndCarTypeText.setText("" + ride.service_type);
        // booking_status is compared as text: "1003" keeps the cancel button and "1004" or "1005"
        // hide it. This overrides the visibility set by the trip details; whichever answer came
        // last wins.
        cancelRide.setVisibility(ride.booking_status.compareTo("1004") < 0 ? View.VISIBLE : View.GONE);
        showDriver();
        // For "1005" the fare screen takes over for the same booking and this screen finishes;
        // onPause then stops the polling.
        if (ride.booking_status.equals("1005")) {
            startActivity(new Intent(this, FareActivity.class).putExtra("BOOKING_ID", bookingId()));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause of this screen.
        Constants.IS_TRACING_ACTIVITY_OPEN = true;
        // Registering here and unregistering in onPause keeps a single registration while the
        // screen is visible; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        pollRide.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        Constants.IS_TRACING_ACTIVITY_OPEN = false;
        EventBus.getDefault().unregister(this);
        // Without this line the loop would keep posting after the screen leaves the foreground,
        // even after finish.
        poll.removeCallbacks(pollRide);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification event) {
        reload();
    }

    private void reload() {
        post("TRACKING", "api/user/booking/tracking", null);
        post("TRIP_SPECIFIC_DETAIL", "api/user/booking/history/detail", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        try {
            NotificationClassForTaxi push = SingletonGson.getInstance().fromJson(message, NotificationClassForTaxi.class);
            if ("CHAT".equals(push.getNotification_type()) && bookingId().equals(push.getSegment_data().getBooking_id())) {
                badge_chat_tv.setText("" + ++unreadChats);
                badge_chat_tv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A push that is not valid JSON, or has no segment data, is logged and ignored.
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }

    private String bookingId() {
        // A missing BOOKING_ID extra gives the text "null"; a missing extras bundle throws.
        return "" + getIntent().getExtras().getString("BOOKING_ID");
    }

    /**
     * Every request carries booking_id. cancel_reason_id is added only when a reason is given, so
     * a cancel with reason "3" sends booking_id and cancel_reason_id "3".
     */
    private void post(String tag, String path, String reasonId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("booking_id", bookingId());
        if (reasonId != null) data.put("cancel_reason_id", reasonId);
        apiManagerNew._post(tag, path, data, sessionManager);
    }

    private void callDriver() {
        // ACTION_DIAL only fills in the dialer; the user still places the call. The number is
        // empty until the trip details arrive.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /** The OTP check button shows or hides the ride's OTP. */
    public void onClickCheckOto() {
        otp_view.setVisibility(otp_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAPIRunningState(int state, String TAG_API) {
    }

    @Override
    public void onFetchComplete(Object response, String TAG_API) {
        // An exception in any case is logged, and the rest of that case is skipped.
        try {
            switch (TAG_API) {
                case "TRIP_SPECIFIC_DETAIL":
                    ModelSpecificTripDetails.DataBeanXXXXXX data = SingletonGson.getInstance().fromJson("" + response, ModelSpecificTripDetails.class).getData();
                    ModelSpecificTripDetails.DataBeanXXXXXX.HolderDriverBean.DataBean driver = data.getHolder_driver().getData();
                    driverName.setText("" + driver.getHighlighted_text());
                    veicleNuberText.setText("" + driver.getSmall_text());
                    // These three values are kept for the call button, the tip screen and the chat
                    // screen.
                    phoneNumber = "" + driver.getPhone_number();
                    driverImageUrl = "" + driver.getCircular_image();
                    driverRating = "" + driver.getRating();
                    ratingText.setText(driverRating);
                    // The rating must parse as a float. A non-numeric rating throws and is caught
                    // below, which leaves the driver image and drop-off unset for that answer.
                    ratingBar.setRating(Float.parseFloat(driverRating));
                    Glide.with(this).load(driverImageUrl).into(driverImage);
                    locationName.setText("" + data.getHolder_pickdrop_location().getData().getDrop_text());
                    ridingText.setText("" + data.getHolder_booking_description().getData());
                    cancelRide.setVisibility(data.getButton_visibility().isCancel() ? View.VISIBLE : View.GONE);
                    break;
                case "TRACKING":
                    showRide(SingletonGson.getInstance().fromJson("" + response, TrackingActivity.RideReply.class).data);
                    break;
                case "CANCEL_REASION":
                    modelCancelReasion = SingletonGson.getInstance().fromJson("" + response, ModelCancelReasion.class);
                    // Choosing a reason posts CANCEL_RIDE with that reason's id.
                    TrackingActivity.showCancelReasons(this, modelCancelReasion, id -> post("CANCEL_RIDE", "api/user/booking/cancel", id));
                    break;
                case "CANCEL_RIDE":
                    // A successful cancel closes the screen; onPause stops the polling.
                    finish();
                    break;
                case "CHANGE_DROP":
                    reload();
                    break;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }

    @Override
    public void onFetchResultZero(String message, String TAG_API) {
        // A zero result for any tag only shows the server's message; polling goes on.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
