package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.model.ModelReverseGeocode;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.CheckOutActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.drarovel.all_in_one.taxi.activities.ModelOutStanding;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.outstationsScreen.CheckOutOutStation;
import com.drarovel.all_in_one.taxi.holders.ResultCheckHomeServices;
import com.drarovel.all_in_one.taxi.models.ModelActiveRide;
import com.drarovel.all_in_one.taxi.models.ModelAddAddress;
import com.drarovel.all_in_one.taxi.models.ModelAutoCancel;
import com.drarovel.all_in_one.taxi.models.ModelDrivers;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.model.LatLng;
import com.sam.placer.PlaceHolderView;
import java.util.ArrayList;
import org.json.JSONArray;
import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import unnamed.ErrorLogger2;
import androidx.core.app.ActivityOptionsCompat;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/*
 * Reacts to server replies, sorted by the request type each reply belongs to. It updates
 * the cars, services, drivers, ride status and favourite screens, and opens the next
 * screen when needed.
 */
public class NewMainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory, HolderRentalPackagesCategory.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected, HolderRentalPackageItemCategory.PackageRentalSelected {

    Runnable mRunnable;
    private MapDelegate mGoogleMap;
    Handler mHandler;
    Runnable mRunnableNew;
    Handler mHandlerNew;
    Runnable mRunnableDrivers;
    Handler mHandelerDrivers;
    int rideType;
    public static JSONArray array1;
    @BindView(R.id.dropFavImage)
    ImageView dropFavImage;
    @BindView(R.id.pickFavImage)
    ImageView pickFavImage;
    @BindView(R.id.llServiceAvailable)
    LinearLayout llServiceAvailable;
    @BindView(R.id.llBottomBttons)
    LinearLayout llBottomBttons;
    @BindView(R.id.rideNow)
    Button rideNow;
    @BindView(R.id.rideLater)
    LinearLayout rideLater;
    @BindView(R.id.cancel)
    CardView cancel;
    @BindView(R.id.progressBar)
    CardView progressBar;
    private LatLng PICK_LOCATION;
    private LatLng DROP_LOCATION;
    @BindView(R.id.pickAddressTxt)
    TextView pickAddressTxt;
    @BindView(R.id.dropAddressTxt)
    TextView dropAddressTxt;

    public static Activity activity;
    public static int rideCategoryIndex;

    @BindView(R.id.main_placeholder)
    PlaceHolderView main_placeholder;
    public static ModelViewServcesAndCarsCategory mModelViewServcesAndCars;

    ModelViewServcesAndCarsCategory modelViewServcesAndCars;
    public static int openScreenTerms=0;

    static int openTrackScreen = 0;
    int NEW_SERVICE_ID = 0;
    int checkRadiusApiFirst = 0;
    ArrayList<String> address = new ArrayList<String>();
    private SessionManager sessionManager;
    private int SELECTED_LAYOUT = 1;
    private String SELECTED_CITY_DROP = "";
    private String SELECTED_CITY = "";
    private String SELECTED_SERVICE_ID = "";
    String outstation_booking_type;

