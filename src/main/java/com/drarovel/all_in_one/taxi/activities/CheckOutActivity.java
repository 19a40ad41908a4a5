/*
 * Runs a taxi checkout screen: it builds its state from a checkout JSON string passed in the
 * launching Intent, lets the user change payment, promo code, favourite driver, family member and
 * extra ride options, and then posts a booking confirmation. Each new checkout JSON, whether from
 * a sub-screen, an EventBus event or an API response, is parsed into ModelCheckOut, kept as the
 * raw string in CONFIRM_INTENT_RESULT, and redrawn by setDataToScreen. Network calls go through
 * ApiManagerNew, which reports progress to onAPIRunningState and outcomes to onFetchComplete or
 * onFetchResultZero, keyed by an API name string. The route is shown either as a static image
 * sized to the screen or, once the map is ready, as markers plus a polyline that ParserTask builds
 * from the route response. Closing the screen plays a circular hide animation and hands the last
 * stored JSON back as the activity result.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.CheckOutFavDriver;
import com.drarovel.all_in_one.taxi.ChildListActivity;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity;
import com.drarovel.all_in_one.taxi.activities.outstationsScreen.CheckOutOutStation;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.holders.HolderShowFareEstimate;
import com.drarovel.all_in_one.taxi.models.DirectionsJSONParser;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.drarovel.all_in_one.taxi.models.ModelPaymentoptionevent;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.sam.placer.PlaceHolderView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Marker;
import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import unnamed.TextSetter;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ParamBuilderHelpers;
import com.google.android.material.snackbar.Snackbar;

/**
 * Implements ApiManagerNew.APIFETCHER so the API manager created in onCreate can call back with
 * request state and results, and OnMapReadyCallback so getMapAsync can deliver the GoogleMap to
 * onMapReady.
 */
