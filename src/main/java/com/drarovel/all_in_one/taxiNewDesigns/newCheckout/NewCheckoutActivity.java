/*
 * Runs the checkout screen for a taxi ride. It reads the trip values passed in the launching
 * intent, posts a checkout request, and shows the estimated fare, the vehicle and a map of the
 * pickup and drop points. Server replies come back through onFetchComplete under a request code
 * and fill modelCheckOut and checkOutId. The payment, coupon, fare-breakup and booking controls
 * all read those two fields, and until they are set the payment and coupon taps re-send the
 * checkout request instead. Map drawing waits for onMapReady, which leads through setBottomSheets
 * and getAllMarkers to either one pickup marker or a pickup-to-drop path. Booking now opens the
 * pickup screen at once; booking later runs a date picker, then a time picker, then opens the same
 * screen with the chosen date and time.
 */
package com.drarovel.all_in_one.taxiNewDesigns.newCheckout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.AdsResponse;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CouponActivity;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.holders.HolderShowFareEstimate;
import com.drarovel.all_in_one.taxi.models.DirectionsJSONParser;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation.PickUpLocationActivity;
import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.sam.placer.PlaceHolderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TextSetter;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.denzcoskun.imageslider.constants.AnimationTypes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import unnamed.LoadingDialog;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