    /**
     * Replies are routed by fetchType, and unknown types fall through with no effect. Any
     * exception that is not caught inside a case, from parsing, a null field, a non-numeric status
     * or a view call, ends at the outer catch and is logged. In that case the screen keeps
     * whatever state it had when the exception was thrown.
     */
    @Override
    public void onFetchComplete(Object scriptObject, String fetchType) {
        try {
            switch (fetchType) {

                case "VIEW_CARS_AND_SERVICES":
                    ResultCheckHomeServices driverDetails = SingletonGson.getInstance().fromJson("" +scriptObject, ResultCheckHomeServices.class);
                    // Only result "1" switches from the service-unavailable panel to the booking
                    // buttons. Any other result returns and leaves both views unchanged.
                    if (driverDetails.getResult().equals("1")) {
                        llServiceAvailable.setVisibility(View.GONE);
                        llBottomBttons.setVisibility(View.VISIBLE);
                    }
                    else {
                        return;
                    }
                    String homeScreen = driverDetails.getHome_screen();
                    if(homeScreen==null){
                        try {
                            // The static model is parsed in its own try, so a failure here does
                            // not stop the instance model from being parsed. The loop below reads
                            // the static model, so if this parse failed, the loop throws and the
                            // error is logged by the catch further down.
                            mModelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + scriptObject, ModelViewServcesAndCarsCategory.class);
                        } catch (Exception ex) {
                        }
                        try {
                            modelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + scriptObject, ModelViewServcesAndCarsCategory.class);

                            main_placeholder.setVisibility(View.VISIBLE);
                            main_placeholder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                            // A null or zero stored service id both give NEW_SERVICE_ID 0.
                            if (sessionManager.getServiceMainId() != null && sessionManager.getServiceMainId() != 0) {
                                NEW_SERVICE_ID = sessionManager.getServiceMainId();
                            } else {
                                NEW_SERVICE_ID = 0;
                            }

                            // Failures while filling the car holders are ignored, so the service
                            // list below is still built.
                            try {
                                setdataForHolderCars();

                            } catch (Exception e1) {

                            }

                            // One HolderServicesCtegory is added per service type, in response
                            // order. An empty list adds nothing.
                            for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().size(); i++) {

                                main_placeholder.addView(new HolderServicesCtegory(main_placeholder,mModelViewServcesAndCars,mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(i) ));
                            }

                        }catch (Exception e){
                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "NewMainActivity");
                        }
                        return;
                    }
                    else {
                        try {
                            mModelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + scriptObject, ModelViewServcesAndCarsCategory.class);
                        } catch (Exception ex) {
                        }
                        try {
                            modelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + scriptObject, ModelViewServcesAndCarsCategory.class);

                            main_placeholder.setVisibility(View.VISIBLE);
                            main_placeholder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                            if (sessionManager.getServiceMainId() != null && sessionManager.getServiceMainId() != 0) {
                                NEW_SERVICE_ID = sessionManager.getServiceMainId();
                            } else {
                                NEW_SERVICE_ID = 0;
                            }

                            try {
                                setdataForHolderCars();

                            } catch (Exception e1) {

                            }

                            for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().size(); i++) {

                                main_placeholder.addView(new HolderServicesCtegory(main_placeholder,mModelViewServcesAndCars,mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(i) ));
                            }

                        }catch (Exception e1){
                            ErrorLogger2.logException(e1, new StringBuilder("Exception caught while parsing "), "NewMainActivity");
                        }
                        return;
                    }
                case "GOOGLE_PLACE_PICKER":
                    Log.e("Obejetc",""+scriptObject);
                    ModelGoogleApiStatus modeloogleApiStatus = SingletonGson.getInstance().fromJson(""+scriptObject, ModelGoogleApiStatus.class);
                    ModelGetAddress address;
                    // Only status "OK" is parsed into an address. Any other status returns with
                    // the progress bar still visible.
                    if (modeloogleApiStatus.getStatus().equals("OK")) {
                        address = SingletonGson.getInstance().fromJson(""+ scriptObject, ModelGetAddress.class);
                    } else {
                        return;
                    }
                    try {
                        // The city is the short name of the fourth component of the first result.
                        // With no results or fewer than four components, the exception is ignored
                        // and SELECTED_CITY keeps its previous value.
                        SELECTED_CITY = address.getResults().get(0).getAddress_components().get(3).getShort_name();

                    } catch (Exception e) {
                    }

                    try {

                        // With no results, this throws into the catch below. The address text,
                        // progress bar and car request are then all skipped.
                        String location = address.getResults().get(0).getFormatted_address();

                        setAddressTet(location+"");
                        progressBar.setVisibility(View.GONE);
                        if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare() == false) {

                            try {
                                callViewCarsApi(location, SELECTED_CITY);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            try {
                                callViewCarsApi(location, SELECTED_CITY);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception o) {
                    }
                    break;

                case "REVERSE_GEOCODE":
                    ModelReverseGeocode reverseGeocodeData = SingletonGson.getInstance().fromJson(""+scriptObject, ModelReverseGeocode.class);
                    // The address is shown and the progress bar is hidden before the city check,
                    // so both happen even when the city is "CITY_NOT_FOUND".
                    setAddressTet(reverseGeocodeData.getData().getAddress()+"");
                    progressBar.setVisibility(View.GONE);
                    if (!reverseGeocodeData.getData().getCity().equals("CITY_NOT_FOUND")) {
                        if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare() == false) {
                            SELECTED_CITY.equals(""+reverseGeocodeData.getData().getCity());
                        }
                    }

                    break;

                case "ADD_FAVOURITE_LOCATION":
                    ModelAddAddress favoourite= SingletonGson.getInstance().fromJson(""+scriptObject, ModelAddAddress.class);
                    showFavouiteLayout(false);
                    // SELECTED_LAYOUT 1 marks the pickup heart as filled. Any other value marks
                    // the drop heart.
                    if(SELECTED_LAYOUT == 1){
                        pickFavImage.setImageResource(R.drawable.ic_favorite_black_24dp);
                    }else{
                        dropFavImage.setImageResource(R.drawable.ic_favorite_black_24dp);
                    }
                    break;

                case "DRIVERS":
                    ModelDrivers drivers = SingletonGson.getInstance().fromJson( "" +scriptObject, ModelDrivers.class);
                    try {
                        if (drivers.getData().getResponse_data().size() > 0) {
                            try {
                                // Rebuild the markers when the number of drivers changed
                                if (MapUtils.Markerbank.markers_data.size() != drivers.getData().getResponse_data().size()) {
                                    // When the driver count changes, animation stops and both
                                    // marker banks are cleared before setMarker, so markers are
                                    // rebuilt from empty. When the count is the same, the existing
                                    // markers are passed to setMarker.
                                    mGoogleMap.stopAnimation();
                                    MapUtils.Markerbank.driver_id_data.clear();
                                    MapUtils.Markerbank.markers_data.clear();
                                }
                                MapUtils.setMarker(this, drivers, mGoogleMap, drivers.getData().getVehicle().getVehicleTypeMapImage());

                            } catch (Exception e) {

                                DrarovelLog.logE("NewMainActivity", "Exception caught while setting marker " + e.getMessage());

                            }
                        } else {
                            // An empty driver list clears both banks, so no stale driver markers
                            // remain.
                            mGoogleMap.stopAnimation();
                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();
                        }

                        // The static flag keeps later DRIVERS replies from opening the terms
                        // screen again while it stays 1.
                        if (drivers.getData().getTerm_status() == 1  && openScreenTerms == 0) {

                            startActivity(new Intent(this, TermsAndConditionActivity.class).putExtra("termscondition","acceptmain").putExtra("from","1"));
                            openScreenTerms = 1;

                        }

                    } catch (Exception e) {

                        DrarovelLog.logE("NewMainActivity", "Exception caught while setting marker " + e.getMessage());

                    }
                    break;



                case "OUTSTAION_RIDE_DETAILS":
                    outstation_booking_type="2";

                    {
                        ActivityOptionsCompat a = ActivityOptionsCompat.makeSceneTransitionAnimation(this, progressBar, progressBar.getTransitionName());
                        // x and y are the centre of the progress bar, for example getX 100 and
                        // width 50 give x 125. Integer division halves the width before the cast.
                        int x = (int) (progressBar.getX() + (progressBar.getWidth() / 2));
                        int y = (int) (progressBar.getY() + (progressBar.getHeight() / 2));
                        // PICK_LOCATION and DROP_LOCATION must both be set before this reply
                        // arrives. A null location throws to the outer catch, and the outstation
                        // checkout screen does not open.
                        startActivityForResult(new Intent(this, CheckOutOutStation.class).putExtra("PICK_LATITUDE", PICK_LOCATION.latitude).putExtra("PICK_LONGITUDE", PICK_LOCATION.longitude).putExtra("PICK_LOCATION", pickAddressTxt.getText().toString()).putExtra("DROP_LATITUDE", DROP_LOCATION.latitude).putExtra("DROP_LONGITUDE", DROP_LOCATION.longitude).putExtra("DROP_LOCATION", dropAddressTxt.getText().toString()).putExtra("x", x).putExtra("y", y).putExtra("OUTSTATION_BOOKING_TYPE",outstation_booking_type).putExtra("SCRIPT", ""+scriptObject), 222, a.toBundle());
                    }
                    break;


                case "ACTIVE_RIDE":
                    ModelActiveRide mModelActiverides = SingletonGson.getInstance().fromJson("" +scriptObject, ModelActiveRide.class);

                    // Only the first entry of data is read, and an empty list throws to the outer
                    // catch. Statuses 1002 to 1004 lead to tracking, 1005 leads to the fare
                    // screen, and every other status returns without hiding the loading view.
                    if (mModelActiverides.getData().get(0).getBooking_status().equals("1002")
                            || mModelActiverides.getData().get(0).getBooking_status().equals("1003")
                            || mModelActiverides.getData().get(0).getBooking_status().equals("1004")) {
                        hideLoadigView();

                        // When multiple_rides is "1", the loading view is hidden but no screen is
                        // opened. A missing key makes get return null, and the equals call then
                        // throws to the outer catch.
                        if (!sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
                            hideLoadigView();

                            if (openTrackScreen==0) {

                                // openTrackScreen is static and is set before startActivity.
                                // Repeated ACTIVE_RIDE, AUTO_CANCEL or CHECK_STATUS replies
                                // therefore open TrackingActivity only once while the flag stays
                                // 1.
                                openTrackScreen=1;

                                checkRadiusApiFirst = 0;
                                startActivity(new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID", "" + mModelActiverides.getData().get(0).getId()));

                            }

                        } else {

                            hideLoadigView();

                        }
                    } else if(mModelActiverides.getData().get(0).getBooking_status().equals("1005")){

                        hideLoadigView();

                        if(!sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
                            startActivity(new Intent(this, FareActivity.class).putExtra("BOOKING_ID", "" + mModelActiverides.getData().get(0).getId()));

                        }
                    }
                    else{
                        return;
                    }
                    return;


                case "CHECK_DROP_AREA":
                    ModelResultCheck modelResultCheck = SingletonGson.getInstance().fromJson("" +scriptObject, ModelResultCheck.class);

                    // A service id of "4" takes the outstation details path. Every other id goes
                    // to checkout, and the reply parsed above decides neither branch.
                    if(SELECTED_SERVICE_ID.equals("4")) {
                        Log.e("Drop_CITY",""+SELECTED_CITY_DROP);
                        callOutStationsDetailsApi();
                    }
                    else {
                        try {

                            // rideType 1 requests checkout as ride later with type "2". Any other
                            // value requests ride now with type "1".
                            if (rideType == 1) {

                                callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                            } else {

                                callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                            }

                        } catch (Exception e) {

                            DrarovelLog.logE("NewMainActivity", "Exception caught while calling API " + e.getMessage());

                        }
                    }

                    break;

                case "CHECK_OUT_RIDE_NOW":
                    try {
                        ModelOutStanding modelOutStanding = SingletonGson.getInstance().fromJson(""+ scriptObject, ModelOutStanding.class);
                        Toast.makeText(activity, "" + modelOutStanding.getMessage(), Toast.LENGTH_SHORT).show();
                        // With pay-later set, the outstanding-dues dialog is shown instead of
                        // checkout, and the ride buttons are not re-enabled on that path.
                        if (modelOutStanding.getData().getPay_later_payment() == true){
                            showDialofForViewOusStanding(modelOutStanding);
                        }else{
                            rideNow.setEnabled(true);
                            rideLater.setEnabled(true);
                            ActivityOptionsCompat a = ActivityOptionsCompat.makeSceneTransitionAnimation(this, progressBar, progressBar.getTransitionName());
                            int x = (int) (progressBar.getX() + (progressBar.getWidth() / 2));
                            int y = (int) (progressBar.getY() + (progressBar.getHeight() / 2));
                            // array1 is static and is cleared before every checkout launch. Both
                            // checkout screens use request code 222.
                            array1 = null;
                            startActivityForResult(new Intent(this, CheckOutActivity.class).putExtra("x",
                                    x).putExtra("y", y).putExtra("NAVIGATION","1").putExtra("SCRIPT", ""+scriptObject), 222,
                                    a.toBundle());

                        }
                    }catch (Exception e){
                        // If the reply cannot be parsed or read, the buttons are re-enabled and
                        // checkout still opens with the raw reply.
                        rideNow.setEnabled(true);
                        rideLater.setEnabled(true);
                        ActivityOptionsCompat a = ActivityOptionsCompat.makeSceneTransitionAnimation(this, progressBar, progressBar.getTransitionName());
                        int x = (int) (progressBar.getX() + (progressBar.getWidth() / 2));
                        int y = (int) (progressBar.getY() + (progressBar.getHeight() / 2));
                        array1 = null;
                        startActivityForResult(new Intent(this, CheckOutActivity.class).putExtra("x",
                                x).putExtra("y", y).putExtra("NAVIGATION","1").putExtra("SCRIPT", ""+scriptObject), 222,
                                a.toBundle());
                    }
                    break;

                case "AUTO_CANCEL":



                    {
                        // The polling runnable is removed before the reply is parsed, so it is
                        // stopped even if parsing later fails. If mHandler is null, this throws to
                        // the outer catch and nothing else in this case runs.
                        mHandler.removeCallbacks(mRunnable);
                    }

                    ModelAutoCancel canceled = SingletonGson.getInstance().fromJson("" + scriptObject, ModelAutoCancel.class);
                    String bookingStatus = canceled.getData().getBooking_status();

                    // Integer.parseInt throws on a null or non-numeric status. The outer catch
                    // then skips hideLoadigView, so the loading view stays on screen.
                    if (Integer.parseInt(bookingStatus) == 1002) {


                        if (openTrackScreen==0) {
                            openTrackScreen=1;
                            checkRadiusApiFirst = 0;
                            startActivity(new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID", "" + canceled.getData().getBooking_id()));

                        }
                    }
                    if (Integer.parseInt(bookingStatus) == 1016) {
                        String message = canceled.getMessage();
                        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();

                    }
                    hideLoadigView();

                    break;
                case "CHECK_STATUS":
                    ModelAutoCancel autoCancelBook = SingletonGson.getInstance().fromJson("" + scriptObject, ModelAutoCancel.class);

                    // Statuses 1006, 1007, 1008 and 1016 all end polling and show the server
                    // message. The status string is parsed once per comparison, so a non-numeric
                    // value throws at the first comparison and goes to the outer catch.
                    if (Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1006 ||
                            Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1007 ||
                            Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1008 ||
                            Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1016) {
                        try {
                            mHandler.removeCallbacks(mRunnable);
                        } catch (Exception e) {

                        }

                        String messageString = autoCancelBook.getMessage();
                        Toast.makeText(this, "" + messageString, Toast.LENGTH_SHORT).show();
                        hideLoadigView();

                    } else if (Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1001) {
                        return;

                    } else if (Integer.parseInt(autoCancelBook.getData().getBooking_status()) == 1005) {
                        hideLoadigView();

                    }else {

                        // Any status not matched above stops the polling runnable and opens
                        // tracking through the shared openTrackScreen guard. 1001 returns without
                        // hiding the loading view and leaves the runnable posted, so polling
                        // continues. 1005 hides the loading view but does not remove the runnable.
                        try {
                            mHandler.removeCallbacks(mRunnable);
                        } catch (Exception e) {

                        }
                        if (openTrackScreen==0) {
                            openTrackScreen=1;
                            checkRadiusApiFirst = 0;
                            startActivity(new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID", "" + autoCancelBook.getData().getBooking_id()));

                        }
                        hideLoadigView();
                    }
                    break;

                case "LOGOUT":
                    // The session and access token are cleared before the callbacks are removed.
                    // All three removals share one try, so a null handler skips the removals after
                    // it.
                    sessionManager.logoutUser();
                    sessionManager.cleartAccessToken("");
                    try{
                        mHandler.removeCallbacks(mRunnable);
                        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
                        mHandlerNew.removeCallbacks(mRunnableNew);
                    }catch (Exception e){
                    }
                    // The activity finishes before the splash screen starts, and both launch flags
                    // are set on the splash intent.
                    finish();
                    startActivity(new Intent(this, MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "NewMainActivity");
        }
    }
}