public class CheckOutActivity extends com.drarovel.all_in_one.multiService.baseClass.BaseActivity
        implements ApiManagerNew.APIFETCHER, OnMapReadyCallback {
    /**
     * Static handle to the most recently created instance, assigned in onCreate, which makes the
     * live screen reachable from other classes without a reference being passed.
     */
    public static CheckOutActivity activity;
    @BindView(R.id.couponTxt)
    TextView couponTx;
    @BindView(R.id.destinationTxt)
    TextView destinationTxt;
    @BindView(R.id.estAmountTxt)
    TextView estAmountTxt;
    @BindView(R.id.estDistanceTxt)
    TextView estDistanceTxt;
    @BindView(R.id.estTimeTxt)
    TextView estTimeTxt;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.pickUpTxt)
    TextView pickUpLocationTxt;
    @BindView(R.id.carName)
    TextView carName;
    @BindView(R.id.paymentTxt)
    TextView paymentTxt;
    @BindView(R.id.mapImage)
    ImageView mapImage;
    @BindView(R.id.carImage)
    ImageView carImage;
    @BindView(R.id.confirmTxt)
    Button confirmTxt;
    @BindView(R.id.rl_fav_driver)
    Button rl_fav_driver;
    /**
     * Favourite driver id returned by CheckOutFavDriver under request code 112; while it is empty
     * or null, the confirm requests omit the fav_driver_id key.
     */
    String driver_id = "";
    @BindView(R.id.promo_code)
    TextView promoCode;
    @BindView(R.id.img_cross)
    ImageView img_cross;
    @BindView(R.id.estimateHeaderTxt)
    TextView estimateHeaderText;
    @BindView(R.id.rootLayout)
    CardView root;
    /**
     * Answer field of the security question dialog, assigned in showSecurityQuestion;
     * confirmBooking reads it when the booking type is "SEQURITY", so that dialog must have been
     * built first.
     */
    EditText ans;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;
    /**
     * Shared by the receipt, note and security dialogs; each of those methods replaces it, and
     * their click listeners read the field at click time, so they act on whichever dialog was
     * assigned last.
     */
    Dialog dialog;
    @BindView(R.id.mapLayout)
    LinearLayout ll_customemap;
    /**
     * Current parsed checkout; nearly every handler reads its id, coordinates or prices, and it is
     * replaced whenever a new checkout JSON arrives.
     */
    private ModelCheckOut modelCheckOut;
    private String TAG = "CheckOutActivity";
    /**
     * Raw checkout JSON last taken from the Intent, the payment options result or the payment
     * option event.
     */
    private String SCRIPT = "";
    /**
     * String returned under "SCRIPT" by finalizeActivity: the latest checkout JSON, the confirm
     * response after a successful booking, or empty after a failure alert is acknowledged.
     */
    private String CONFIRM_INTENT_RESULT = "";
    /**
     * Request code for CouponActivity; the other request codes used here are 500 for payment
     * options, 112 for the favourite driver and 113 for a family member.
     */
    private int COUPON_ACTIVITY = 123;
    private SessionManager sessionManager;
    /**
     * Navigation mode from the Intent or the payment screen; the value "2" sends a successful
     * booking down the alternate closing path in onFetchComplete, and the value is forwarded to
     * PaymentOptions.
     */
    String NAVIGATION = "";
    @BindView(R.id.estCutAmountTxt)
    TextView estCutAmountTxt;
    @BindView(R.id.couponLayout)
    LinearLayout llCoupon;
    @BindView(R.id.paymentLayout)
    LinearLayout llPaymentLayout;
    @BindView(R.id.payment_layout)
    LinearLayout paymentLayout;
    @BindView(R.id.destinationLayout)
    LinearLayout llDropLayout;
    GoogleMap mGooglemap;
    Handler mHandler;
    Runnable mRunnable;
    @BindView(R.id.llAddLayout)
    LinearLayout llAddLayout;
    @BindView(R.id.llSelectSeats)
    LinearLayout llSelectSeats;
    @BindView(R.id.rl_add_child)
    LinearLayout rl_add_child;
    @BindView(R.id.llSelectBabySeats)
    LinearLayout llSelectBabySeats;
    /**
     * Family member id returned by ChildListActivity under request code 113; sent as
     * family_member_id with the next confirm request when it is not empty.
     */
    String child_id = "";
    @BindView(R.id.tvNoOfSeats)
    TextView tvOfSeatsNo;
    @BindView(R.id.tvNoOfBabySeats)
    TextView tvOfBabySeats;
    @BindView(R.id.tvEstFareText)
    TextView tvEstFareText;
    //----------------  Parameters Initialization  -----------------
    int countPerson = 0, countChildren = 0, countBags = 0, wheel_chair = 0, baby_seats = 0, ac_enabled = 2;
    @BindView(R.id.fare_breakup_info_btn)
    ImageView fare_breakup_info_btn;
    String googleMapKey = "";
    private ApiManagerNew apiManagerNew;
    Marker marker11;
    /**
     * Route points in a fixed order: index 0 is pickup, index 1 is drop, and every later entry is
     * a stop; drawpathMethod and getDirectionsUrl rely on this order.
     */
    ArrayList<LatLng> markerPoints;
    LoadingDialog progressDialog;
    /**
     * Set to 1 while the insurance switch is on and 0 when it is off.
     */
    int switchInsuranceChecked = 0;
    /**
     * Gender choice from the radio groups: 1 for the first child, 2 for the second, and 0 until
     * the user picks one.
     */
    int radioSelectedValue = 0;


    /**
     * Centre of the circular reveal and hide animations, read from the "x" and "y" Intent extras
     * with 0 as the default.
     */
    int revealX;
    int revealY;
    private int height, width;
    /**
     * Incremented by countAdditionalParameters; onCreate's if/else-if chain calls it at most once,
     * so there it ends as 0 or 1 and decides whether the baby seat row may be shown.
     */
    int count = 0;

    /**
     * Forwards to confirmBooking with the arguments in that method's order, type first;
     * confirmBooking catches the post failure itself.
     */
    private void callCheckOutApi(String additionalNote, String type) throws Exception {
        confirmBooking(type, additionalNote);
    }

    /**
     * Builds and posts the confirm request. Example: type "NORMAL", note "", no child and no
     * driver gives just checkout=<id> and segment_id=1. With type "SEQURITY" it also adds
     * question_id and the answer text from ans.
     */
    private void confirmBooking(String type, String additionalNote) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (type.equals("SEQURITY")) {
            hashMap.put("question_id", modelCheckOut.getData().getQuestion().getQuestion_id() + "");
            ParamBuilderHelpers.putFieldText(ans, new StringBuilder(""), hashMap, "answer");
        }
        // An empty note adds no additional_notes key rather than an empty one.
        if (!additionalNote.equals("")) {
            hashMap.put("additional_notes", additionalNote);
        }
        if (child_id != null && !child_id.equals("")) {
            ParamBuilderHelpers.appendAndPut(child_id, "family_member_id", new StringBuilder(""), hashMap);
        }
        if (driver_id != null && !driver_id.equals("")) {
            ParamBuilderHelpers.appendAndPut(driver_id, "fav_driver_id", new StringBuilder(""), hashMap);
        }
        // segment_id is the fixed value "1" on every confirm request this class sends.
        hashMap.put("checkout", "" + modelCheckOut.getData().getId());
        hashMap.put("segment_id", "1");
        try {
            // The outcome comes back through onAPIRunningState, onFetchComplete or
            // onFetchResultZero under CONFIRM_BOOKING; an exception thrown by the post itself is
            // only printed.
            apiManagerNew._post("CONFIRM_BOOKING", "api/user/confirm", hashMap, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts one more enabled optional ride parameter and logs the running total.
     */
    private void countAdditionalParameters() {
        count++;
        Log.e("Countparemterd", count + "");
    }


    /**
     * Turns a detached view into a bitmap for a map marker icon. The view is measured and laid out
     * against the screen size first, because an inflated view that is not attached has no size,
     * and the bitmap takes the measured width and height. The context is cast to Activity to read
     * the display metrics, so it must be an Activity.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }


    /**
     * Runs the reveal only on a first creation where the Intent carries both coordinates. It waits
     * for global layout because root has zero width and height before then, and revealActivity
     * takes its radius from those. The listener removes itself so it fires once. On a restore, or
     * without coordinates, the card is simply shown.
     */
    private void createView(Bundle savedInstanceState) {
        if (savedInstanceState == null && getIntent().hasExtra("x") && getIntent().hasExtra("y")) {
            root.setVisibility(View.INVISIBLE);

            ViewTreeObserver viewTreeObserver = root.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        revealActivity(revealX, revealY);
                        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            root.setVisibility(View.VISIBLE);
        }
    }

    // Fetches data from url passed
    private String downloadUrl(String strUrl) throws IOException {
        // Downloads the whole response body of a URL as one string, used by DownloadTask off the
        // main thread. Read errors are logged and "" is returned.
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line;
            // readLine drops line terminators, so the lines are joined with no separator; this
            // does not matter for JSON.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            Log.d("Exception while downloading url", e.toString());
        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    // Fetches all route points from location to location
    private void drawpathMethod() {
        // Requests the route for the current points and does nothing with fewer than two. The
        // start, final point and stops are posted to api/map-load under GOOGLE_MATRIX, and
        // onFetchComplete hands the response to ParserTask. Each stop from index 2 on is appended
        // as "lat,lng" followed by "|", so the stops string ends with a pipe.
        if (markerPoints.size() < 2)
            return;
        LatLng source = markerPoints.get(0);
        LatLng dest = markerPoints.get(1);
        String origin = source.latitude + "," + source.longitude;
        String dest1 = dest.latitude + "," + dest.longitude;
        String waypoints = "";
        for (int i = 2; i < markerPoints.size(); i++) {
            LatLng point = markerPoints.get(i);
            waypoints = TextSetter.newBuilder(waypoints).append(point.latitude).append(",")
                    .append(point.longitude).append("|").toString();
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("start_point", origin);
        hashMap.put("final_point", dest1);
        hashMap.put("way_point", waypoints);
        try {
            apiManagerNew._postMatrix("GOOGLE_MATRIX", "api/map-load", hashMap, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns CONFIRM_INTENT_RESULT under "SCRIPT" with RESULT_OK and closes the screen, so the
     * caller gets whichever checkout or confirm JSON was stored last.
     */
    private void finalizeActivity() {
        Intent data = new Intent();
        data.putExtra("SCRIPT", CONFIRM_INTENT_RESULT);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Places the pickup, drop and stop markers, then requests the route. It returns early once
     * markerPoints holds 10 or more entries; below that, each call appends the pickup, drop and
     * every stop again.
     */
    private void getAllMarkers() {
        if (markerPoints.size() >= 10) {
            return;
        }
        // Coordinates arrive as strings; a blank or non-numeric value throws
        // NumberFormatException, which onMapReady's try block absorbs. Pickup must be added first
        // and drop second, because readers of markerPoints treat indexes 0 and 1 as the route
        // ends.
        LatLng point = new LatLng(Double.parseDouble(modelCheckOut.getData().getPickup_latitude()), Double.parseDouble(modelCheckOut.getData().getPickup_longitude()));
        markerPoints.add(point);
        MarkerOptions options = new MarkerOptions();
        options.position(point);
        options.title("Pick up");
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_locate));
        mGooglemap.addMarker(options);
        LatLng point1 = new LatLng(Double.parseDouble(modelCheckOut.getData().getDrop_latitude()), Double.parseDouble(modelCheckOut.getData().getDrop_longitude()));
        markerPoints.add(point1);
        options = new MarkerOptions();
        options.position(point1);
        options.title("Drop point");
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new__home));
        mGooglemap.addMarker(options);
        //Add Stop Points
        Log.d("****Size==>", modelCheckOut.getData().getWaypoints().size() + "");
        // Each stop gets a custom marker rendered by createMarker, and its point goes after the
        // drop so it lands in the stops range from index 2 on.
        for (int k = 0; k < modelCheckOut.getData().getWaypoints().size(); k++) {
            createMarker(Double.parseDouble(modelCheckOut.getData().getWaypoints().get(k).getDrop_latitude()), Double.parseDouble(modelCheckOut.getData().getWaypoints().get(k).getDrop_longitude()), modelCheckOut.getData().getWaypoints().get(k).getDrop_location());
            LatLng companyLatLng = new LatLng(Double.parseDouble(modelCheckOut.getData().getWaypoints().get(k).getDrop_latitude()), Double.parseDouble(modelCheckOut.getData().getWaypoints().get(k).getDrop_longitude()));
            markerPoints.add(companyLatLng);
        }
        Log.d("**** MarksSize==>", markerPoints.size() + "");

        // Runs only after all points are collected, so the request carries every stop.
        drawpathMethod();
    }

    // Returns the Google Directions url for start and end location
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        // Builds a Directions API JSON URL from the two ends and the stops in markerPoints, with
        // googleMapKey from the app config at the end.
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String str_sensor = "sensor=false";
        String str_waypoints = "";

        // The "waypoints=" prefix is written only at index 2, so with just two points the
        // parameter list ends in "&" with no waypoints. Example: two stops give
        // "waypoints=a,b|c,d|".
        for (int i = 2; i < markerPoints.size(); i++) {
            LatLng point = markerPoints.get(i);
            if (i == 2) {
                str_waypoints = "waypoints=";
            }

            str_waypoints = TextSetter.newBuilder(str_waypoints).append(point.latitude).append(",")
                    .append(point.longitude).append("|").toString();
        }

        String parameters = str_origin + "&" + str_dest + "&" + str_sensor + "&" + str_waypoints;
        String output = "json";

        String url = TextSetter.concat("https://maps.googleapis.com/maps/api/directions/" + output + "?",
                parameters, "&key=") + googleMapKey;
        return url;
    }


    /**
     * Shows the outstanding amount in an alert that cannot be cancelled and whose only button is
     * OK, so dismissing it always continues the booking. OK opens the note dialog when notes are
     * enabled, passing value on as the booking type, or else posts the confirm request directly
     * with the optional family member and favourite driver.
     */
    private void onOpenPendingPaymentDialog(String text, final String value) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.alert);
        builder.setMessage(getString(R.string.your_outStanding) + " " + text);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                try {
                    if (sessionManager.getAppConfig().getData().getRide_config().isAdd_note()) {
                        showNoteDialog(value);
                    } else {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("checkout", "" + modelCheckOut.getData().getId());
                        if (child_id != null && !child_id.equals("")) {
                            hashMap.put("family_member_id", child_id + "");
                        }
                        if (driver_id != null && !driver_id.equals("")) {
                            hashMap.put("fav_driver_id", driver_id + "");
                        }
                        hashMap.put("segment_id", "1");
                        apiManagerNew._post("CONFIRM_BOOKING", "api/user/confirm", hashMap, sessionManager);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Copies the checkout onto the views. The whole block sits in a try with an empty catch, so a
     * missing field stops the remaining updates and those views keep their previous text.
     */
    private void setDataToScreen(ModelCheckOut checkOut) {

        try {
            pickUpLocationTxt.setText("" + checkOut.getData().getPickup_location());
            // An empty drop location hides the destination row instead of showing blank text.
            if (!checkOut.getData().getDrop_location().equals("")) {
                destinationTxt.setText("" + checkOut.getData().getDrop_location());

            } else {
                llDropLayout.setVisibility(View.GONE);
            }
            // Service type "5" shows the seat selector. This must come before the next check,
            // which shows the add-ons container only when the baby seat, seat or add-child row is
            // visible; onCreate sets the other two rows before calling this method.
            if (checkOut.getData().getService_type_id().equals("5")) {
                llSelectSeats.setVisibility(View.VISIBLE);
            }
            if (llSelectBabySeats.getVisibility() == View.VISIBLE || llSelectSeats.getVisibility() == View.VISIBLE || rl_add_child.getVisibility() == View.VISIBLE)
                llAddLayout.setVisibility(View.VISIBLE);
            else {
                llAddLayout.setVisibility(View.GONE);
            }
            tvOfSeatsNo.setText(checkOut.getData().getNumber_of_rider() + "");
            estTimeTxt.setText("" + checkOut.getData().getEstimate_time());
            estDistanceTxt.setText("( " + checkOut.getData().getEstimate_distance() + " )");
            carName.setText("" + checkOut.getData().getVehicleTypeName());
            paymentTxt.setText("" + checkOut.getData().getSelectedPaymentMethod().getName());
            estAmountTxt.setText("" + checkOut.getData().getEstimate_bill());
            estCutAmountTxt.setText("" + checkOut.getData().getDiscounted_amout());
            couponTx.setText("" + checkOut.getData().getPromo_heading());
            promoCode.setText("" + checkOut.getData().getPromo_code());
            // Empty promo text hides both the code and its remove cross. The coupon row's click
            // handler also tests this text to choose between removing a promo and opening the
            // coupon screen.
            if (promoCode.getText().toString().equals("")) {
                promoCode.setVisibility(View.GONE);
                img_cross.setVisibility(View.GONE);
            } else {
                promoCode.setVisibility(View.VISIBLE);
                img_cross.setVisibility(View.VISIBLE);
            }

            estimateHeaderText.setText("" + checkOut.getData().getEstimates_arrive_header_text());
            Glide.with(this).load("" + checkOut.getData().getVehicleTypeImage()).into(carImage);
            tvEstFareText.setText("" + checkOut.getData().getEstimates_header_text());
        } catch (Exception e) {
        }


        // Loads the map image only after layout. The listener removes itself, so each call to
        // setDataToScreen registers one listener that fires once, and it passes the screen width
        // and height fields stored in onCreate.
        imageLayout.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        imageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setWidth(width, height);
                    }
                });


    }

    /**
     * Appends the requested pixel size to the server's map image URL; for example, 1080 by 2220
     * adds "&size=1080x2220". The parameters shadow the fields of the same name.
     */
    private void setWidth(int width, int height) {
        DrarovelLog.logD("" + TAG, "map image:  " + modelCheckOut.getData().getMap_image() + "&size=" + width + "x" + height);
        String imageUrl = modelCheckOut.getData().getMap_image() + "&size=" + width + "x" + height;
        Glide.with(this).load(imageUrl + "").into(mapImage);

    }


    /**
     * Shows a failure message. OK clears CONFIRM_INTENT_RESULT before the hide animation, so the
     * caller receives an empty "SCRIPT" instead of the checkout JSON.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder alertdialog1Builder = new AlertDialog.Builder(this);
        alertdialog1Builder.setMessage(message);
        alertdialog1Builder.setCancelable(true);
        alertdialog1Builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                CONFIRM_INTENT_RESULT = "";
                unRevealActivity();
                dialog.cancel();
            }
        });

        alertdialog1Builder.create().show();

    }

    /**
     * Opens a full-screen transparent fare breakup dialog that can only be closed with rl_close.
     * The rows come from the checkout's estimate_receipt through HolderShowFareEstimate, and the
     * policy line uses the app config text, falling back to a string resource when that text is
     * null or empty.
     */
    private void showDialofForViewReceipt(String value) {

        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.fare_breakup_dialog);
        PlaceHolderView placeHolderView = (PlaceHolderView) dialog.findViewById(R.id.placeHolder);
        TextView tvFarePolicyMessage = (TextView) dialog.findViewById(R.id.tvFarePolicyMessage);
        if (sessionManager.getAppConfig().getData().getFare_policy_text() != null && !sessionManager.getAppConfig().getData().getFare_policy_text().isEmpty()) {
            tvFarePolicyMessage.setText("" + sessionManager.getAppConfig().getData().getFare_policy_text());
        } else {
            tvFarePolicyMessage.setText("" + getResources().getString(R.string.nb_fare_may_change));
        }
        placeHolderView.addView(new HolderShowFareEstimate(getApplicationContext(), modelCheckOut.getData().getEstimate_receipt()));
        dialog.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

//  ------------------------------------------- Insurance Dialog -----------------------------------------

    private void showInsuranceDialog(String from, String note) {
        // Offers optional insurance before confirming. The switch updates switchInsuranceChecked
        // and the button label, and the button calls confirmBooking with from as the booking type,
        // so "SEQURITY" also requires the security dialog's answer field.
        Dialog insuranceDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        insuranceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = insuranceDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        insuranceDialog.setTitle(null);
        insuranceDialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        insuranceDialog.setContentView(R.layout.insurence_layout);

        final Button btnCheckOutInsurance = (Button) insuranceDialog.findViewById(R.id.btnCheckOutInsurance);
        final SwitchCompat switchInsurance = (SwitchCompat) insuranceDialog.findViewById(R.id.switch_btn_insurance);
        final TextView tvMessageInsurance = (TextView) insuranceDialog.findViewById(R.id.tvMessageInsurance);
        tvMessageInsurance.setText(modelCheckOut.getData().getInsurance_price() + "");
        switchInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    btnCheckOutInsurance.setText(getResources().getString(R.string.proceed_with_insurance));
                    switchInsuranceChecked = 1;
                } else {
                    switchInsuranceChecked = 0;
                    btnCheckOutInsurance.setText(getResources().getString(R.string.done));
                }
            }
        });

        insuranceDialog.findViewById(R.id.btnCheckOutInsurance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insuranceDialog.dismiss();
                confirmBooking(from, note);
                insuranceDialog.dismiss();
            }
        });
        insuranceDialog.show();
    }

    /**
     * Asks for an optional note and then confirms with value as the booking type, "NORMAL" or
     * "SEQURITY". Every button re-enables the confirm button that startBookingMethod disabled.
     * Close only dismisses, cancel books with an empty note, and done books with the typed note.
     */
    private void showNoteDialog(final String value) {
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_note_layout);

        final EditText noteEditText = (EditText) dialog.findViewById(R.id.note_edittext);

        dialog.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTxt.setEnabled(true);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.notecancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    confirmTxt.setEnabled(true);
                    dialog.dismiss();
                    callCheckOutApi("", value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.findViewById(R.id.notedone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTxt.setEnabled(true);
                // The security path sends the note exactly as typed, while other types trim
                // surrounding whitespace first.
                if (value.equals("SEQURITY")) {
                    try {
                        dialog.dismiss();
                        callCheckOutApi(noteEditText.getText().toString(), value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        dialog.dismiss();
                        callCheckOutApi(noteEditText.getText().toString().trim(), value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        dialog.show();
    }

    /**
     * Shows the server's security question and keeps its answer field in ans. Submit either closes
     * this dialog and chains to the note dialog with "SEQURITY", with ans still holding the
     * EditText for later reading, or posts the confirm request directly with question_id and
     * answer.
     */
    private void showSecurityQuestion() {
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialogue_securityques);
        final TextView questionMatch = (TextView) dialog.findViewById(R.id.question_match);
        ans = (EditText) dialog.findViewById(R.id.answer_match);
        questionMatch.setText(modelCheckOut.getData().getQuestion().getQuestion() + "");

        dialog.findViewById(R.id.submit_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sessionManager.getAppConfig().getData().getRide_config().isAdd_note()) {
                    dialog.dismiss();
                    showNoteDialog("SEQURITY");

                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("checkout", "" + modelCheckOut.getData().getId());
                    hashMap.put("question_id", modelCheckOut.getData().getQuestion().getQuestion_id() + "");
                    ParamBuilderHelpers.putFieldText(ans, new StringBuilder(""), hashMap, "answer");
                    if (child_id != null && !child_id.equals("")) {
                        hashMap.put("family_member_id", child_id + "");
                    }
                    if (driver_id != null && !driver_id.equals("")) {
                        hashMap.put("fav_driver_id", driver_id + "");
                    }
                    hashMap.put("segment_id", "1");
                    try {
                        apiManagerNew._post("CONFIRM_BOOKING", "api/user/confirm", hashMap, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Entry point of the booking flow, used by the confirm button and by the favourite driver
     * result. The button is disabled first to block repeat taps. The checks run in order: a
     * missing payment method shows a toast; the security question config opens that dialog and
     * returns; an outstanding amount flagged for display opens the pending payment dialog;
     * otherwise the note dialog or a direct confirm follows. Exceptions are logged through
     * ErrorLogger2.
     */
    private void startBookingMethod() {
        confirmTxt.setEnabled(false);

        try {
            if (modelCheckOut.getData().getPayment_method_id().equals("")) {
                confirmTxt.setEnabled(true);
                Toast.makeText(this, R.string.please_select_method, Toast.LENGTH_SHORT).show();
            } else {
                // If showing the security question throws, the catch lets control fall through to
                // the regular booking checks below.
                if (sessionManager.getAppConfig().getData().getGeneral_config().isSecurity_question()) {
                    try {
                        confirmTxt.setEnabled(true);
                        showSecurityQuestion();
                        return;
                    } catch (Exception questionError) {
                        // the regular booking flow below is used instead
                    }
                }
                // A null outstanding amount is handled the same way as an amount that should not
                // be shown.
                if (modelCheckOut.getData().getOutstandAmount() != null) {
                    if (modelCheckOut.getData().isOutstandShow()) {
                        onOpenPendingPaymentDialog(modelCheckOut.getData().getOutstandAmount(), "NORMAL");
                    } else {
                        if (sessionManager.getAppConfig().getData().getRide_config().isAdd_note()) {
                            showNoteDialog("NORMAL");

                        } else {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("checkout", "" + modelCheckOut.getData().getId());
                            if (child_id != null && !child_id.equals("")) {
                                hashMap.put("family_member_id", child_id + "");
                            }
                            if (driver_id != null && !driver_id.equals("")) {
                                hashMap.put("fav_driver_id", driver_id + "");
                            }
                            hashMap.put("segment_id", "1");
                            apiManagerNew._post("CONFIRM_BOOKING", "api/user/confirm", hashMap, sessionManager);
                        }
                    }
                } else {
                    if (sessionManager.getAppConfig().getData().getRide_config().isAdd_note()) {
                        showNoteDialog("NORMAL");

                    } else {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("checkout", "" + modelCheckOut.getData().getId());
                        if (child_id != null && !child_id.equals("")) {
                            hashMap.put("family_member_id", child_id + "");
                        }
                        if (driver_id != null && !driver_id.equals("")) {
                            hashMap.put("fav_driver_id", driver_id + "");
                        }
                        hashMap.put("segment_id", "1");
                        apiManagerNew._post("CONFIRM_BOOKING", "api/user/confirm", hashMap, sessionManager);

                    }
                }
            }


        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG + "");
        }
    }

    /**
     * Adds a stop marker drawn from the inflated marker layout, anchored at its centre so the
     * point sits in the middle of the icon. The map must already be set by onMapReady, and the
     * newest marker is also kept in marker11.
     */
    public Marker createMarker(double latitude, double longitude, String title) {
        View marker = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mian_activity_marker, null);
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(latitude, longitude));
        options.title(title);
        options.anchor(0.5f, 0.5f);
        options.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker)));
        return marker11 = mGooglemap.addMarker(options);

    }

    /**
     * State 0 marks a request starting and shows the loading dialog; any other state hides it.
     * During CONFIRM_BOOKING the button is also disabled and relabelled as loading, then restored
     * afterwards. REMOVE_APPLY_CODE shows its loading dialog in the click handler, so this method
     * only hides it for state 3.
     */
    @Override
    public void onAPIRunningState(int runningState, String API_NAME) {
        try {
            switch (API_NAME) {
                case "ADD_PARAM_FUNC":
                    if (runningState == 0) {
                        progressDialog.showLoading();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
                case "CONFIRM_BOOKING":
                    if (runningState == 0) {
                        confirmTxt.setEnabled(false);
                        progressDialog.showLoading();
                        confirmTxt.setText(getResources().getString(R.string.loading));
                    } else {
                        confirmTxt.setEnabled(true);
                        progressDialog.dismiss();
                        confirmTxt.setText(getResources().getString(R.string.TRIAL_RIDE_CONFIRM_DIALOG_ACTIVITY__confirm));
                    }
                    break;
                case "GOOGLE_MATRIX":
                    if (runningState == 0) {
                        progressDialog.showLoading();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
                case "REMOVE_APPLY_CODE":
                    // 3: no network, nothing was sent.
                    if (runningState == 3) {
                        progressDialog.dismiss();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles each sub-screen by request code. There is no resultCode check; a null result Intent
     * makes the first read throw, the catch logs it, and nothing is changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            if (requestCode == COUPON_ACTIVITY) {
                modelCheckOut = SingletonGson.getInstance().fromJson("" + intent.getExtras().getString("COUPON_RESPONSE"), ModelCheckOut.class);
                // After a coupon is applied, the original amount is struck through; the base flags
                // come from estCutAmountTxt, and removing the promo later resets them to 0.
                estAmountTxt.setPaintFlags(estCutAmountTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                CONFIRM_INTENT_RESULT = "" + intent.getExtras().getString("COUPON_RESPONSE");
                setDataToScreen(modelCheckOut);
            }
            // The payment options screen returns the navigation mode and a fresh checkout JSON,
            // handled the same way as the payment option event.
            if (requestCode == 500) {
                NAVIGATION = intent.getStringExtra("NAVIGATION");
                SCRIPT = intent.getStringExtra("SCRIPT");
                CONFIRM_INTENT_RESULT = SCRIPT;
                modelCheckOut = SingletonGson.getInstance().fromJson("" + SCRIPT, ModelCheckOut.class);
                setDataToScreen(modelCheckOut);
            }
            // Picking a favourite driver starts the booking flow immediately with that driver.
            if (requestCode == 112) {
                driver_id = intent.getExtras().getString("driver_id");
                startBookingMethod();
            }
            // A family member is only stored here; it goes out with the next confirm request.
            if (requestCode == 113) {
                child_id = intent.getExtras().getString("child_id");
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder(" "), TAG + "");
        }
    }

    /**
     * Booking type "2" uses the default back handling, any other non-empty type plays the hide
     * animation and returns the current result, and an empty type uses the default. When the extra
     * is absent, the first comparison throws and the catch also falls back to the default.
     */
    @Override
    public void onBackPressed() {
        try {
            if (getIntent().getStringExtra("OUTSTATION_BOOKING_TYPE").equals("2")) {
                super.onBackPressed();
            } else if (getIntent().getStringExtra("OUTSTATION_BOOKING_TYPE") != null && !getIntent().getStringExtra("OUTSTATION_BOOKING_TYPE").equals("")) {
                unRevealActivity();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    /**
     * Views must be bound before any of them is touched. The screen size is saved for the static
     * map image, and the EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_check);

        ButterKnife.bind(this);
        activity = this;
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        EventBus.getDefault().register(this);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        root.setMinimumWidth(width);
        mapImage.setMinimumHeight(height - 100);
        NAVIGATION = getIntent().getStringExtra("NAVIGATION");
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        googleMapKey = sessionManager.getAppConfig().getData().getGeneral_config().getGoogleKey();

        // The favourite driver button appears only when that module is enabled in the app config.
        rl_fav_driver.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isFavourite_driver_module() ? View.VISIBLE : View.GONE);
        // The first enabled option in this chain counts once. Example: with person count and bags
        // both enabled, only the first branch runs and count becomes 1.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_person()) {
            countAdditionalParameters();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_children()) {
            countAdditionalParameters();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_bags()) {
            countAdditionalParameters();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isWheel_chair_enable()) {
            countAdditionalParameters();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isBaby_seat_enable()) {
            countAdditionalParameters();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isVehicle_ac_enable()) {
            countAdditionalParameters();
        } else if (!sessionManager.getUserDetails().get("user_gender").equals("1")) {
            if (sessionManager.getAppConfig().getData().getRide_config().isGender_matching()) {
                countAdditionalParameters();
            }
        }
        // The baby seat row is shown only if some option counted and the additional info flag is
        // on.
        if (count > 0) {
            llSelectBabySeats.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isAdditional_info() ? View.VISIBLE : View.GONE);
        }
        try {
            llPaymentLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        rl_add_child.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isFamily_member_enable() ? View.VISIBLE : View.GONE);
        mHandler = new Handler();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag_main);
        mapFragment.getMapAsync(this);
        markerPoints = new ArrayList<>();
        // The static map flag chooses between the image layout and the live map; onMapReady checks
        // the same flag and skips markers when it is set.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isStatic_map()) {
            ll_customemap.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);

        } else {
            ll_customemap.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);

        }
        // The reveal centre defaults to 0,0. If the checkout JSON is missing or cannot be parsed,
        // the error is logged and modelCheckOut stays unset.
        try {
            revealX = getIntent().getIntExtra("x", 0);
            revealY = getIntent().getIntExtra("y", 0);
            SCRIPT = getIntent().getExtras().getString("SCRIPT");
            modelCheckOut = SingletonGson.getInstance().fromJson("" + SCRIPT, ModelCheckOut.class);
            CONFIRM_INTENT_RESULT = SCRIPT + "";
            setDataToScreen(modelCheckOut);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while getting intent "), TAG + "");
        }
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unRevealActivity();
            }
        });
        rl_fav_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The favourite driver screen receives the checkout id, and its choice returns
                // under request code 112.
                startActivityForResult(new Intent(CheckOutActivity.this, CheckOutFavDriver.class).putExtra("checkout", "" + modelCheckOut.getData().getId()), 112);

            }
        });
        rl_add_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(CheckOutActivity.this, ChildListActivity.class), 113);
            }
        });

        llSelectBabySeats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdditionalFeatureDialog();

            }
        });
        fare_breakup_info_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialofForViewReceipt("");
            }
        });
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startBookingMethod();

            }
        });
        paymentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment options screen receives the current payment option, card id,
                // navigation mode and checkout id; its result returns under request code 500 or
                // through the EventBus event.
                startActivityForResult(new Intent(CheckOutActivity.this, PaymentOptions.class).putExtra("chnage_payment", "1").putExtra("PAYMENT_OPTION_ID", modelCheckOut.getData().getSelectedPaymentMethod().getId() + "").putExtra("CREDIT_CARD_ID", modelCheckOut.getData().getCard_id() + "").putExtra("NAVIGATION", NAVIGATION).putExtra("CHECKOUT_ID", modelCheckOut.getData().getId() + ""), 500);

            }
        });
        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a promo code is shown, tapping the row removes it through the API;
                // otherwise it opens the coupon screen under COUPON_ACTIVITY.
                if (promoCode.getText().toString() != null && !TextSetter.isTextEqual(promoCode,
                        "")) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("checkout_id", "" + modelCheckOut.getData().getId());
                    try {
                        progressDialog.showLoading();
                        apiManagerNew._post("REMOVE_APPLY_CODE", "api/user/checkout/remove-promo", hashMap, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivityForResult(new Intent(CheckOutActivity.this, CouponActivity.class).putExtra("CHECKOUT_ID", modelCheckOut.getData().getId() + ""), COUPON_ACTIVITY);
                }
            }
        });


        // Runs last, because it needs the bound root view and the reveal coordinates read above.
        createView(savedInstanceState);
    }

    /**
     * Unregisters from the EventBus it joined in onCreate, so payment events stop reaching this
     * instance.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Dispatches successful responses by API name. Any exception shows its message in a Snackbar
     * and is logged.
     */
    @Override
    public void onFetchComplete(Object resultJSON, String API_NAME) {
        try {
            switch (API_NAME) {
                case "GOOGLE_MATRIX":
                    // The route response is parsed off the main thread, and ParserTask draws it
                    // afterwards.
                    new ParserTask().execute(resultJSON.toString());
                    break;
                case "SELECT_PAYMENT":
                    // Replaces the checkout with the response and redraws the screen.
                    modelCheckOut = SingletonGson.getInstance().fromJson("" + String.valueOf(resultJSON), ModelCheckOut.class);
                    CONFIRM_INTENT_RESULT = "" + resultJSON;
                    setDataToScreen(modelCheckOut);
                    break;
                case "REMOVE_APPLY_CODE":
                    try {
                        modelCheckOut = SingletonGson.getInstance().fromJson("" + String.valueOf(resultJSON), ModelCheckOut.class);
                        CONFIRM_INTENT_RESULT = "" + resultJSON;
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                        }
                        // Removing the promo clears the struck-through amount and its paint flags
                        // before the redraw fills in the new price.
                        estAmountTxt.setText("");
                        estAmountTxt.setPaintFlags(0);
                        CONFIRM_INTENT_RESULT = "" + resultJSON;
                        setDataToScreen(modelCheckOut);
                    } catch (Exception e) {
                        progressDialog.dismiss();
                    }
                    break;
                // A successful options request resets the person, children and bag counters to
                // zero; the wheelchair, baby seat and AC values keep their settings.
                case "ADD_PARAM_FUNC":
                    countPerson = 0;
                    countChildren = 0;
                    countBags = 0;
                    break;
                case "CONFIRM_BOOKING":
                    ModelConfirm confirm = SingletonGson.getInstance().fromJson("" + String.valueOf(resultJSON), ModelConfirm.class);
                    // For any navigation mode other than "2": show the server message, clear the
                    // add_location list on NewMainActivity, or on MainActivity if that throws,
                    // store the response and close with the hide animation.
                    if (!NAVIGATION.equals("2")) {
                        Toast.makeText(CheckOutActivity.this, "" + confirm.getMessage(), Toast.LENGTH_SHORT).show();
                        try {
                            NewMainActivity.add_location.getViewAdapter().notifyDataSetChanged();
                            NewMainActivity.add_location.removeAllViews();
                        } catch (Exception e) {
                            MainActivity.add_location.getViewAdapter().notifyDataSetChanged();
                            MainActivity.add_location.removeAllViews();

                        }
                        CONFIRM_INTENT_RESULT = "" + resultJSON;
                        unRevealActivity();
                    } else {
                        try {
                            // Booking type "1" clears MainActivity's list and returns the response
                            // as the result. Any other type finishes the open CheckOutOutStation
                            // screen if there is one, resets MainActivity.array1 and finishes
                            // without setting a result.
                            if (getIntent().getStringExtra("OUTSTATION_BOOKING_TYPE").equals("1")) {

                                MainActivity.add_location.getViewAdapter().notifyDataSetChanged();
                                MainActivity.add_location.removeAllViews();
                                CONFIRM_INTENT_RESULT = "" + resultJSON;
                                unRevealActivity();
                            } else {
                                try {
                                    CheckOutOutStation.activity.finish();
                                } catch (Exception e1) {

                                }
                                Toast.makeText(CheckOutActivity.this, "" + confirm.getMessage(), Toast.LENGTH_SHORT).show();
                                MainActivity.array1 = null;
                                finish();
                            }
                        } catch (Exception e) {
                            Log.d("something", "something");
                        }
                    }

                    break;
            }
        } catch (Exception e) {
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while Parsing"), TAG + "");
        }
    }

    /**
     * Handles server-reported failures, with api_result_fail as the message. Options and confirm
     * failures show the alert whose OK closes the screen with an empty result; a promo removal
     * failure only hides the loading dialog, and other API names are ignored.
     */
    @Override
    public void onFetchResultZero(String api_result_fail, String API_NAME) {
        switch (API_NAME) {
            case "ADD_PARAM_FUNC":
                try {
                    showAlertDialog(api_result_fail);
                } catch (Exception e) {
                }
                break;
            case "CONFIRM_BOOKING":
                try {
                    showAlertDialog(api_result_fail);
                } catch (Exception e) {
                }
                break;
            case "REMOVE_APPLY_CODE":
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
                break;
        }

    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mGooglemap = googleMap;
        // Clears anything on the map before markers are added for this checkout.
        mGooglemap.clear();
        if (!sessionManager.getAppConfig().getData().getGeneral_config().isStatic_map()) {
            try {
                // A drop point leads to markers and a route; without one, the camera centres on
                // the pickup at Config.MapDefaultZoom.
                if (!modelCheckOut.getData().getDrop_longitude().equals("")) {
                    getAllMarkers();
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(modelCheckOut.getData().getPickup_latitude()), Double.parseDouble(modelCheckOut.getData().getPickup_longitude())), Config.MapDefaultZoom));
                    // setMyLocationEnabled needs a location permission, so the blue dot is turned
                    // on only when fine or coarse location has been granted.
                    if (ContextCompat.checkSelfPermission(CheckOutActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(CheckOutActivity.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(true);
                    }
                }

            } catch (Exception e) {

            }

        }
    }

    /**
     * Delivered on the main thread; it carries the same navigation mode and checkout JSON as the
     * payment options result and refreshes the screen the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelPaymentoptionevent event) {

        NAVIGATION = event.getNavigation();
        SCRIPT = event.getScript();
        CONFIRM_INTENT_RESULT = SCRIPT;
        modelCheckOut = SingletonGson.getInstance().fromJson("" + SCRIPT, ModelCheckOut.class);
        setDataToScreen(modelCheckOut);


    }

    /**
     * Expands a circle from x,y over 400 ms, with a final radius of 1.1 times the larger side of
     * the card; for example, a 1000 by 1800 card gives 1980. The view is made visible before the
     * animation starts, so the animation can be seen.
     */
    public void revealActivity(int x, int y) {
        float finalRadius = (float) (Math.max(root.getWidth(), root.getHeight()) * 1.1);

        // create the animator for this view (the start radius is zero)
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(root, x, y, 0, finalRadius);
        circularReveal.setDuration(400);
        circularReveal.setInterpolator(new AccelerateInterpolator());

        // make the view visible and start the animation
        root.setVisibility(View.VISIBLE);
        circularReveal.start();
    }

    /**
     * Opens the extra options dialog. Each row is shown only when its config flag is on, and the
     * gender row only for users whose stored gender is not "1" and only when gender matching is
     * enabled. ac_enabled is reset to 2 on each opening, so an untouched AC switch sends 2, while
     * toggling it sends 1 or 0.
     */
    public void showAdditionalFeatureDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_parameters);

        final LinearLayout llNoOfPerson = (LinearLayout) dialog.findViewById(R.id.llNoOfPerson);
        final LinearLayout llNoOfChildrens = (LinearLayout) dialog.findViewById(R.id.llNoOfChildrens);
        final LinearLayout llNoOfBags = (LinearLayout) dialog.findViewById(R.id.llNoOfBags);
        final LinearLayout llNoOfPersonToggle = (LinearLayout) dialog.findViewById(R.id.llNoOfPersonToggle);
        final LinearLayout llNoOfChildrenToggle = (LinearLayout) dialog.findViewById(R.id.llNoOfChildrenToggle);
        final LinearLayout llNoOfBagsToggle = (LinearLayout) dialog.findViewById(R.id.llNoOfBagsToggle);
        final EditText edtMaxWeightBags = (EditText) dialog.findViewById(R.id.edtMaxWeightBags);

        final SwitchCompat aSwitch_wheel_chair = (SwitchCompat) dialog.findViewById(R.id.switch_btn);
        final RelativeLayout r1 = (RelativeLayout) dialog.findViewById(R.id.rlWheelChair);

        final SwitchCompat aSwitch_baby_seat = (SwitchCompat) dialog.findViewById(R.id.switch_btn_baby);
        final RelativeLayout r2 = (RelativeLayout) dialog.findViewById(R.id.rlBabySeat);


        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        final LinearLayout llGenderLayout = (LinearLayout) dialog.findViewById(R.id.llGenderLayout);

        final RelativeLayout rlAc = (RelativeLayout) dialog.findViewById(R.id.rlAC);

        final FrameLayout person_btn_minus = (FrameLayout) dialog.findViewById(R.id.person_btn_minus);
        final FrameLayout person_btn_plus = (FrameLayout) dialog.findViewById(R.id.person_btn_plus);

        final FrameLayout children_btn_minus = (FrameLayout) dialog.findViewById(R.id.children_btn_minus);
        final FrameLayout children_btn_plus = (FrameLayout) dialog.findViewById(R.id.children_btn_plus);

        final FrameLayout bags_btn_minus = (FrameLayout) dialog.findViewById(R.id.bags_btn_minus);
        final FrameLayout bags_btn_plus = (FrameLayout) dialog.findViewById(R.id.bags_btn_plus);

        final TextView tv_person_count = (TextView) dialog.findViewById(R.id.tv_person_count);
        final TextView tv_children_count = (TextView) dialog.findViewById(R.id.tv_children_count);
        final TextView tv_bags_count = (TextView) dialog.findViewById(R.id.tv_bags_count);


        final SwitchCompat aSwitch_ac = (SwitchCompat) dialog.findViewById(R.id.switch_AC);


        llNoOfPerson.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_person() ? View.VISIBLE : View.GONE);
        llNoOfChildrens.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_children() ? View.VISIBLE : View.GONE);
        llNoOfBags.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_bags() ? View.VISIBLE : View.GONE);
        llNoOfPersonToggle.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_person() ? View.VISIBLE : View.GONE);
        llNoOfChildrenToggle.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_children() ? View.VISIBLE : View.GONE);
        llNoOfBagsToggle.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_bags() ? View.VISIBLE : View.GONE);
        edtMaxWeightBags.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_bags() ? View.VISIBLE : View.GONE);
        r1.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isWheel_chair_enable() ? View.VISIBLE : View.GONE);
        r2.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isBaby_seat_enable() ? View.VISIBLE : View.GONE);
        rlAc.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isVehicle_ac_enable() ? View.VISIBLE : View.GONE);
        ac_enabled = 2;
        llGenderLayout.setVisibility(sessionManager.getUserDetails().get("user_gender").equals("1") ? View.GONE : View.VISIBLE);
        if (!sessionManager.getUserDetails().get("user_gender").equals("1")) {
            llGenderLayout.setVisibility(sessionManager.getAppConfig().getData().getRide_config().isGender_matching() ? View.VISIBLE : View.GONE);
        }


        // Maps the checked button's position to the sent value: the first child gives 1 and the
        // second gives 2; any other index leaves the previous value.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                View radioButton = radioGroup.findViewById(checkedId);
                int index = radioGroup.indexOfChild(radioButton);
                switch (index) {
                    case 0:
                        radioSelectedValue = 1;
                        break;
                    case 1:
                        radioSelectedValue = 2;
                        break;
                }
            }
        });


        aSwitch_ac.setOnCheckedChangeListener(new CompoundButton.
                OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    ac_enabled = 1;
                } else {
                    ac_enabled = 0;
                }
            }
        });


        aSwitch_baby_seat.setOnCheckedChangeListener(new CompoundButton.
                OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    baby_seats = 1;
                } else {
                    baby_seats = 0;
                }
            }
        });


        aSwitch_wheel_chair.setOnCheckedChangeListener(new CompoundButton.
                OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    wheel_chair = 1;
                } else {
                    wheel_chair = 0;
                }
            }
        });


        // The minus buttons stop at zero, while the plus buttons have no upper limit.
        person_btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countPerson > 0)
                    countPerson--;
                tv_person_count.setText(String.valueOf(countPerson));

            }
        });

        person_btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countPerson++;
                tv_person_count.setText(String.valueOf(countPerson));


            }
        });


        children_btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countChildren > 0)
                    countChildren--;
                tv_children_count.setText(String.valueOf(countChildren));

            }
        });

        children_btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countChildren++;
                tv_children_count.setText(String.valueOf(countChildren));


            }
        });


        bags_btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countBags > 0)
                    countBags--;
                tv_bags_count.setText(String.valueOf(countBags));

            }
        });


        bags_btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countBags++;
                tv_bags_count.setText(String.valueOf(countBags));


            }
        });


        // Cancel resets only the three counters; the switch values stay as set.
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countPerson = 0;
                countChildren = 0;
                countBags = 0;
                dialog.cancel();

            }
        });
        // Posts the chosen options to api/user/CheckSeats under ADD_PARAM_FUNC and closes the
        // dialog at once, so the outcome arrives through the API callbacks. no_seat_check is "0"
        // only when both the person and children counts are zero; for example, 2 persons and 0
        // children send "1".
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> hashMap = new HashMap<>();
                // The helper chain receives the counts under no_of_person, no_of_children and
                // no_of_bags. The string it finally returns, with the typed maximum bag weight
                // appended, is stored under bags_weight_kg.
                hashMap.put("bags_weight_kg", ParamBuilderHelpers.appendPutAndRenew(ParamBuilderHelpers.appendPutAndRenew(
                        ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), countPerson, hashMap, "no_of_person", ""),
                        countChildren, hashMap, "no_of_children", ""), countBags, hashMap, "no_of_bags", "")
                        .append(edtMaxWeightBags.getText().toString()).toString());
                hashMap.put("checkout_id", "" + modelCheckOut.getData().getId());
                // The wheelchair and baby seat values are 1 or 0 from their switches, and ac_nonac
                // is 1, 0, or 2 if the switch was left untouched.
                ParamBuilderHelpers.putValue(ParamBuilderHelpers.appendPutAndRenew(ParamBuilderHelpers.appendPutAndRenew(
                        new StringBuilder(""), wheel_chair, hashMap, "wheel_chair_enable", ""),
                        baby_seats, hashMap, "baby_seat_enable", ""), ac_enabled, hashMap, "ac_nonac");
                // gender_match "1" and the gender choice are sent only when gender registration is
                // enabled, the user's stored gender is not "1", and matching is on. It is "2" when
                // registration is off or the stored gender is "1", and omitted when matching is
                // off for other users.
                if (sessionManager.getAppConfig().getData().getRegister().isGender()) {
                    if (!sessionManager.getUserDetails().get("user_gender").equals("1")) {
                        if (sessionManager.getAppConfig().getData().getRide_config().isGender_matching()) {
                            ParamBuilderHelpers.putValue(new StringBuilder(""), radioSelectedValue, hashMap, "gender");
                            hashMap.put("gender_match", "1");
                        }
                    } else {
                        hashMap.put("gender_match", "2");
                    }
                } else {
                    hashMap.put("gender_match", "2");
                }
                if (countPerson == 0 && countChildren == 0) {
                    hashMap.put("no_seat_check", "0");
                } else {
                    hashMap.put("no_seat_check", "1");
                }
                try {
                    progressDialog.showLoading();
                    apiManagerNew._post("ADD_PARAM_FUNC", "api/user/CheckSeats", hashMap, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.cancel();

            }
        });
        dialog.show();
    }

    /**
     * Baby seat dialog: cancel closes it, while book builds a map with the checkout id, shows the
     * loading dialog and closes.
     */
    public void showBabyseatDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_babyseat);
        TextView surcharge = (TextView) dialog.findViewById(R.id.txt_surchrge);
        dialog.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.ll_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("checkout_id", "" + modelCheckOut.getData().getId());
                try {
                    progressDialog.showLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * Driver type dialog that sends the same seat, option and gender keys as the extra options
     * dialog, without bag weight. Here the helper chain's final string, with the checkout id
     * appended, is stored under checkout_id.
     */
    public void showDriverTypeDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_select_driver_type);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                View radioButton = radioGroup.findViewById(checkedId);
                int index = radioGroup.indexOfChild(radioButton);
                switch (index) {
                    case 0:
                        radioSelectedValue = 1;
                        break;
                    case 1:
                        radioSelectedValue = 2;
                        break;
                }
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countPerson = 0;
                countChildren = 0;
                countBags = 0;
                dialog.cancel();

            }
        });
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("checkout_id", ParamBuilderHelpers.appendPutAndRenew(ParamBuilderHelpers.appendPutAndRenew(
                        ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), countPerson, hashMap, "no_of_person", ""),
                        countChildren, hashMap, "no_of_children", ""), countBags, hashMap, "no_of_bags", "")
                        .append(modelCheckOut.getData().getId()).toString());
                ParamBuilderHelpers.putValue(ParamBuilderHelpers.appendPutAndRenew(ParamBuilderHelpers.appendPutAndRenew(
                        new StringBuilder(""), wheel_chair, hashMap, "wheel_chair_enable", ""),
                        baby_seats, hashMap, "baby_seat_enable", ""), ac_enabled, hashMap, "ac_nonac");
                if (sessionManager.getAppConfig().getData().getRegister().isGender()) {
                    if (!sessionManager.getUserDetails().get("user_gender").equals("1")) {
                        if (sessionManager.getAppConfig().getData().getRide_config().isGender_matching()) {
                            ParamBuilderHelpers.putValue(new StringBuilder(""), radioSelectedValue, hashMap, "gender");
                            hashMap.put("gender_match", "1");
                        }
                    } else {
                        hashMap.put("gender_match", "2");
                    }
                } else {
                    hashMap.put("gender_match", "2");
                }
                // no_seat_check follows the same rule as in the extra options dialog: "0" only
                // when both counts are zero.
                if (countPerson == 0 && countChildren == 0) {
                    hashMap.put("no_seat_check", "0");
                } else {
                    hashMap.put("no_seat_check", "1");
                }
                try {
                    progressDialog.showLoading();
                    apiManagerNew._post("ADD_PARAM_FUNC", "api/user/CheckSeats", hashMap, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * Shrinks the card from the full radius to zero around the reveal centre over 400 ms; when the
     * animation ends, the card is hidden and the result is returned through finalizeActivity.
     */
    public void unRevealActivity() {
        float finalRadius = (float) (Math.max(root.getWidth(), root.getHeight()) * 1.1);
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(root, revealX, revealY, finalRadius, 0);
        circularReveal.setDuration(400);
        circularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.setVisibility(View.INVISIBLE);
                finalizeActivity();
            }
        });
        circularReveal.start();
        finalizeActivity();
    }

    /**
     * Downloads the route JSON on a background thread with downloadUrl, then starts ParserTask
     * from the main thread. Its private constructor means only this activity creates it.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {

        private DownloadTask() {
        }

        @Override
        public String doInBackground(String... url) {
            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            ParserTask parserTask = new ParserTask();
            parserTask.execute(result);
        }
    }

    /**
     * Turns the route JSON into a polyline. doInBackground runs DirectionsJSONParser and returns
     * null if parsing fails. onPostExecute runs on the main thread, draws the route and fits the
     * camera to it; a null result throws at the first size check and is shown as a toast.
     */
    public class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        private ParserTask() {
        }

        // Parsing the data in non-ui thread
        @Override
        public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            try {
// Traversing through all the routes
                for (int i = 0; i < result.size(); i++) {
                    // Each route starts with new lists, so after the loop points and lineOptions
                    // hold only the last route, and only that route is drawn and used for the
                    // bounds.
                    points = new ArrayList<>();
                    lineOptions = new PolylineOptions();
                    // Fetching i-th route
                    List<HashMap<String, String>> path = result.get(i);
                    // Fetching all the points in i-th route
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);
                        points.add(position);
                    }
                    // Adding all the points in the route to LineOptions
                    lineOptions.addAll(points);
                    lineOptions.width(6f);
                    lineOptions.color(Color.BLACK);

                }
                mGooglemap.addPolyline(lineOptions);
// Drawing polyline in the Google Map for the i-th route
                if (points.size() != 0) mGooglemap.addPolyline(lineOptions);
                try {
                    // The bounds cover every point of the drawn route; with no points, build
                    // throws and the error is shown as a toast.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (int j = 0; j < points.size(); j++) {
                        builder.include(points.get(j));
                    }
                    LatLngBounds bounds = builder.build();
                    Point boundsPoint = new Point();
                    getWindowManager().getDefaultDisplay().getSize(boundsPoint);
                    // Fits the route into a box as wide as the screen and 670 pixels high, with
                    // 100 pixels of padding.
                    mGooglemap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, boundsPoint.x, 670, 100));
                } catch (Exception e) {
                    Toast.makeText(CheckOutActivity.this, "" + e.getMessage() + "", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                Toast.makeText(CheckOutActivity.this, "" + e.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
