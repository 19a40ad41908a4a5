package com.drarovel.all_in_one.taxi.activities.NewCategoryView;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.ChildListActivity;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.CustomerSupportActivity;
import com.drarovel.all_in_one.taxi.activities.EmergencyContatcsActivity;
import com.drarovel.all_in_one.taxi.activities.FavouriteDriverActivity;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.PriceCardActivity;
import com.drarovel.all_in_one.taxi.activities.TripHistoryActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.ClickDispatcher2;
import unnamed.CountryCounter;
import unnamed.DialogClickListener2;
import unnamed.DriverMarker;
import unnamed.LocationListenerRegistry;
import unnamed.MapController;
import unnamed.MapEventListener;
import unnamed.MapReadyCallback;
import unnamed.SocketCallback;
import androidx.appcompat.app.AlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ErrorLogger2;
import com.google.android.material.snackbar.Snackbar;

public class NewMainActivity extends BaseActivity
        implements  MapReadyCallback, ApiManagerNew.APIFETCHER ,
        CarSelectionInterfaceCategory, HolderRentalPackagesCategory.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener,  View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected , HolderRentalPackageItemCategory.PackageRentalSelected
{
    public static Activity activity;

    private MapController mGoogleMap;

    private ApiManagerNew apiManagerNew;


    public static int rideCategoryIndex ;


    @BindView(R.id.pinColor) ImageView pinColor;

    @BindView(R.id.ll_bottomBtns) LinearLayout llBottomBttons;


    @BindView(R.id.rl_all_view) RelativeLayout rlAllView;

    @BindView(R.id.drawer) DrawerLayout drawerLayout;


    @BindView(R.id.top_layout) LinearLayout topLayout;
    @BindView(R.id.bottom_layout) CardView bottomLayout;
    @BindView(R.id.progresslayut) CardView progressBar;
    @BindView(R.id.btn_cancel) CardView cancel;
    @BindView(R.id.btn_ridenow)  CardView rideNowBtn;

    @BindView(R.id.package_name_txt)  TextView packageNameTxt;
    @BindView(R.id.tv_stops) TextView tvStops;
    @BindView(R.id.badge_chat_tv) TextView badge_chat_tv;


    @BindView(R.id.ll_serviceAvailable) LinearLayout llServiceAvailable;
    @BindView(R.id.city_area_txt) TextView tvServiceNameText;

    private boolean doubleBackToExitPressedOnce = false;

    private String SELECTED_CITY = "";
    private String SELECTED_SERVICE_ID = "" , SELECTED_VEHICLE_ID = "", SELECTED_AREA_ID = "";

    /**
     * Emptied in onPause.
     */
    private HashMap<String, DriverMarker> mDriver = new HashMap<>();


    ModelViewServcesAndCarsCategory modelViewServcesAndCars;
    private SessionManager sessionManager;
    Location targetLocation;
    Handler mHandler;
    Handler mHandelerDrivers;
    Handler mHandlerNew;
    Runnable mRunnableDrivers;
    Runnable mRunnable;
    Runnable mRunnableNew;
    /**
     * Set to 1 after the first service selection.
     */
    int clearServiceMarker = 0;
    /**
     * Set to 1 to skip the next address update in onPostExecute.
     */
    int showAddress = 0;
    public static JSONArray array1;

    /**
     * Static, so the selection is shared by every instance of this activity and outlives any one
     * of them.
     */
    private static ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean mSelectedService;


    @Override
    public void onMapReady(MapController googleMap)
    {
        mGoogleMap = googleMap;
        // The camera cannot zoom out below level 20.
        googleMap.setMinZoomPreference(20f);
        if (checkPermission())
        {
            onLocationPermissionGranted();
        }

          // Any exception while storing the camera target or building the tag is dropped, so the
          // click and camera-idle listeners below are still installed.
          try
          {
              sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String
                      .valueOf(
                              mGoogleMap.getCameraPosition().target.longitude));
              if (mGoogleMap != null && !SELECTED_SERVICE_ID.equals("") && !SELECTED_VEHICLE_ID.equals("")) {
                  // The listen tag is the area id, the selected service id and the selected
                  // vehicle id joined by "@@", followed by the fixed suffix "@@1@@1@@2". For
                  // example, area 12, service "3" and vehicle "7" give "12@@3@@7@@1@@1@@2". It is
                  // sent only when both ids are non-empty, so a map that loads before any
                  // selection registers nothing.
                  listenTag(mGoogleMap.getCameraPosition().target.latitude , mGoogleMap.getCameraPosition().target.longitude , modelViewServcesAndCars.getData().getResponse_data().getId()+"@@"+SELECTED_SERVICE_ID+"@@"+SELECTED_VEHICLE_ID+"@@1@@1@@2");
              }
          }
          catch (Exception e){

          }

          // Click and camera-idle events each get their own listener instance bound to this
          // activity.
          mGoogleMap.setOnMapClickListener(new MapEventListener(this));
          mGoogleMap.setOnCameraIdleListener(new MapEventListener(this));
    }

    @Override
    public void onFetchResultZero(String message , String TAG)
    {
        // Tags not matched here get no extra handling beyond the common restore below.
        switch (TAG)
        {
            // A failed ride-later checkout shows the message and plays the unshrink animation on
            // the ride-now button.
            case "CHECK_OUT_RIDE_LATER":

                Snackbar.make(drawerLayout, "" + message, -1).show();
                Animation unshrinkAnim = AnimationUtils.loadAnimation(this, R.anim.unshrink);
                rideNowBtn.startAnimation(unshrinkAnim);

            break;

            case "CHECK_OUT_RIDE_NOW":

                Snackbar.make(drawerLayout, "" + message, -1).show();

                break;

            case "REVERSE_GEOCODE":

                Snackbar.make(drawerLayout, "" + message, -1).show();
                break;


            case "CHECK_DROP_AREA":

                showDialogNoAreaFound(message);


                break;


            // An empty driver result stops the marker animation and empties the shared marker
            // bank, so stale driver data is not kept.
            case "DRIVERS":

                mGoogleMap.stopAnimation();
                MapUtils.Markerbank.driver_id_data.clear();
                MapUtils.Markerbank.markers_data.clear();

                break;

            // No services exist for this location: the booking views are hidden and the message is
            // shown in the service-unavailable panel.
            case "VIEW_CARS_AND_SERVICES":

                rlAllView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                tvServiceNameText.setText(message);
                llServiceAvailable.setVisibility(View.VISIBLE);
                llBottomBttons.setVisibility(View.GONE);
                break;


                case "OUTSTAION_RIDE_DETAILS":

                    Snackbar.make(drawerLayout, "" + message, -1).show();

                break;

        }

        // Runs after every tag, including tags not listed above. It returns the bottom and top
        // layouts to their original positions and shows the pin again.
        MapUtils.showViewtooriginalPosition(bottomLayout);
        MapUtils.showViewtooriginalPosition(topLayout);
        pinColor.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the drawer menu tag. An unknown tag does nothing.
     */
    public void onNavigationMenuClick(String currentTag)
    {

            switch (currentTag)
            {
                case "trip-history":

                    startActivity(new Intent(NewMainActivity.this, TripHistoryActivity.class));
                    drawerLayout.closeDrawers();

                    break;

                case "wallet-activity":

                    startActivity(new Intent(NewMainActivity.this, WalletActivity.class));
                    drawerLayout.closeDrawers();

                    break;

                case "card-list":

                    startActivity(new Intent(NewMainActivity.this, CardListActivity.class));
                    drawerLayout.closeDrawers();

                    break;

                case "promotion-views":

                    startActivity(new Intent(NewMainActivity.this, NotificationActivity.class));
                    drawerLayout.closeDrawers();

                    break;

                case "refer-and-earn":

                    startActivity(new Intent(NewMainActivity.this, ReferAndEarnActivity.class));
                    drawerLayout.closeDrawers();

                    break;


                case "customer-support":

                    drawerLayout.closeDrawers();
                    startActivity(new Intent(NewMainActivity.this, CustomerSupportActivity.class));
                    break;

                case "price-card":

                    Intent intent = new Intent(NewMainActivity.this, PriceCardActivity.class);
                    // The area id is empty until a service has been selected. The "" prefix also
                    // turns a null into text.
                    intent.putExtra("SELECTED_AREA_ID", ""+SELECTED_AREA_ID).putExtra("segment","1");
                    startActivity(intent);
                    break;

                case "about-us":

                    drawerLayout.closeDrawers();
                    startActivity(new Intent(NewMainActivity.this, AboutActivity.class).putExtra("from","1").putExtra("app_version",""+getIntent().getStringExtra("app_version")));
                    break;

                case "terms-and-condition":

                    drawerLayout.closeDrawers();
                    startActivity(new Intent(NewMainActivity.this, TermsAndConditionActivity.class).putExtra("from","1"));
                    break;

                case "privacy-policy":

                    drawerLayout.closeDrawers();
                    startActivity(new Intent(NewMainActivity.this, AboutActivity.class).putExtra("from","2"));
                    break;

                case "refund-policy":

                    drawerLayout.closeDrawers();
                    startActivity(new Intent(NewMainActivity.this, AboutActivity.class).putExtra("from","5"));
                    break;

                case "contact-us":

                    drawerLayout.closeDrawers();

                    try
                    {
                        // The recipient is the support mail from the app config. Any exception
                        // while reading the config is shown in a snackbar instead of escaping.
                        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto","" + sessionManager.getAppConfig().getData().getCustomer_support().getMail(), null));
                        email.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.report_issue));
                        email.putExtra(Intent.EXTRA_TEXT, "");
                        startActivity(Intent.createChooser(email, "" + getResources().getString(R.string.send_email)));
                        email.setType("text/plain");

                    } catch (Exception e)
                    {
                        Snackbar.make(drawerLayout, "" + e.getMessage(), -1).show();
                    }
                    break;

                case "logout":

                    // The dialog cannot be dismissed without choosing a button. OK posts the
                    // logout request tagged "LOGOUT" with no body. Cancel does nothing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewMainActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle(R.string.logout_small);
                    builder.setMessage(R.string.are_you_sure_to_log_out);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                    {
                      @Override
                      public void onClick(DialogInterface dialog, int which)
                      {
                          try
                          {
                              getApiManager(NewMainActivity.this)._post("LOGOUT", "api/user/logout", null, getSessionManager(NewMainActivity.this));
                          } catch (Exception e) {
                              Snackbar.make(drawerLayout, "" + e.getMessage(), -1).show();
                              DrarovelLog.logE("NewMainActivity", "Exception caught while calling API " + e.getMessage());
                          }
                      }
                    });
                   builder.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener()
                   {
                      @Override
                      public void onClick(DialogInterface dialog, int which)
                      {

                      }
                  });
                   drawerLayout.closeDrawers();
                   builder.create().show();


                   break;

                case "emergency-contacts":

                    startActivity(new Intent(NewMainActivity.this, EmergencyContatcsActivity.class));

                    break;

                case "child-list":

                    startActivity(new Intent(NewMainActivity.this, ChildListActivity.class));

                    break;

                case "favourite-driver":

                    startActivity(new Intent(NewMainActivity.this, FavouriteDriverActivity.class));

                    break;

                case "language":

                    drawerLayout.closeDrawers();
                    AlertDialog.Builder builder1;

                    try
                    {
                        builder1 = new AlertDialog.Builder(NewMainActivity.this);
                        builder1.setTitle(R.string.select_language);
                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                                NewMainActivity.this,
                                android.R.layout.select_dialog_singlechoice);


                        // Languages are added in config order, so a clicked adapter position is
                        // also the index into the config language list.
                        for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {

                            String languageName = "" + sessionManager.getAppConfig().getData().getLanguages().get(i).getName();
                            arrayAdapter.add(languageName);
                        }

                        // A failure while building the dialog, for example a missing config, is
                        // shown in a snackbar.
                        builder1.setNegativeButtonLabel(NewMainActivity.this.getResources().getString(R.string.cancel),
                                new DialogClickListener2(19));

                        builder1.setAdapter(arrayAdapter, new ClickDispatcher2(NewMainActivity.this , 15));
                        builder1.show();

                    } catch (Exception e) {
                        Snackbar.make(drawerLayout, "" + e.getMessage(), -1).show();
                    }

                    break;

            }


    }


    @Override
    public void onPause()
    {

        // Any exception, such as a null handler or map, is ignored so the rest of onPause still
        // runs.
        try {

            mGoogleMap.stopAnimation();


            mDriver.clear();

            mHandler.removeCallbacks(mRunnable);
            mHandelerDrivers.removeCallbacks(mRunnableDrivers);
            mHandlerNew.removeCallbacks(mRunnableNew);


        } catch (Exception e ) { }



        // The open flag is cleared before super.onPause. It is set to true again in onResume.
        Constants.IS_MAINACTIVTY_OPEN = false;
        super.onPause();
        EventBus.getDefault().unregister(this);

        try {
            // Both outcomes of stopping socket listening are only logged. Nothing else depends on
            // the result here.
            LocationListenerRegistry.stopListening(
                    new SocketCallback() {
                        @Override public void onFailed(String err)
                        {
                            ErrorLogger2.logValue("" , err , "Stop Listening");
                        }
                        public void onSuccess(String success) {
                            ErrorLogger2.logValue("" , success , "Stop Listening");
                        }
                    }
            );
        } catch (Exception e) {
            Log.e("Exception" , ""+e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification mEventNotification)
    {
        try {


            // Only notifications of type "2" touch the chat badge. An empty badge starts at 1.
            if (mEventNotification.type.equalsIgnoreCase("2"))
            {

                if (!badge_chat_tv.getText().toString().isEmpty()) {
                    badge_chat_tv.setVisibility(View.VISIBLE);
                    // The badge text must parse as an integer. "3" becomes "4". Non-numeric text
                    // throws, and the exception is caught and logged below, leaving the badge
                    // unchanged.
                    int count = Integer.valueOf("" + badge_chat_tv.getText().toString()) + 1;
                    badge_chat_tv.setText("" + count);

                } else {
                    badge_chat_tv.setVisibility(View.VISIBLE);
                    badge_chat_tv.setText("" + 1);
                }
            }
        }catch(Exception e){
            Log.d("mainactivity",""+ e);

        }

    }

    public void onPostExecute(String response)
    {
        try
        {
            if(!response.equals(""))
            {
                // A showAddress of 1 skips a single address update and resets the flag, so only
                // the next response is suppressed.
                if(showAddress==1)
                {
                    showAddress=0;
                }
                else {
                    // An address containing "Unnamed" is not shown. A server address lookup for
                    // the target location is requested instead.
                    if(response.contains("Unnamed"))
                    {
                        try {
                            apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation
                                    .getLatitude() + "," + targetLocation.getLongitude());
                        } catch (Exception e){

                            DrarovelLog.logE("NewMainActivity", "Exception caught while calling API "+e.getMessage());

                        }

                    } else
                    {

                        setAddressTet(response);

                    }
                }

                if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                    try {
                        callViewCarsApi(response, SELECTED_CITY);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    try {
                        callViewCarsApi(response, SELECTED_CITY);
                    }catch (Exception e){e.printStackTrace();}
                }


            }
            else {

                // An empty response triggers the server lookup and also shows the raw coordinates
                // until a name arrives. For example, 28.61 and 77.2 display as "28.61,77.2".
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation
                            .getLatitude() + "," + targetLocation.getLongitude());
                }catch (Exception e){
                    DrarovelLog.logE("NewMainActivity","Exception caught while calling API "+e.getMessage());
                }
                setAddressTet(targetLocation.getLatitude() + "," + targetLocation.getLongitude());
                progressBar.setVisibility(View.GONE);

                if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                    try {
                        callViewCarsApi(response, SELECTED_CITY);
                    }catch (Exception e){e.printStackTrace();}
                } else {
                    try {
                        callViewCarsApi(response, SELECTED_CITY);
                    }catch (Exception e){e.printStackTrace();}
                }



            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Passes the chosen rental package and its position to the package pager.
     */
    @Override
    public void onRentalPackageSelected(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean packageSelected, int position)
    {
        changeDatainPackagePager(packageSelected , position);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A back press made before the pause does not count toward the double-press exit.
        doubleBackToExitPressedOnce = false;
        Constants.IS_MAINACTIVTY_OPEN = true;
        setUpView();
        // Pending driver callbacks are removed before polling may start again, so repeated resumes
        // do not stack several polling loops. Polling starts only when lat_long_storing_at is 1.
        mHandelerDrivers.removeCallbacks(mRunnableDrivers);

        if(sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 1)
        {
            startDriverFetchingInterval();
        }


        // Pairs with the unregister call in onPause, so bus events arrive only while the activity
        // is resumed.
        EventBus.getDefault().register(this);


            // The first entry of array1 is not counted as a stop. A length of 3 shows "2 stops". A
            // null array, or one of length 0 or 1, shows the add-stops label.
            // showStopsAccordingToService runs in every branch.
            if(NewMainActivity.array1!=null) {
                if (NewMainActivity.array1.length() > 1) {
                    showStopsAccordingToService();
                    tvStops.setText("" + (NewMainActivity.array1.length() - 1) + " stops");
                } else {
                    showStopsAccordingToService();
                    tvStops.setText(R.string.add_stops);
                }
            } else {
                showStopsAccordingToService();
                tvStops.setText(R.string.add_stops);
            }

            if (mGoogleMap != null) {

                // Registers the same listen tag as onMapReady, so listening resumes after a pause
                // that stopped it.
                if (!SELECTED_SERVICE_ID.equals("") && !SELECTED_VEHICLE_ID.equals("")) {
                    try {
                        listenTag(mGoogleMap.getCameraPosition().target.latitude , mGoogleMap.getCameraPosition().target.longitude , modelViewServcesAndCars.getData().getResponse_data().getId()+"@@"+SELECTED_SERVICE_ID+"@@"+SELECTED_VEHICLE_ID+"@@1@@1@@2");
                    } catch (Exception e) {}
                }

            }
    }

    public void onServiceSelected(int position, int pos_two, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean service, int selectedIndex)
    {
        SELECTED_AREA_ID = String.valueOf(modelViewServcesAndCars.getData().getResponse_data().getId());

        mSelectedService = service;

       // The vehicle id comes from the position argument, not from the service object.
       SELECTED_VEHICLE_ID = String.valueOf(position);

        // selectedIndex must be a valid index into this service's packages. This line is outside
        // the try below, so an out-of-range index is not caught here.
        if (mSelectedService.getPackages().size() > 0) {
            packageNameTxt.setText(""+mSelectedService.getPackages().get(selectedIndex).getName());
        }

        // Clears both the single shared marker and the marker bank before the new service's
        // drivers are shown.
        MapUtils.marker = null;
            MapUtils.Markerbank.clearMarkerBank();

        // The flag is set to 1 here and never set back to 0 in this class. Only the first
        // selection stops the marker animation.
        if (clearServiceMarker == 0)
        {
            clearServiceMarker = 1;
            mGoogleMap.stopAnimation();
        }


        try {

            // Runs only in storing mode 2. Listening is stopped first, and the tag is registered
            // again only in the success callback. That callback reads the ids through accessors
            // when it runs, so it uses the values current at that moment.
            if(sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 2) {

                LocationListenerRegistry.stopListening(new SocketCallback()
                    {
                            @Override public void onFailed(String err) {
                                ErrorLogger2.logValue("", err, "Socket Failed");
                            }

                        public void onSuccess(String success)
                        {
                            if (!getSelectedServiceId(NewMainActivity.this).equals("") && !getSelectedVehicleId(NewMainActivity.this).equals(""))
                            {

                                try
                                {
                                    dispatchListenTag(NewMainActivity.this , getGoogleMap(NewMainActivity.this).getCameraPosition().target.latitude,
                                            getGoogleMap(NewMainActivity.this).getCameraPosition().target.longitude,
                                            modelViewServcesAndCars.getData().getResponse_data().getId() + "@@" + getSelectedServiceId(NewMainActivity.this) + "@@" + getSelectedVehicleId(NewMainActivity.this) + "@@1@@1@@2");

                                } catch(Exception e) {}

                            } else {
                                Log.e("Id's are missing", "");
                            }
                        }
                    });
            }

        } catch (Exception e){}

    }

}