public class NewCheckoutActivity extends BaseActivity implements OnMapReadyCallback, ApiManagerNew.APIFETCHER, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Assigned whenever pickup or drop markers are drawn; the camera-idle listener re-anchors each
     * one only when it is non-null.
     */
    private Marker sourceMarker, destinationMarker;
    private SupportMapFragment mapFragment;
    /**
     * Trip values passed by the caller under the "hashMap" extra. onCreate, callCheckOutAPI,
     * onMapReady and setBottomSheets read pickup, drop, service, vehicle and area entries from it
     * by fixed keys.
     */
    HashMap<String,String> hashMap;
    private GoogleMap mMap;
    /**
     * PICK_LOCATION is built from PICK_LAT and PICK_LNG. DROP_LOCATION stays null when no drop
     * list was passed, and that null decides both the map layout (one marker or a path) and
     * whether the request carries drop points.
     */
    private LatLng PICK_LOCATION, DROP_LOCATION , CURRENT_LOCATION;
    /**
     * The raw coordinate strings are kept because the marker and camera code re-parse them with
     * Double.parseDouble instead of reading PICK_LOCATION or DROP_LOCATION.
     */
    String PICK_LAT, PICK_LNG;
    String DROP_LAT, DROP_LNG;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the coupon result from the
     * payment result by comparing against these two distinct values.
     */
    private int COUPON_ACTIVITY = 123;
    private int CASH_OPTION = 500;
    /**
     * Stays null until the "USER_ADS" reply is parsed; createAds uses it to choose between
     * built-in slides and server slides.
     */
    private AdsResponse adsResponse;
    /**
     * Empty for a ride booked now. onDateSet fills it as "yyyy/MM/dd" and onTimeSet fills
     * LATERTIME as "HH:mm" before bookRideNow("2") forwards both.
     */
    String LATERDATE = "";
    Dialog dialog;
    String LATERTIME = "";
    /**
     * Empty until the first checkout reply. The payment and coupon taps check isEmpty to choose
     * between opening their screen and re-sending the checkout request.
     */
    String checkOutId = "";
    String intentExtra = "";
    String PICKUP_ADDRESS = "";
    /**
     * Offset in seconds read from the ride-later config; onDateSet adds it to the current time to
     * preset the time picker.
     */
    int dynamic_time;
    /**
     * The pickup marker's ETA label is filled from this only when it is not empty.
     */
    String estimateTimeOfVehicle = "";
    /**
     * Drop points parsed from the "JSON_ARRAY" entry. Element 0 gives the drop coordinates, and
     * the whole array is sent as drop_location with its length as total_drop_location.
     */
    JSONArray array1;

    @BindView(R.id.serviceNameTwo)
    TextView serviceNameTwo;
    @BindView(R.id.est_amount_txt)
    TextView est_amount_txt;
    @BindView(R.id.est_cut_amount_txt)
    TextView est_cut_amount_txt;
    @BindView(R.id.serviceEstimateTime)
    TextView serviceEstimateTime;
    @BindView(R.id.ivCarType)
    ImageView ivCarType;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tvPaymentName)
    TextView tvPaymentName;
    @BindView(R.id.fare_breakup_info_btn)
    LinearLayout fare_breakup_info_btn;

    ApiManagerNew apiManagerNew;
    LoadingDialog progressDialog;
    SessionManager sessionManager;
    /**
     * Holds the pickup point first and the drop point second; drawpathMethod reads indexes 0 and 1
     * as origin and destination.
     */
    ArrayList<LatLng> markerPoints;
    /**
     * Latest checkout state. It is replaced by the checkout reply, by the payment screen result
     * and by the coupon result, and the fare views are redrawn from it each time.
     */
    ModelCheckOut modelCheckOut;

    // Converts Arabic-Indic and Extended Arabic-Indic digits to ASCII digits
    private static String arabicToDecimal(String number) {
        // Each char is mapped on its own, so the output has the same length as the input. A code
        // point in 1632–1641 drops by 1584 (1632 becomes 48, '0'), a code point in 1776–1785 drops
        // by 1728 (1776 becomes 48), and every other char is copied unchanged.
        char[] chars = new char[number.length()];
        for (int i = 0; i < number.length(); i++) {
            char ch = number.charAt(i);
            if (ch >= 1632 && ch <= 1641) {
                ch -= 1584;
            } else if (ch >= 1776 && ch <= 1785) {
                ch -= 1728;
            }
            chars[i] = ch;
        }
        return new String(chars);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the @BindView fields can be found in the
        // inflated layout.
        setContentView(R.layout.activity_new_checkout);
        ButterKnife.bind(this);
        // Runs while adsResponse is still null, so the built-in slides show first; the getAds call
        // at the end of onCreate may replace them.
        createAds();

        // The loading dialog cannot be dismissed by the user. callRideNowApi and drawpathMethod
        // show it, and the reply callbacks or the delayed drawing dismiss it.
        progressDialog         = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setLoadingText(getResources().getString(R.string.loading));
        // The map arrives as a Serializable and is cast unchecked; the rest of the class assumes
        // String keys and values.
        hashMap                = (HashMap<String, String>) getIntent().getSerializableExtra("hashMap");
        sessionManager         = new SessionManager(this);
        apiManagerNew          = new ApiManagerNew(this, this);
        markerPoints           = new ArrayList<>();

        try {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

            if (mapFragment != null) {
                // Marker drawing starts in onMapReady, so nothing touches mMap until this async
                // callback has run.
                mapFragment.getMapAsync(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the pickup values are missing or not numeric, the exception is printed and
        // PICK_LOCATION stays null.
        try{
            intentExtra = getIntent().getStringExtra("d");
            PICK_LAT = hashMap.get("PICK_LAT");
            PICK_LNG = hashMap.get("PICK_LNG");
            PICK_LOCATION    = new LatLng(Double.parseDouble(PICK_LAT), Double.parseDouble(PICK_LNG));
            PICKUP_ADDRESS = hashMap.get("PICKUP_ADDRESS");
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // A drop is known only when the caller passed "JSON_ARRAY". Otherwise DROP_LAT,
            // DROP_LNG and DROP_LOCATION stay null, which selects the pickup-only map and an empty
            // drop list in the request.
            if (hashMap.containsKey("JSON_ARRAY")) {
                array1 = new JSONArray(hashMap.get("JSON_ARRAY"));
                JSONObject jsonObject        = array1.getJSONObject(0);
                DROP_LAT = jsonObject.getString("drop_latitude");
                DROP_LNG = jsonObject.getString("drop_longitude");
                if (!array1.toString().equals("")) {
                    DROP_LOCATION    = new LatLng(Double.parseDouble(DROP_LAT), Double.parseDouble(DROP_LNG));

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.rl_paymentOptions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both guards must hold: a parsed checkout and an id from it. A tap before the
                // first reply arrives re-sends the checkout request instead.
                if (modelCheckOut != null && !checkOutId.isEmpty()) {
                    // The payment screen receives the current method, card and checkout ids. Its
                    // result comes back under CASH_OPTION and carries the updated checkout JSON.
                    startActivityForResult(new Intent(NewCheckoutActivity.this, PaymentOptions.class)
                            .putExtra("chnage_payment", "1")
                            .putExtra("PAYMENT_OPTION_ID", "" + modelCheckOut.getData().getSelectedPaymentMethod().getId())
                            .putExtra("CREDIT_CARD_ID", "" + modelCheckOut.getData().getCard_id())
                            .putExtra("NAVIGATION", "!")
                            .putExtra("CHECKOUT_ID", "" + modelCheckOut.getData().getId()), CASH_OPTION);
                } else {
                    try {
                        callCheckOutAPI("1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The breakup dialog needs both the app config and a checkout. If reading them throws, the
        // last request map is posted again to refresh the checkout.
        fare_breakup_info_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (sessionManager.getAppConfig().getData() != null && modelCheckOut != null) {
                        showDialofForViewReceipt();
                    }
                } catch (Exception e) {
                    callRideNowApi();
                    e.printStackTrace();
                }
            }
        });
        View applyCoupon = findViewById(R.id.rl_apply_coupon);
        // When the session's multiple_rides flag is "1", the coupon row is INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        if(sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
            applyCoupon.setVisibility(View.INVISIBLE);
        }else {
            applyCoupon.setVisibility(View.VISIBLE);
        }
        applyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelCheckOut != null && !checkOutId.isEmpty()) {
                    startActivityForResult(new Intent(NewCheckoutActivity.this, CouponActivity.class).putExtra("CHECKOUT_ID", "" + checkOutId), COUPON_ACTIVITY);
                } else {
                    try {
                        callCheckOutAPI("1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        findViewById(R.id.tvScheduleRide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scheduling requires a checkout whose payment_method_id is non-empty, the same
                // rule the confirm button applies, so a ride cannot be booked without a method.
                if (modelCheckOut == null || modelCheckOut.getData() == null || modelCheckOut.getData().getPayment_method_id().equals(""))
                {
                    Toast.makeText(NewCheckoutActivity.this, R.string.please_select_method, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    bookRideLater();
                }
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (modelCheckOut == null || modelCheckOut.getData() == null || modelCheckOut.getData().getPayment_method_id().equals(""))
                    {
                        Toast.makeText(NewCheckoutActivity.this, R.string.please_select_method, Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // Booking type "1" means now; onTimeSet passes "2" for a scheduled ride.
                        bookRideNow("1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



            }
        });
        findViewById(R.id.checkoutback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        try {
            // First checkout request on open; its reply fills the fare and enables the payment,
            // coupon and booking flows.
            callCheckOutAPI("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        getAds();
    }


    private void createAds() {
        // With no server ads yet, three bundled drawables are shown. Once adsResponse is set, the
        // slides are rebuilt from its items.
        if (adsResponse == null) {

            ArrayList<SlideModel> imageList = new ArrayList<>();

            imageList.add(new SlideModel("\u0645\u062b\u0627\u0644",R.drawable.ads1));
            imageList.add(new SlideModel("\u0646\u0642\u0627\u0637",R.drawable.ads2));
            imageList.add(new SlideModel("\u062c\u0648\u0627\u0626\u0632",R.drawable.ads3));
            ImageSlider imageSlider = findViewById(R.id.image_slider);
            imageSlider.setImageList(imageList);
            AnimationTypes slideAnimation = AnimationTypes.ZOOM_OUT;
            imageSlider.setSlideAnimation(slideAnimation);
            // Slides advance every 3000 ms.
            imageSlider.startSliding(3000);

            imageSlider.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemSelected(int position) {

                    // Each built-in slide opens the same fixed web page in an external viewer.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.facebook.com/examplerides"));
                    startActivity(intent);
                }

                @Override
                public void doubleClick(int position) {
                }
            });
        } else {



            ArrayList<SlideModel> imageList = new ArrayList<>();
            // Each server ad becomes a slide with imageRes 0 and the ad's URL, so the slider loads
            // the image from the network and scales it with FIT.
            for (int i = 0; i < adsResponse.getData().size(); i++) {
                String url = adsResponse.getData().get(i).getImage();
                String title = adsResponse.getData().get(i).getTitle();
                SlideModel slideItem = new SlideModel();
                slideItem.imageRes = 0;
                slideItem.imageUrl = url;
                slideItem.title = title;
                slideItem.scaleType = ScaleTypes.FIT;
                imageList.add(slideItem);
            }
            ImageSlider imageSlider = findViewById(R.id.image_slider);
            // When the server returns no ads, the slider is hidden rather than left empty.
            if(imageList.isEmpty()){
                imageSlider.setVisibility(View.GONE);
            }else {
                imageSlider.setImageList(imageList);
                AnimationTypes slideAnimation = AnimationTypes.ZOOM_OUT;
                imageSlider.setSlideAnimation(slideAnimation);
                imageSlider.startSliding(3000);

                imageSlider.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The clicked position indexes adsResponse.getData() directly. This
                        // matches because imageList was built one-to-one from that list in the
                        // same order.
                        intent.setData(Uri.parse(adsResponse.getData().get(position).getLink()));
                        startActivity(intent);
                    }

                    @Override
                    public void doubleClick(int position) {
                    }
                });

            }
        }
    }

    private void setDataCheckoutPromoCode() {
        // Used after a coupon result, where onActivityResult has already struck through the
        // estimate and shown the discount view.
        est_amount_txt.setText("" + modelCheckOut.getData().getEstimate_bill());
        est_cut_amount_txt.setText("" + modelCheckOut.getData().getDiscounted_amout());
    }

    /**
     * Redraws the estimate and the discounted amount. An empty discount hides its view; otherwise
     * the estimate is struck through to show that the discount replaces it.
     */
    private void setDataCheckoutCash() {
        est_amount_txt.setText("" + modelCheckOut.getData().getEstimate_bill());
        est_cut_amount_txt.setText("" + modelCheckOut.getData().getDiscounted_amout());
        if (modelCheckOut.getData().getDiscounted_amout().isEmpty()) {
            est_cut_amount_txt.setVisibility(View.GONE);
        } else {
            // The estimate view gets the discount view's paint flags plus strike-through.
            est_amount_txt.setPaintFlags(est_cut_amount_txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            est_cut_amount_txt.setVisibility(View.VISIBLE);
        }
    }

    private void bookRideNow(String type) {
        // Opens the pickup screen with the schedule fields (empty for a ride now), the pickup, the
        // checkout id, the booking type and the last checkout request map under "hashMap".
        startActivity(new Intent(this, PickUpLocationActivity.class).putExtra("LATERDATE", "" + LATERDATE).putExtra("LATERTIME", "" + LATERTIME).putExtra("PICK_LAT", "" + PICK_LAT).putExtra("PICK_LNG", "" + PICK_LNG).putExtra("PICKUP_ADDRESS", PICKUP_ADDRESS).putExtra("CHECKOUT_ID", "" + checkOutId).putExtra("BOOKING_TYPE", "" + type).putExtra("hashMap", data)
        );
    }
    private HashMap<String,String> data = new HashMap<>();
    /**
     * Rebuilds the shared request map from scratch each call, always as checkout step 1 with no
     * checkout id and no later date or time. A key missing from hashMap is sent as the text "null"
     * because of the string concatenation.
     */
    private void callCheckOutAPI(String s) throws Exception {
        data.clear();
        data.put("service_type", "" + hashMap.get("SELECTED_SERVICE_ID"));
        data.put("vehicle_type", "" + hashMap.get("SERVICE_VEHICLE_ID"));
        data.put("area", "" + hashMap.get("SELECTED_AREA_ID"));
        data.put("pick_up_location", "" + hashMap.get("PICKUP_ADDRESS"));
        data.put("later_date", "");
        data.put("later_time", "");
        data.put("number_of_rider", "1");
        data.put("pickup_latitude", "" + PICK_LOCATION.latitude);
        data.put("pickup_longitude", "" + PICK_LOCATION.longitude);
        data.put("segment_id", "1");
        data.put("checkout_id", "");
        data.put("checkout_step", "1");
        data.put("service_package_id", "");
        data.put("PICKUP_ADDRESS", PICKUP_ADDRESS);

      // With no drop point, an empty list and a count of "0" are sent. Otherwise the whole drop
      // array is sent as JSON text with its length; for example, two drops send
      // total_drop_location "2".
      if (DROP_LOCATION == null)
      {
          data.put("drop_location", "");
          data.put("total_drop_location", "0");

      }else
      {

          data.put("drop_location", "" + array1);
          data.put("total_drop_location", "" + array1.length());

      }
        // The request map stays in the field after the post, so callRideNowApi can re-send it and
        // bookRideNow can forward it.
        callRideNowApi();
    }

    /**
     * Posts the current request map to the checkout endpoint under the code "CHECK_OUT_RIDE_NOW".
     * The reply reaches onFetchComplete, or onFetchResultZero when empty, and both dismiss the
     * loading dialog.
     */
    private void callRideNowApi() {
        progressDialog.showLoading();
        try {
            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "api/user/checkout", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bookRideLater() {
        // The chosen date returns through onDateSet, which goes on to the time picker.
        DatePickerDialog datePickerDialog;
        Calendar now = Calendar.getInstance();
        datePickerDialog = DatePickerDialog.newInstance(NewCheckoutActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        // The earliest selectable date is today. The latest is today plus the configured
        // ride-later day count; for example, 7 allows dates up to seven days ahead.
        datePickerDialog.setMinDate(now);
        try {
            Calendar calendar = Calendar.getInstance();
            // If the config or its day count is missing or not numeric, the empty catch leaves the
            // picker with no upper limit.
            int days = Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days());
            calendar.add(Calendar.DAY_OF_MONTH, days);
            datePickerDialog.setMaxDate(calendar);

        } catch (Exception e) {
        }

        datePickerDialog.setCancelText("" + getResources().getString(R.string.cancel));
        datePickerDialog.setOkText("" + getResources().getString(R.string.ok));
        datePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        datePickerDialog.show(getSupportFragmentManager(), "Date Picker Dialog");
    }

    private void setBottomSheets(String vehicle_name, String vehicle_eta, String vehicle_estimate_fare, String vehicle_image) {
        // Sets the map view to a fixed 750 pixels high, since layout params are in pixels rather
        // than dp.
        ViewGroup.LayoutParams params = mapFragment.getView().getLayoutParams();
        params.height = 750;
        mapFragment.getView().setLayoutParams(params);
        serviceNameTwo.setText(vehicle_name);
        est_amount_txt.setText(vehicle_estimate_fare);
        // A non-empty DROP_OFF entry is shown in the time view; an empty one hides that view.
        if (!hashMap.get("DROP_OFF").equals("")) {
            serviceEstimateTime.setText(hashMap.get("DROP_OFF"));
        } else {
            serviceEstimateTime.setVisibility(View.GONE);
        }

        Glide.with(this).load(vehicle_image).into(ivCarType);
        // Runs from onMapReady after mMap is assigned, which getAllMarkers relies on.
        getAllMarkers();
    }

    /**
     * Converts dp to whole pixels using the display density. At density 2.0, 200 dp gives 400 px,
     * truncated toward zero by the cast.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // mMap must be set before setBottomSheets, because that call reaches getAllMarkers, which
        // clears and draws on it.
        mMap = googleMap;
        UiSettings uiSettings = googleMap.getUiSettings();
        // Hides the compass
        uiSettings.setCompassEnabled(false);
        setBottomSheets(hashMap.get("VEHICLE_NAME"), hashMap.get("VEHICLE_ETA"), hashMap.get("VEHICLE_ESTIMATE_FARE"), hashMap.get("VEHICLE_IMAGE"));
        // After each camera move, each marker's anchor is flipped so its label extends toward the
        // screen centre.
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                if (sourceMarker != null) {
                    Point selectedPoint = googleMap.getProjection().toScreenLocation(PICK_LOCATION);
                    // A point less than 200 dp from the left edge gets anchor x 0, so the icon
                    // extends right; otherwise 1, so it extends left. Less than 100 dp from the
                    // top gives anchor y 0.2, so the icon hangs below the point; otherwise 1.2.
                    sourceMarker.setAnchor(selectedPoint.x < dpToPx(getApplicationContext(), 200) ? 0 : 1,
                            selectedPoint.y < dpToPx(getApplicationContext(), 100) ? 0.2f : 1.2f);

                }
                if (destinationMarker != null) {
                    Point selectedPoint = googleMap.getProjection().toScreenLocation(DROP_LOCATION);
                    destinationMarker.setAnchor(selectedPoint.x < dpToPx(getApplicationContext(), 200) ? 0 : 1,
                            selectedPoint.y < dpToPx(getApplicationContext(), 100) ? 0.2f : 1.2f);

                }
            }
        });


    }

    /**
     * Redraws the map from scratch. The points list always restarts with the pickup, and the drop
     * is appended only when one exists.
     */
    private void getAllMarkers() {


        // Clearing the map first prevents markers from an earlier draw from piling up.
        mMap.clear();
        markerPoints.clear();

        markerPoints.add(PICK_LOCATION);
        try {
            if (DROP_LOCATION == null) {
                // Pickup only: one labelled marker is drawn from the custom layout rendered to a
                // bitmap.
                View marker = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker, null);
                TextView tvName = ( TextView ) marker.findViewById(R.id.addressTxt);
                TextView etaTxt = ( TextView ) marker.findViewById(R.id.etaTxt);
                ImageView markergreen = ( ImageView ) marker.findViewById(R.id.marker_green);
                ImageView markerred = ( ImageView ) marker.findViewById(R.id.marker_red);

                tvName.setText(getString(R.string.pick_up_point));
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(PICK_LOCATION);
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker)));
                markerOption.anchor(0.0f, 0.2f);
                sourceMarker = mMap.addMarker(markerOption);

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(Double.parseDouble("" + PICK_LAT), Double.parseDouble("" + PICK_LNG)));
                builder.build();
                // The camera zoom to street level (17) runs 100 ms later, after the marker has
                // been added.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(Double.parseDouble("" + PICK_LAT), Double.parseDouble("" + PICK_LNG)), 17f));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);

            } else {
                // With a drop, the list holds exactly pickup then drop, which meets
                // drawpathMethod's two-point requirement.
                markerPoints.add(DROP_LOCATION);
                drawpathMethod();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Wraps doInBackground as a Callable so NewTaxiHomeActivity.TaskRunner can run it and pass the
     * parsed routes to onPostExecute.
     */
    public class LongRunningTask implements Callable<List<List<HashMap<String, String>>>> {
        private final String input;

        public LongRunningTask(String longinput) {
            this.input = longinput;
        }


        @Override
        public List<List<HashMap<String, String>>> call() {
            return NewCheckoutActivity.this.doInBackground(input);
        }
    }

    /**
     * Parses a directions reply into routes, each a list of point maps with "lat" and "lng"
     * strings. Only the first argument is read, and a parse failure returns null.
     */
    public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
        try {
            JSONObject jObject = new JSONObject(jsonData[0]);
            DirectionsJSONParser parser = new DirectionsJSONParser();
            // Starts parsing data
            return parser.parse(jObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns each route's point maps into LatLng values. lineOptions and points end up holding the
     * last route, and the camera fits to that route's points.
     */
    public void onPostExecute(List<List<HashMap<String, String>>> result) {
        ArrayList<LatLng> points = null;
        PolylineOptions lineOptions = null;

        // Traversing through all the routes
        try {
            // A null result throws at size() and falls into the empty catch, so nothing is drawn.
            for (int i = 0; i < result.size(); i++) {
                points = new ArrayList<>();
                lineOptions = new PolylineOptions();
                List<HashMap<String, String>> path = result.get(i);

                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }
                lineOptions.addAll(points);
                lineOptions.width(6f);
                lineOptions.color(ContextCompat.getColor(this, R.color.line_color));

            }
            mMap.addPolyline(lineOptions);

            if (points.size() != 0) {
                mMap.addPolyline(lineOptions);
            }

            LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
            for (int z = 0; z < points.size(); z++) {
                LatLng point = points.get(z);
                latLngBuilder.include(point);
            }
            LatLngBounds latLngBounds = latLngBuilder.build();
            Point px = new Point();
            getWindowManager().getDefaultDisplay().getSize(px);
            int screenWidth = px.x;
            // Fits the route into a box the width of the screen and 670 px high, with 100 px
            // padding, then caps zoom at 17.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, screenWidth, 670, 100));
            mMap.setMaxZoomPreference(17f);
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the location settings with GPS still off
        // shows the dialog again.
        if (!AppUtils.checkGPSisOnOrNot(this)) {
            showGPSDialog();
        }
    }

    /**
     * Draws the pickup and drop markers, a straight black line between them, and fits the camera
     * to both. It does nothing unless markerPoints holds at least the pickup and the drop.
     */
    private void drawpathMethod() {
        progressDialog.showLoading();

        if (markerPoints.size() >= 2) {
            LatLng origin = markerPoints.get(0);
            LatLng dest = markerPoints.get(1);
            String str_origin = "" + origin.latitude + "," + origin.longitude;
            String str_dest = "" + dest.latitude + "," + dest.longitude;

            String waypoint = "";
            for (int i = 2; i < markerPoints.size(); i++) {
                LatLng point = markerPoints.get(i);
                if (i == 2) {
                    waypoint = waypoint + point.latitude + "," + point.longitude + "|";
                }
            }
            progressDialog.showLoading();
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("start_point", str_origin);
            data.put("final_point", str_dest);
            data.put("way_point", waypoint);
            // Drawing runs 100 ms later on this thread's looper, and the loading dialog is
            // dismissed there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    {
                        progressDialog.dismiss();

                        View marker = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker, null);
                        TextView tvName = ( TextView ) marker.findViewById(R.id.addressTxt);
                        TextView etaTxt = ( TextView ) marker.findViewById(R.id.etaTxt);
                        tvName.setText(getString(R.string.pick_up_point));
                        if (!estimateTimeOfVehicle.equals("")) {
                            etaTxt.setText(estimateTimeOfVehicle);
                        }
                        View marker_pick = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_pick, null);
                        MarkerOptions markerOption1 = new MarkerOptions();
                        markerOption1.position(new LatLng(Double.parseDouble("" + PICK_LAT), Double.parseDouble("" + PICK_LNG)));
                        // Flat markers anchored at their centre sit exactly on the coordinate and
                        // lie flat against the map.
                        markerOption1.flat(true);
                        markerOption1.anchor(0.5f, 0.5f);
                        markerOption1.icon(BitmapDescriptorFactory.fromBitmap(MapUtils.createDrawableFromView(NewCheckoutActivity.this, marker_pick)));
                        sourceMarker = mMap.addMarker(markerOption1);

                        View marker_drop = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_drop, null);
                        MarkerOptions markerOption2 = new MarkerOptions();
                        markerOption2.position(new LatLng(Double.parseDouble("" + DROP_LAT), Double.parseDouble("" + DROP_LNG)));
                        markerOption2.flat(true);
                        markerOption2.anchor(0.5f, 0.5f);
                        markerOption2.icon(BitmapDescriptorFactory.fromBitmap(MapUtils.createDrawableFromView(NewCheckoutActivity.this, marker_drop)));
                        destinationMarker = mMap.addMarker(markerOption2);

                        LatLng sourceLatLng = sourceMarker.getPosition();
                        LatLng destinationLatLng = destinationMarker.getPosition();

                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.add(sourceLatLng).add(destinationLatLng);
                        polylineOptions.width(8f);
                        polylineOptions.color(Color.BLACK);

                        // The line's own points are read back from the map, so the bounds cover
                        // the whole drawn line.
                        List<LatLng> polylinePointsList = mMap.addPolyline(polylineOptions).getPoints();

                        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();

                        latLngBuilder.include(new LatLng(Double.parseDouble("" + PICK_LAT), Double.parseDouble("" + PICK_LNG)));
                        for (LatLng each : polylinePointsList) {
                            latLngBuilder.include(each);
                        }
                        latLngBuilder.include(new LatLng(Double.parseDouble("" + DROP_LAT), Double.parseDouble("" + DROP_LNG)));
                        LatLngBounds bounds = latLngBuilder.build();
                        try {
                            // Animates to show the pickup, the drop and the line with 100 px
                            // padding on each side.
                            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 100);
        }
    }


    /**
     * The dialog cannot be cancelled, so the user must either open the location settings or leave
     * the screen; Cancel finishes the activity.
     */
    public void showGPSDialog() {
        DrarovelLog.logI("TAG", "Now GPS Status = false, Now Showing Dialog");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.enable_app_location);
        alertDialog.setMessage(R.string.in_order_to_use_app_settings);
        alertDialog.setPositiveButton(R.string.open_location_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Renders a view that was never attached to a window into a bitmap for use as a marker icon.
     * The view is laid out within the screen size and the bitmap takes its measured size. The
     * context must be an Activity because of the cast.
     */
    private Bitmap createDrawableFromView(Context context, View view) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onFetchComplete(Object response, String Code) {
        try
        {
            // Each request code selects its own handler. Any exception, such as unparsable JSON,
            // is printed and leaves the earlier model and views as they were.
            if (Code.equals("CHECK_OUT_RIDE_NOW"))
            {
                progressDialog.dismiss();
                // The checkout id is copied out right away because the payment and coupon taps
                // check checkOutId rather than the model.
                modelCheckOut = SingletonGson.getInstance().fromJson("" + response, ModelCheckOut.class);

                checkOutId = "" + modelCheckOut.getData().getId();
                setDataCheckoutCash();


            } else if (Code.equals("GOOGLE_MATRIX")) {
                progressDialog.dismiss();
                // The route JSON is parsed by a LongRunningTask and its result is handed to
                // onPostExecute through the lambda. Meanwhile the pickup and drop markers below
                // are drawn at once.
                NewTaxiHomeActivity.TaskRunner runner = new NewTaxiHomeActivity.TaskRunner();

                final String jsonData = response.toString();

                runner.executeAsync(new LongRunningTask(jsonData),
                        result -> onPostExecute(result));

                View marker1 = ( (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ).inflate( R.layout.custom_marker, null);
                TextView tvName1 = ( TextView ) marker1.findViewById(R.id.addressTxt);
                TextView etaTxt1 = ( TextView ) marker1.findViewById(R.id.etaTxt);
                tvName1.setText(getString(R.string.pick_up_point));
                if(!estimateTimeOfVehicle.equals("")) {
                    etaTxt1.setText(estimateTimeOfVehicle);
                }
                MarkerOptions markerOption1 = new MarkerOptions();
                markerOption1.position(PICK_LOCATION);
                markerOption1.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker1)));
                markerOption1.anchor(0.0f, 0.2f);
                sourceMarker = mMap.addMarker(markerOption1);

                View marker2 = ( (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ).inflate( R.layout.custom_marker_red, null);
                TextView tvName2 = ( TextView ) marker2.findViewById(R.id.addressTxt);
                tvName2.setText(getString(R.string.Dropoffcheckout));
                MarkerOptions markerOption2 = new MarkerOptions();
                markerOption2.position(DROP_LOCATION);
                markerOption2.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker2)));
                markerOption2.anchor(0.0f, 0.2f);
                destinationMarker = mMap.addMarker(markerOption2);

                // The camera fits the pickup and drop coordinates, re-parsed from their strings,
                // with 100 px padding.
                LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
                builder1.include(new LatLng(Double.parseDouble("" + PICK_LAT), Double.parseDouble("" + PICK_LNG)));
                builder1.include(new LatLng(Double.parseDouble("" + DROP_LAT), Double.parseDouble("" + DROP_LNG)));

                LatLngBounds bounds1 = builder1.build();
                try {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds1, 100));

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (Code.equals("USER_ADS")) {
                try {
                    // A new ads reply rebuilds the slider, which now takes the server-item branch
                    // of createAds.
                    adsResponse = SingletonGson.getInstance().fromJson("" + response, AdsResponse.class);
                    createAds();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    @Override
    public void onFetchResultZero(String Code, String Message) {
        progressDialog.dismiss();

    }

    @Override
    public void onAPIRunningState(int sta, String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The payment screen returns the updated checkout JSON under "SCRIPT".
            if (requestCode == CASH_OPTION) {
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        String script = data.getExtras().getString("SCRIPT");
                        modelCheckOut = SingletonGson.getInstance().fromJson("" + script, ModelCheckOut.class);
                        setDataCheckoutCash();
                    }
                }
            } else if (requestCode == COUPON_ACTIVITY) {
                // A coupon result carries the whole updated checkout JSON. The estimate is struck
                // through and the discount view is shown before the new amounts are written.
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getExtras() != null) {

                        String response = data.getExtras().getString("COUPON_RESPONSE");
                        modelCheckOut = SingletonGson.getInstance().fromJson("" + response, ModelCheckOut.class);
                        est_amount_txt.setPaintFlags(est_cut_amount_txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        est_cut_amount_txt.setVisibility(View.VISIBLE);
                        setDataCheckoutPromoCode();

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The English locale keeps the formatted digits ASCII. Calendar months count from 0, so
        // monthOfYear 0 formats as "01".
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        Date date = calendar.getTime();
        LATERDATE = format.format(date);

        Calendar calendar1 = Calendar.getInstance();
        try {
            // If the ride-later hours value is missing or not numeric, the method returns and no
            // time picker appears, so scheduling stops after the date.
            dynamic_time = Integer.parseInt("" + sessionManager.getAppConfig().getData().getRide_later().getRide_later_hours());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The value is added as seconds; for example, 3600 presets the picker one hour ahead of
        // the current time.
        calendar1.add(Calendar.SECOND, dynamic_time);

        TimePickerDialog tpd = TimePickerDialog.newInstance(
                NewCheckoutActivity.this,
                calendar1.get(Calendar.HOUR_OF_DAY),
                calendar1.get(Calendar.MINUTE),
                true
        );

        Date currentDate =  Calendar.getInstance().getTime();

        // When the picked day of the month equals today's, the picker's minimum becomes the
        // current time, so earlier times cannot be chosen.
        if(currentDate.getDate() == dayOfMonth) {
            Date date1 = Calendar.getInstance().getTime();

            try {
                Timepoint timeValue = new Timepoint(date1.getHours(), date1.getMinutes(), date1.getSeconds());
                Log.e("SECONDS",""+timeValue);
                tpd.setMinTime(timeValue);
            } catch (Exception e) {
            }
        }

        tpd.setOkText("" + getResources().getString(R.string.ok));
        tpd.setCancelText("" + getResources().getString(R.string.cancel));
        tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        tpd.setOnCancelListener(dialogInterface -> {
        });
        tpd.show(getSupportFragmentManager(), "Time Picker Dialog");

    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Hour and minute are zero-padded to two digits and seconds are ignored; 9 and 5 become
        // "09:05", while 14 and 30 stay "14:30".
        String hour = TextSetter.concat("", hourOfDay), min = "";
        if (hourOfDay < 10) {
            hour = TextSetter.concat("0", hourOfDay);
        }
        if (minute < 10) {
            min = TextSetter.concat("0", minute);
        } else {
            min = TextSetter.concat("", minute);
        }
        LATERTIME = TextSetter.concat(hour, ":", min);
        try {
            // Type "2" tells the pickup screen that this is a scheduled ride with LATERDATE and
            // LATERTIME set.
            bookRideNow("2");
        } catch (Exception e) {

        }
    }

    /**
     * Fetches the ads list; the reply arrives in onFetchComplete under "USER_ADS" and rebuilds the
     * slider.
     */
    public void getAds() {
        try {
            apiManagerNew._get("USER_ADS", "api/user/ads", sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a full-screen, transparent-backed dialog that the back key or the close button
     * dismisses. It holds the fare policy text and the estimate receipt rows of the current
     * checkout.
     */
    private void showDialofForViewReceipt() {
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.fare_breakup_dialog);
        PlaceHolderView fareItem_listview = dialog.findViewById(R.id.placeHolder);
        TextView tvFarePolicyMessage = dialog.findViewById(R.id.tvFarePolicyMessage);

        try {
            // The configured fare policy text is used when present and non-empty; otherwise a
            // bundled default message is shown.
            if (sessionManager.getAppConfig().getData().getFare_policy_text() != null && !sessionManager.getAppConfig().getData().getFare_policy_text().isEmpty()) {
                tvFarePolicyMessage.setText(sessionManager.getAppConfig().getData().getFare_policy_text());
            } else {
                tvFarePolicyMessage.setText(getResources().getString(R.string.nb_fare_may_change));
            }
            // The receipt rows come from the latest modelCheckOut. A failure here is printed and
            // the dialog still opens without them.
            fareItem_listview.addView(new HolderShowFareEstimate(getApplicationContext(), modelCheckOut.getData().getEstimate_receipt()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
