/*
 * Keeps one booking's live screen filled from two replies. The history detail fills driver,
 * vehicle, phone, photo and drop-off. Each tracking reply replaces ride and redraws status, OTP,
 * ETA, fare and the driver marker. Every request goes through post, which always adds booking_id,
 * and every reply returns to onFetchComplete keyed by its tag. Polling and the EventBus
 * subscription exist only between onResume and onPause. The marker appears once both onMapReady
 * and a tracking reply have arrived.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.TipActivity;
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger2;
import unnamed.TrackingClickListener;

/**
 * The ride in progress for the booking named by the BOOKING_ID extra: driver, vehicle, drop-off from
 * api/user/booking/history/detail; status, the driver on the map, OTP, ETA, fare from api/user/booking/tracking,
 * asked again on every ride push and every few seconds; at the ride's end the fare screen. Call, chat, tip, share,
 * SOS, cancel with a reason.
 */
public class TrackingActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, OnMapReadyCallback {

    /** The api/user/booking/tracking answer. */
    static class Ride {
        /**
         * Gson fills these from same-named JSON keys. booking_status is a numeric code kept as
         * text and compared in showRide.
         */
        String booking_status, status_text, otp, eta, distance, payment_method, payment_method_id, service_type, amount;
        /**
         * Coordinates stay 0.0 when the reply leaves them out.
         */
        double driver_latitude, driver_longitude;
    }

    /**
     * The tracking reply's outer shape: the ride sits under the data key.
     */
    static class RideReply {
        Ride data;
    }

    /**
     * 5000 ms between tracking requests while the screen is in front, about twelve a minute.
     */
    private static final long POLL_MS = 5000;
    /**
     * Request code of the place picker, checked again in onActivityResult.
     */
    static final int DESTINATION = 301;

