package com.drarovel.all_in_one.taxi.activities.NewCategoryView;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.ModelOutStanding;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sam.placer.PlaceHolderView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AnalyticsHelper;
import unnamed.CameraUpdateBuilder;
import unnamed.DriverMarker;
import unnamed.ErrorLogger2;
import unnamed.LocationClient;
import unnamed.LocationEventListener;
import unnamed.LocationListenerRegistry;
import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import unnamed.TextSetter;

public class NewMainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER,
        CarSelectionInterfaceCategory,
        HolderRentalPackagesCategory.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener,
        View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected, HolderRentalPackageItemCategory.PackageRentalSelected {

    public static PlaceHolderView add_location;
    public static int sharedIndex;
    private LatLng DROP_LOCATION;
    private LatLng FAV_LOCATION;
    private LatLng PICK_LOCATION;
    private ApiManagerNew apiManagerNew;
    List<String> arrayList;

    @BindView(R.id.bottomLayout)
    CardView bottomLayout;

    @BindView(R.id.drop_address_txt)
    TextView dropAddressTxt;

    @BindView(R.id.drop_fav_image)
    ImageView dropFavImage;

    @BindView(R.id.fav_address)
    TextView favAddress;

    JSONArray jsArray;
    List<LatLng> latLngs;

    @BindView(R.id.loading_ride_type_text)
    TextView loadingRideTypeText;

    View locationButtonView;
    private LocationClient mFusedLocationClient;
    private MapDelegate mGoogleMap;
    Handler mHandler;
    Runnable mRunnable;
    Runnable mRunnableDrivers;
    String outstation_booking_type;

    @BindView(R.id.pick_address_txt)
    TextView pickAddressTxt;

    @BindView(R.id.pick_fav_image)
    ImageView pickFavImage;

    @BindView(R.id.ride_now)
    Button rideNow;

    @BindView(R.id.ride_now_btn)
    CardView rideNowBtn;

    ArrayList<Boolean> select_add;
    private SessionManager sessionManager;
    BottomSheetBehavior sheetBehavior;

    @BindView(R.id.topLayout)
    LinearLayout topLayout;

    Location userLocation;
    /**
     * Index of the stop being edited when SELECTED_LAYOUT is 3.
     */
    int poistion = 0;
    /**
     * A (0, 0) default, the same value fetchDriversPeriodically treats as unset.
     */
    LatLng lng = new LatLng(0.0, 0.0);
    ArrayList<String> address = new ArrayList<>();
    int position_click = 0;
    private int SELECTED_LAYOUT = 1;
    private String SELECTED_SERVICE_ID = "";
    private String SELECTED_VEHICLE_ID = "";
    private String SELECTED_AREA_ID = "";
    private boolean IS_FAV_SHOW;
    Handler mHandelerDrivers;
    Boolean makeJson;
    int rideType;

    // Asks the server to auto-cancel the booking while the ride loader is showing.
    private void autoCancelBooking(String s) {
        // Nothing happens unless the ride loader is showing (flag 1).
        if (Constants.rideLoaderActivity == 1) {
            try {
                HashMap<String, String> map = new HashMap<>();
                loadingRideTypeText.getText().toString().split("#");
                map.put("booking_id", s);
                apiManagerNew._post("AUTO_CANCEL", "api/user/booking/autocancel", map, sessionManager);
                // The loader's runnable is removed before the loader is hidden. If anything above
                // throws, the exception is only logged and the loader stays up.
                mHandler.removeCallbacks(mRunnable);
                hideLoadigView();
                return;
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
                return;
            }
        }
    }

    private void onTransferDialogClick(String dialog_type, Dialog dialog, View view) {
        if (dialog_type.equals("ride_now")) {
            rideNowMethod();
        }
        if (dialog_type.equals("ride_later")) {
            bookRideLater();
        }
        // The dialog closes for every type, including types that start no booking.
        dialog.cancel();
    }

    // Fetches nearby drivers when area, service and vehicle are chosen, then reschedules itself.
    private void fetchDriversPeriodically() {
        // A camera target at exactly 0.0 latitude or longitude counts as no position yet, the same
        // as the default LatLng(0, 0).
        if (!SELECTED_AREA_ID.equals("") && !SELECTED_SERVICE_ID.equals("") && !SELECTED_VEHICLE_ID.equals("")
                && mGoogleMap.getCameraPosition().target.latitude != 0.0
                && mGoogleMap.getCameraPosition().target.longitude != 0.0) {
            Log.e("CallDriverApi", "CallDriverApi");
            if (sessionManager.isLoggedIn()
                    && sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 1) {
                callDriversAPI();
            }
        } else {
            DrarovelLog.logE("NewMainActivity",
                    "Unable to fetch drivers in a runnable thread as requirments are not yet set up properly");
        }
        try {
            // This reschedules every 4 seconds whether or not drivers were fetched, so polling
            // picks up once area, service and vehicle are all chosen. Any exception from posting
            // is dropped and polling stops.
            mHandelerDrivers.postDelayed(mRunnableDrivers, 4000L);
        } catch (Exception e) {}
    }

    private void listenTag(double d, double d1, String s) {
        ErrorLogger2.logValue("", s, "****Tag");
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {
            // The tag string is the key for each driver's marker in the callbacks below.
            LocationListenerRegistry.register(TextSetter.concat("", s), d, d1, "YOUR_APP_ID", new LocationEventListener() {
                public void onAdd(Location location, String s) {
                    Log.d("NewMainActivity", "Listener register successfully Add " + location + " " + s);
                    // Add and change both go to the same handler, so a first sighting and a later
                    // move update the marker the same way.
                    NewMainActivity.onTrackedDriverLocation(NewMainActivity.this, s, location);
                }

                public void onChange(Location location, String s) {
                    Log.d("NewMainActivity", "Listener register successfully Change " + location + " " + s);
                    NewMainActivity.onTrackedDriverLocation(NewMainActivity.this, s, location);
                }

                @Override
                public void onFailed(String s) {
                    ErrorLogger2.logValue("", s, "Socket Failed");
                }

                public void onRemove(Location location, String s) {
                    Log.d("NewMainActivity", "Listener register successfully Remove " + location + " " + s);
                    DriverMarker marker = (DriverMarker) NewMainActivity.driverMarkersOf(NewMainActivity.this).get(s);
                    if (marker != null) {
                        marker.remove();
                        // The entry is dropped from the marker map as well as the map, so a later
                        // add for this tag starts with no marker.
                        NewMainActivity.driverMarkersOf(NewMainActivity.this).remove(s);
                    }
                }

                public void onSuccess(String s) {
                    Log.d("NewMainActivity", "Listener register successfully " + s);
                }
            });
        }
    }

    // Static bridges through which listeners reach the private handlers.
    public static void relayCreateGroupChecked(NewMainActivity activity, RadioGroup group, int checkedId) {
        activity.onCreateGroupChecked(group, checkedId);
    }

    private void makeJsonObject() {
        try {
            // Every value is sent as a string. A null DROP_LOCATION or jsArray throws, the
            // exception is dropped, and nothing is appended.
            JSONObject object = new JSONObject().put("stop", "1").put("drop_latitude", "" + DROP_LOCATION.latitude)
                    .put("drop_longitude", "" + DROP_LOCATION.longitude)
                    .put("drop_location", dropAddressTxt.getText().toString()).put("status", "1");
            jsArray.put(object);
        } catch (Exception e) {}
    }

    public static void relayNavigationMenuDialogClick(DialogInterface di, int which) {
        onNavigationMenuDialogClick(di, which);
    }

    public static void relayCreateViewClick(NewMainActivity activity, View view) {
        activity.onCreateViewClick(view);
    }

    private void onLocationPermissionGranted() {
        // Without location permission neither the my-location layer nor the camera move runs.
        if (!checkPermission()) {
            return;
        }
        mGoogleMap.enableMyLocation();
        View locationButtonView = this.locationButtonView;
        if (locationButtonView != null) {
            // Moves the map's own "my location" button to the bottom right.
            View view = ((View) locationButtonView.findViewById(Integer.parseInt("1")).getParent())
                    .findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.addRule(10, 0);
            layoutParams.addRule(13, -1);
            // Margins are in pixels: 30 on the right and 200 at the bottom.
            layoutParams.setMargins(0, 0, 30, 200);
            ((ImageView) view).setImageResource(R.drawable.mylocation);
        }
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location userLocation) {
                // The last known location can be null when the device has no recent fix. The field
                // is then cleared and the camera stays where it is.
                if (userLocation != null) {
                    NewMainActivity.this.userLocation = userLocation;
                    LatLng lng = new LatLng(userLocation.getLatitude(),
                            NewMainActivity.this.userLocation.getLongitude());
                    // Zoom 17 with no tilt and no bearing.
                    CameraPosition position = new CameraPosition(lng, 17.0F, 0.0F, 0.0F);
                    NewMainActivity.onUserLocationFound(NewMainActivity.this,
                            new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
                    AnalyticsHelper.getInstance().addTag("user_location", userLocation.getLatitude() + "," + userLocation.getLongitude());
                    NewMainActivity.googleMapOf(NewMainActivity.this).animateCamera(CameraUpdateBuilder.forPosition(position));
                    return;
                }
                NewMainActivity.this.userLocation = null;
            }
        });
    }

    public static void relayOutStandingDialogClick(NewMainActivity activity, ModelOutStanding standing, Dialog dialog, View view) {
        activity.onOutStandingDialogClick(standing, dialog, view);
    }

    public static void relayDateSetDialogEvent(DialogInterface di) {
        onDateSetDialogEvent(di);
    }

    public static void relayTransferDialogClick(NewMainActivity activity, String dialog_type, Dialog dialog, View view) {
        activity.onTransferDialogClick(dialog_type, dialog, view);
    }

    private void rideNowMethod() {
        Log.e("***makeJson", "" + makeJson);
        // Each attempt starts a new stop array, so stops from an earlier attempt are not sent
        // again. It is filled only when a drop is set.
        jsArray = new JSONArray();
        if (DROP_LOCATION != null) {
            getJsonObject();
        }
        rideType = 0;
        if (SELECTED_SERVICE_ID.equals("1")) {
            // When config requires a drop for ride-now, control always goes to the area check.
            // Otherwise a missing drop goes straight to checkout.
            if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_now()) {
                checkDropLoactionArea();
                return;
            }
            if (DROP_LOCATION == null) {
                try {
                    callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                    return;
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
                    return;
                }
            }
            checkDropLoactionArea();
            return;
        }
        if (SELECTED_SERVICE_ID.equals("4")) {
            // Outstation type is "2" when the button reads the "continue" string and "1"
            // otherwise.
            if (rideNow.getText().toString().equals(getResources().getString(R.string.continuee))) {
                outstation_booking_type = "2";
            } else {
                outstation_booking_type = "1";
            }
            checkDropLoactionArea();
            return;
        }
        if (SELECTED_SERVICE_ID.equals("5")) {
            if (DROP_LOCATION == null) {
                Toast.makeText(this,
                        "" + getResources().getString(R.string.please_enter_drop_location), 0)
                        .show();
                return;
            }
            // State 3 is BottomSheetBehavior.STATE_EXPANDED. Service 5 opens the sheet instead of
            // calling checkout.
            sheetBehavior.setState(3);
            return;
        }
        if (SELECTED_SERVICE_ID.equals("3")) {
            try {
                callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                return;
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
                return;
            }
        }
        if (SELECTED_SERVICE_ID.equals("2")) {
            if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_now()) {
                // For rental, a required drop stops the booking with a toast. Without that
                // requirement, checkout runs the same way with or without a drop.
                if (DROP_LOCATION == null) {
                    Toast.makeText(this,
                            "" + getResources().getString(R.string.please_enter_drop_location),
                            0).show();
                    return;
                }
                try {
                    callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                    return;
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
                    return;
                }
            }
            try {
                callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                return;
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
                return;
            }
        }
    }

    public static void relayFetchDriversPeriodically(NewMainActivity activity) {
        activity.fetchDriversPeriodically();
    }

    private void setAddressTet(String s) {
        // SELECTED_LAYOUT picks the target: 1 for pickup, 2 for drop, 3 for the stop at poistion.
        Log.e("**SELECTED_LAYOUT", "" + SELECTED_LAYOUT);
        if (!IS_FAV_SHOW) {
            int layout = SELECTED_LAYOUT;
            if (layout == 1) {
                TextSetter.setPrefixedText(pickAddressTxt, "", s);
                return;
            }
            if (layout == 2) {
                TextSetter.setPrefixedText(dropAddressTxt, "", s);
                return;
            }
            if (layout == 3) {
                // poistion must be valid in both arrayList and address, which are kept in step for
                // the same stop.
                arrayList.set(poistion, "" + s);
                address.set(poistion, "" + s);
            }
            return;
        }
        // While the favourite view is showing, the address goes only to favAddress and the pick,
        // drop and stop fields stay unchanged.
        TextSetter.setPrefixedText(favAddress, "", s);
    }

    private void setLocationAndIcon(LatLng lng) {
        if (!IS_FAV_SHOW) {
            MapUtils.showViewtooriginalPosition(bottomLayout);
            MapUtils.showViewtooriginalPosition(topLayout);
            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unshrink));
            int layout = SELECTED_LAYOUT;
            if (layout == 1) {
                PICK_LOCATION = lng;
                // A moved pin resets the favourite icon to the unfilled border drawable.
                pickFavImage.setImageResource(R.drawable.ic_favorite_border_grey_24dp);
                return;
            }
            if (layout == 2) {
                DROP_LOCATION = lng;
                dropFavImage.setImageResource(R.drawable.ic_favorite_border_grey_24dp);
                return;
            }
            if (layout == 3) {
                // poistion must be a valid index in latLngs and select_add, or set throws
                // IndexOutOfBoundsException.
                latLngs.set(poistion, lng);
                Log.e("****SIZE_OF_ARRAYLIST", "" + arrayList.size());
                Log.e("****SELECTADD", "" + select_add);
                Log.e("****POSITION_CLICK", "" + position_click);
                select_add.set(poistion, Boolean.TRUE);
                add_location.removeAllViews();
                add_location.getAdapter().notifyDataSetChanged();
                Log.d("****LatLongs", "" + latLngs);
                // Layout 5 is none of the cases above. Later pin moves only restore the panels and
                // no longer overwrite the stop just placed at poistion.
                SELECTED_LAYOUT = 5;
            }
            return;
        }
        // In favourite mode the pin sets only FAV_LOCATION. Pick, drop and stops keep their
        // values.
        FAV_LOCATION = lng;
    }
}
