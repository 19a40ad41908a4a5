package com.drarovel.all_in_one.taxi.activities.NewCategoryView;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.drarovel.all_in_one.taxi.Holder_Navigation_Drawer;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import unnamed.ClientKey;
import unnamed.AppConstants;
import unnamed.LocationClient;
import unnamed.MapReadyCallback;
import unnamed.RadioCheckListener;
import unnamed.AnalyticsHelper;
import unnamed.DialogCancelListener;
import unnamed.ViewClickListener;
import unnamed.CrashHandler;
import unnamed.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

/**
 * Main screen combining the map, navigation drawer and bottom sheet. It also receives the date and
 * time picker callbacks used to schedule a later ride.
 */
public class NewMainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory, HolderRentalPackagesCategory.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected, HolderRentalPackageItemCategory.PackageRentalSelected {

    public static Activity activity;
    public static JSONArray array1;
    private ApiManagerNew apiManagerNew;
    CountDownTimer countDownTimer1;

    private String SELECTED_SERVICE_ID = "";
    private String LATERDATE = "";

    private SessionManager sessionManager;
    LoadingDialog progressDialog;

    Holder_Navigation_Drawer holder_navigation_drawer;
    View locationButtonView;
    private LocationClient mFusedLocationClient;
    Handler mHandler;
    Handler mHandlerNew;
    Handler mHandlerRadius;
    Handler mHandelerDrivers;
    Runnable mRunnable;
    Runnable mRunnableDrivers;
    Runnable mRunnableNew;
    SupportMapFragment mapFragment;
    BottomSheetBehavior sheetBehavior;


    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.favourite_layout)
    LinearLayout favouriteLayout;

    @BindView(R.id.llStops)
    LinearLayout llStops;

    @BindView(R.id.hidden_heat_map)
    ImageView main_layout;

    @BindView(R.id.nav_placeholder)
    PlaceHolderView nav_placeholder;

    @BindView(R.id.outstation_layout)
    LinearLayout outstation_layout;

    @BindView(R.id.radio)
    RadioGroup radio;

    @BindView(R.id.ride_now)
    Button rideNow;

    @BindView(R.id.tvProgressText)
    TextView tvProgressText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler for every thread, again on each creation of
        // this activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Static reference that other code can use to reach this screen; each onCreate overwrites
        // it.
        activity=NewMainActivity.this;
        mHandler=new Handler();
        mHandlerNew=new Handler();
        mHandlerRadius=new Handler();
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        holder_navigation_drawer = new Holder_Navigation_Drawer(NewMainActivity.this, this);

        ClientKey clientKey = AppConstants.CLIENT_KEY;

        mFusedLocationClient = new zzbi(this);


        if (!sessionManager.getFirebaseNotification()) {
            AnalyticsHelper.getInstance().addTag("user_id", "" + sessionManager.getUserDetails().get("user_id"));
        }


        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_frag_main);
        // Without the map fragment in the layout, getMapAsync is never called, so no map-ready
        // callback arrives.
        if (mapFragment != null) {
            try {
                locationButtonView = mapFragment.getView();
                mapFragment.getMapAsync(this);
                MapUtils.slideToTop(favouriteLayout, -800);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));

        // Any failure here leaves the button with its layout defaults. Examples are a missing
        // config or a primary colour Color.parseColor cannot read.
        try {

            sessionManager.getAppConfig().getData().getRide_config().getRide_button_later_text().equals("");

            // An empty configured label falls back to the bundled string.
            if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
            } else {
                rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());

            }

            rideNow.setBackgroundColor(Color.parseColor(sessionManager.getAppConfig().getData().getTheme_cofig().getPrimary_color_user()));

        } catch (Exception e) {
        }

        // If initializeClickListeners throws, array1 keeps its previous static value and the pool
        // seat data is not set.
        try {
            initializeClickListeners();

            array1 = new JSONArray();
            tvProgressText.setText(getResources().getString(R.string.loading));
            setDataForPoolSeat();


        } catch (Exception e) {

        }

        // This loop is outside any try, so a missing app config here makes onCreate throw. Each
        // holder receives its drawer index.
        for (int i = 0; i < sessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
            nav_placeholder.addView(new Holder_Navigation(NewMainActivity.this, sessionManager, i, this));
        }


        if (sessionManager.getAppConfig().getData().getGeneral_config().isShow_logo_main()) {
            main_layout.setVisibility(View.GONE);
        } else {
            main_layout.setVisibility(View.GONE);

        }


        countDownTimer1 = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }


        };
        radio.setOnCheckedChangeListener(new RadioCheckListener(this, 3));


        outstation_layout.setOnClickListener(new ViewClickListener(this, 0));
        llStops.setOnClickListener(new ViewClickListener(this, 1));
    }

    /**
     * Kept as a field, so it holds the value from the most recent date selection.
     */
    int dynamic_time;

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {

        // Locale.ENGLISH keeps ASCII digits whatever the device locale. The picker month is
        // zero-based like Calendar's, so month 0 formats as "01".
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Calendar newDate = Calendar.getInstance();
        // Only the date fields change; the time of day stays at "now", and the format drops it
        // anyway.
        newDate.set(year, month, day);

        LATERDATE = dateFormat.format(newDate.getTime());

        Calendar now = Calendar.getInstance();

        if (SELECTED_SERVICE_ID.equals("2")) {

            // A missing value becomes the text "null" and fails to parse. Non-numeric config
            // throws NumberFormatException, which nothing in this method catches.
            dynamic_time = Integer.parseInt("" + sessionManager.getAppConfig().getData().getRide_later().getRental_ride_later_hours());
        } else if (SELECTED_SERVICE_ID.equals("3")) {

            dynamic_time = Integer.parseInt("" + sessionManager.getAppConfig().getData().getRide_later().getTransfer_ride_later_hours());

        } else {
            dynamic_time = Integer.parseInt("" + sessionManager.getAppConfig().getData().getRide_later().getRide_later_hours());

        }
        // The configured value is added as seconds. The picker's starting hour and minute come
        // from this shifted time, for example 10:00:00 plus 90 gives 10:01.
        now.add(Calendar.SECOND, dynamic_time);

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(NewMainActivity.this, now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );


        // the current time is the earliest pickable time only when today is chosen
        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month
                && today.get(Calendar.DAY_OF_MONTH) == day) {

            Date dnow = Calendar.getInstance().getTime();
            // If setting the minimum fails, a snackbar is shown and the picker still opens without
            // a lower bound.
            try {
                Timepoint tv = new Timepoint(dnow.getHours(), dnow.getMinutes(), dnow.getSeconds());
                Log.e("SECONDS", "" + tv);
                timePickerDialog.setMinTime(tv);
            } catch (Exception e) {

                Snackbar.make(drawerLayout, "unable to set dynamic later time ", Snackbar.LENGTH_SHORT).show();
                Log.e("NewMainActivity", "Exception caught while calling API " + e.toString());

            }
        }
        // Concatenating with "" turns a null resource string into "null" rather than leaving the
        // field null.
        timePickerDialog.setOkText("" + getResources().getString(R.string.ok));

        timePickerDialog.setCancelText("" + getResources().getString(R.string.cancel));


        timePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
        timePickerDialog.setOnCancelListener(new DialogCancelListener(4));

        // Shown through the platform fragment manager, not the support one used for the map.
        timePickerDialog.show(getSupportFragmentManager(), "Time Picker Dialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the stored tab to the first one, so the next launch starts there.
        sessionManager.setTabSelected(0);
        // Pending callbacks are removed so no runnable fires after the activity is gone.
        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
        mHandlerNew.removeCallbacks(mRunnableNew);
        mHandler.removeCallbacks(mRunnable);
        mHandler = null;
        mRunnable = null;
    }
}