    private final String TAG = "TrackingActivity";
    TextView tv_price;
    ImageView close1, close2;
    CardView btn_tip;
    TextView locationName;
    ImageView locationEditIcon;
    ImageView driverImage;
    TextView driverName;
    LinearLayout rootitem;
    TextView veicleNuberText, paymentMethodName;
    Button cancelRide;
    FrameLayout bottomLayout;
    LinearLayout root;
    ImageView vehicle_iamge;
    FrameLayout callBtn, qr_code_btn, btnShare;
    TextView serviceAndCarTypeText, serviceAndCarTypeColor;
    CardView destinationBtn, sosBtn, chatBtn;
    LinearLayout otp_view;
    TextView otp, status;
    LinearLayout bottom_layoutTAXI;
    CardView cardView;
    TextView etaTV, distanceTv;
    LinearLayout estimationContainer;
    ImageView call_track_btn, chat_btn_track;
    TextView badge_chat_tv;
    CardView btnCheckOtp;

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private ModelCancelReasion modelCancelReasion;
    /**
     * Filled by the detail reply; before that, the dialer opens with an empty number.
     */
    private String phoneNumber = "";
    /**
     * Passed to the tip and chat screens; these defaults hold until the detail reply arrives.
     */
    private String driverImageUrl = "", driverRating = "0";
    /**
     * Set in onMapReady; while null, showDriver returns without drawing.
     */
    private GoogleMap googleMap;
    /**
     * Created by the first successful showDriver and only moved after that.
     */
    private Marker driverMarker;
    /**
     * Latest tracking answer, null until the first one. pickDestination, tipIntent and shareIntent
     * all handle that null.
     */
    private Ride ride;
    /**
     * Chat pushes for this booking since the chat screen was last opened.
     */
    private int unreadChats = 0;
    /**
     * Bound to the main looper, so the poll and the UI work it leads to run on the UI thread.
     */
    private final Handler poll = new Handler(Looper.getMainLooper());
    /**
     * Sends one tracking request, then reschedules itself; the chain runs until onPause removes
     * it.
     */
    private final Runnable pollRide = new Runnable() {
        @Override
        public void run() {
            post("TRACKING", "api/user/booking/tracking", null);
            poll.postDelayed(this, POLL_MS);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        callBtn.setOnClickListener(view -> callDriver());
        call_track_btn.setOnClickListener(view -> callDriver());
        sosBtn.setOnClickListener(view -> startActivity(new Intent(this, SosActivity.class)));
        cancelRide.setOnClickListener(view -> post("CANCEL_REASION", "api/user/cancel-reasons", null));
        chatBtn.setOnClickListener(view -> openChat());
        chat_btn_track.setOnClickListener(view -> openChat());
        // The driver name and the ride are read when tapped, so the newest values go to the tip
        // screen.
        btn_tip.setOnClickListener(view -> startActivity(tipIntent(this, bookingId(), driverName.getText(), driverImageUrl, driverRating, ride)));
        btnShare.setOnClickListener(view -> startActivity(shareIntent(this, driverName.getText(), veicleNuberText.getText(), locationName.getText(), ride)));
        qr_code_btn.setOnClickListener(view -> showQrCode(this, bookingId()));
        destinationBtn.setOnClickListener(view -> pickDestination());
        locationEditIcon.setOnClickListener(view -> pickDestination());
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag_main)).getMapAsync(this);
        // Only the details are requested here; tracking starts in onResume, which follows
        // onCreate.
        post("TRIP_SPECIFIC_DETAIL", "api/user/booking/history/detail", null);
    }

    /** A new drop-off from the place picker goes to api/user/booking/change-drop. */
    private void pickDestination() {
        // The driver's last coordinates go to the picker as text, empty before the first tracking
        // answer.
        startActivityForResult(new Intent(this, NewPlacePickerActivity.class)
                .putExtra("LATITUDE", ride == null ? "" : "" + ride.driver_latitude)
                .putExtra("LONGITUDE", ride == null ? "" : "" + ride.driver_longitude), TrackingActivity.DESTINATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data is sent; backing out of the picker changes nothing.
        if (requestCode == TrackingActivity.DESTINATION && resultCode == RESULT_OK && data != null) {
            HashMap<String, String> drop = new HashMap<>();
            drop.put("booking_id", bookingId());
            drop.put("drop_location", "" + data.getStringExtra("ADDRESS_NAME"));
            drop.put("drop_latitude", "" + data.getStringExtra("LATITUDE"));
            drop.put("drop_longitude", "" + data.getStringExtra("LONGITUDE"));
            // Sent directly rather than through post because the body carries drop fields besides
            // booking_id. Success arrives as CHANGE_DROP and triggers reload.
            apiManagerNew._post("CHANGE_DROP", "api/user/booking/change-drop", drop, sessionManager);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Draws at once if a tracking answer came before the map.
        showDriver();
    }

    /** The driver's marker at the position the last tracking answer gave, the camera following it. */
    private void showDriver() {
        // Either arrival order works: whichever of the map and the first answer comes second draws
        // the marker.
        if (googleMap == null || ride == null) return;
        LatLng position = new LatLng(ride.driver_latitude, ride.driver_longitude);
        if (driverMarker == null) {
            // The title uses the driver name shown at creation; moving the marker later does not
            // update it.
            driverMarker = googleMap.addMarker(new MarkerOptions().position(position).title("" + driverName.getText()));
        } else {
            driverMarker.setPosition(position);
        }
        // Every tracking answer animates back to zoom 15 on the driver.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
    }

    private void openChat() {
        // Opening chat counts as reading everything, so the badge clears first.
        unreadChats = 0;
        badge_chat_tv.setVisibility(View.GONE);
        startActivity(chatIntent(this, bookingId(), driverName.getText(), driverImageUrl, status.getText()));
    }

    static Intent chatIntent(android.content.Context context, String bookingId, CharSequence driverName, String driverImage, CharSequence status) {
        // CharSequences become Strings for the extras; the booking id is the same one this screen
        // tracks.
        return new Intent(context, ChatActivity.class).putExtra("BOOKING_ID", bookingId).putExtra("DRIVER_NAME", "" + driverName)
                .putExtra("DRIVER_IMAGE", driverImage).putExtra("STATUS", "" + status);
    }

    static Intent tipIntent(android.content.Context context, String bookingId, CharSequence driverName, String driverImage, String rating, Ride ride) {
        // The rating and photo come from the detail reply, or the defaults if it has not arrived.
        return new Intent(context, TipActivity.class).putExtra("BOOKING_ID", bookingId).putExtra("DRIVER_NAME", "" + driverName)
                .putExtra("DRIVER_IMAGE", driverImage).putExtra("driver_rating", rating)
                .putExtra("payment_method_id", ride == null ? "0" : "" + ride.payment_method_id);
    }

    static Intent shareIntent(android.content.Context context, CharSequence driverName, CharSequence vehicle, CharSequence drop, Ride ride) {
        // Gives "name (vehicle) - drop, status, eta", or stops after the drop-off when no tracking
        // answer has arrived.
        String text = driverName + " (" + vehicle + ") - " + drop + (ride == null ? "" : ", " + ride.status_text + ", " + ride.eta);
        return Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text),
                context.getString(R.string.share));
    }

    /** The booking id as a QR code in a dialog. */
    static void showQrCode(android.app.Activity activity, String bookingId) {
        try {
            // Encodes the booking id as a 400 by 400 matrix; WriterException is logged and no
            // dialog appears.
            BitMatrix matrix = new QRCodeWriter().encode(bookingId, BarcodeFormat.QR_CODE, 400, 400);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Row-major: (x, y) sits at y * width + x, so (3, 2) in a 400-wide matrix
                    // lands at index 803.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            Dialog dialog = new Dialog(activity);
            dialog.setTitle(R.string.qr_code);
            dialog.setContentView(R.layout.dialog_for_qr_code);
            ((ImageView) dialog.findViewById(R.id.iv_QrCode)).setImageBitmap(bitmap);
            dialog.show();
        } catch (WriterException e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while encoding "), "TrackingActivity");
        }
    }

    /** A tracking answer: its texts, the driver on the map; at the ride's end (1005) the fare screen. */
    private void showRide(Ride answer) {
        // Stored first so showDriver and the tip, share and picker actions all see the newest
        // answer.
        ride = answer;
        status.setText("" + ride.status_text);
        otp.setText("" + ride.otp);
        etaTV.setText("" + ride.eta);
        distanceTv.setText("" + ride.distance);
        paymentMethodName.setText("" + ride.payment_method);
        serviceAndCarTypeText.setText("" + ride.service_type);
        tv_price.setText("" + ride.amount);
        // A string comparison, which orders equal-length codes like numbers: "1003" shows the
        // cancel button, "1004" and later hide it. A null status throws, and onFetchComplete logs
        // it.
        cancelRide.setVisibility(ride.booking_status.compareTo("1004") < 0 ? View.VISIBLE : View.GONE);
        showDriver();
        // At 1005 the fare screen opens for the same booking and this one finishes; onPause then
        // stops polling.
        if (ride.booking_status.equals("1005")) {
            startActivity(new Intent(this, FareActivity.class).putExtra("BOOKING_ID", bookingId()));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A shared static flag, true only while this screen is in the foreground.
        Constants.IS_TRACING_ACTIVITY_OPEN = true;
        // Paired with unregister in onPause; EventBus refuses a second registration of the same
        // subscriber, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        // One request now, then every POLL_MS.
        pollRide.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        Constants.IS_TRACING_ACTIVITY_OPEN = false;
        EventBus.getDefault().unregister(this);
        // Without this the handler would keep polling and keep a reference to the activity after
        // it leaves.
        poll.removeCallbacks(pollRide);
    }

    /** A ride push (accepted, arrived, started, ended, cancelled, drop changed): the ride is asked for again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification event) {
        // The event's content is not read; any ride push refetches both replies on the UI thread.
        reload();
    }

    private void reload() {
        // Both are asked for because a push can change the status and the drop-off text alike.
        post("TRACKING", "api/user/booking/tracking", null);
        post("TRIP_SPECIFIC_DETAIL", "api/user/booking/history/detail", null);
    }

    /** A chat push for this booking counts on the chat badge. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        try {
            // Every String event arrives here, so only chat pushes for this booking count. An
            // unparsable message or missing segment data is caught and logged.
            NotificationClassForTaxi push = SingletonGson.getInstance().fromJson(message, NotificationClassForTaxi.class);
            if ("CHAT".equals(push.getNotification_type()) && bookingId().equals(push.getSegment_data().getBooking_id())) {
                // Pre-increment, so the first push shows 1.
                badge_chat_tv.setText("" + ++unreadChats);
                badge_chat_tv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }

    private String bookingId() {
        // Read from the starting intent on each call; without an extras bundle this throws.
        return "" + getIntent().getExtras().getString("BOOKING_ID");
    }

    private void post(String tag, String path, String reasonId) {
        // Every request carries booking_id. reasonId is non-null only for the cancel, so reason id
        // 4 adds cancel_reason_id=4.
        HashMap<String, String> data = new HashMap<>();
        data.put("booking_id", bookingId());
        if (reasonId != null) data.put("cancel_reason_id", reasonId);
        apiManagerNew._post(tag, path, data, sessionManager);
    }

    private void callDriver() {
        // Opens the dialer with the number filled in; no call is placed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void dismissOtpDialog(DialogInterface dialog, int which) {
        // Only closes the dialog.
        dialog.dismiss();
    }

    public static void cancelAmountDialog(DialogInterface dialog, int which) {
        // Only closes the dialog.
        dialog.dismiss();
    }

    /**
     * The cancel reasons in a single-choice dialog; on OK the chosen reason's id goes to cancel, and with none
     * chosen nothing is sent.
     */
    static void showCancelReasons(android.app.Activity activity, ModelCancelReasion model, java.util.function.Consumer<String> cancel) {
        // Titles stay in server order, so dialog index i is response_data index i; that is how the
        // chosen index maps back to an id.
        String[] reasons = new String[model.getData().getResponse_data().size()];
        for (int i = 0; i < reasons.length; i++) {
            reasons[i] = "" + model.getData().getResponse_data().get(i).getReason();
        }
        // One flag per reason, shared with both button listeners.
        boolean[] checked = new boolean[reasons.length];
        // Kept in a static field so the static confirmCancel can reach this dialog's model and
        // callback; each new dialog replaces it.
        cancelWithReason = chosen -> {
            // -1 means OK without a reason: a toast appears and no cancel is sent.
            if (chosen < 0) {
                Toast.makeText(activity, R.string.select_cancel_reason, Toast.LENGTH_SHORT).show();
            } else {
                cancel.accept("" + model.getData().getResponse_data().get(chosen).getId());
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(R.string.reason_for_cancellation)
                .setSingleChoiceItems(reasons, -1, (dialog, which) -> {
                    // Clearing before setting keeps a single true flag; tapping reason 2 then
                    // reason 0 leaves only checked[0].
                    java.util.Arrays.fill(checked, false);
                    checked[which] = true;
                })
                .setNegativeButton(activity.getResources().getString(R.string.cancel), new TrackingClickListener(checked, 0))
                .setPositiveButton(R.string.ok, new TrackingClickListener(checked, 1))
                .show();
    }

    /** What OK in the cancel-reason dialog showing does with the checked reason's index (-1: none). */
    private static java.util.function.IntConsumer cancelWithReason;

    public static void dismissCancelChoice(boolean[] checkedItems, DialogInterface dialog, int which) {
        // Closes the dialog without reading the choice.
        dialog.dismiss();
    }

    public static void confirmCancel(boolean[] checkedItems, DialogInterface dialog, int which) {
        // Starts at -1 and keeps the last true index. With at most one flag set, that is the
        // chosen reason, or -1 if none.
        int chosen = -1;
        for (int i = 0; i < checkedItems.length; i++) {
            if (checkedItems[i]) chosen = i;
        }
        // Uses the callback stored by the latest showCancelReasons.
        cancelWithReason.accept(chosen);
    }

    /** The OTP check button shows or hides the ride's OTP. */
    public void onClickCheckOto() {
        // A visible OTP is hidden; any other state makes it visible.
        otp_view.setVisibility(otp_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAPIRunningState(int state, String TAG_API) {
    }

    @Override
    public void onFetchComplete(Object response, String TAG_API) {
        // Any parse or missing-holder error is logged, and the screen keeps what it showed.
        try {
            switch (TAG_API) {
                case "TRIP_SPECIFIC_DETAIL":
                    // The chained getters assume every holder in the detail reply is present.
                    ModelSpecificTripDetails.DataBeanXXXXXX data = SingletonGson.getInstance().fromJson("" + response, ModelSpecificTripDetails.class).getData();
                    ModelSpecificTripDetails.DataBeanXXXXXX.HolderDriverBean.DataBean driver = data.getHolder_driver().getData();
                    driverName.setText("" + driver.getHighlighted_text());
                    veicleNuberText.setText("" + driver.getSmall_text());
                    phoneNumber = "" + driver.getPhone_number();
                    driverImageUrl = "" + driver.getCircular_image();
                    driverRating = "" + driver.getRating();
                    // Loads the photo from the URL in the detail reply into the driver image view.
                    Glide.with(this).load(driverImageUrl).into(driverImage);
                    locationName.setText("" + data.getHolder_pickdrop_location().getData().getDrop_text());
                    // Tracking answers also set status and cancel visibility, so whichever reply
                    // arrives last decides.
                    status.setText("" + data.getHolder_booking_description().getData());
                    cancelRide.setVisibility(data.getButton_visibility().isCancel() ? View.VISIBLE : View.GONE);
                    break;
                case "TRACKING":
                    showRide(SingletonGson.getInstance().fromJson("" + response, RideReply.class).data);
                    break;
                case "CANCEL_REASION":
                    modelCancelReasion = SingletonGson.getInstance().fromJson("" + response, ModelCancelReasion.class);
                    // The chosen reason's id returns through the lambda and goes out with
                    // booking_id under CANCEL_RIDE.
                    TrackingActivity.showCancelReasons(this, modelCancelReasion, id -> post("CANCEL_RIDE", "api/user/booking/cancel", id));
                    break;
                case "CANCEL_RIDE":
                    // A confirmed cancel closes the screen, and onPause stops polling.
                    finish();
                    break;
                case "CHANGE_DROP":
                    // The drop-off changed, so details and tracking are both fetched again.
                    reload();
                    break;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }

    @Override
    public void onFetchResultZero(String message, String TAG_API) {
        // Shows the message passed with the callback for any tag; the screen is otherwise
        // unchanged.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
