package com.drarovel.all_in_one.taxi.activities.NewCategoryView;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment.CarsFragmentCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment.PackageFragmentsCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.google.android.gms.maps.model.LatLng;
import com.sam.placer.PlaceHolderView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import com.sam.placer.annotations.Click;
import unnamed.PayButtonListener;
import unnamed.MapReadyCallback;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import unnamed.PagerListener;
import com.sam.placer.annotations.Position;
import unnamed.ErrorLogger2;
import androidx.fragment.app.FragmentPagerAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import org.greenrobot.eventbus.Subscribe;

public class NewMainActivity extends BaseActivity implements MapReadyCallback,
        ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory, HolderRentalPackagesCategory.HolderCarsListenersForRental
        ,TimePickerDialog.OnTimeSetListener,
        DatePickerDialog.OnDateSetListener ,View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected, HolderRentalPackageItemCategory.PackageRentalSelected {
    public static int SELECTED_POSITION;
    public static int SELECTED_RENTAL_PACKAGE;
    public static int SELECTED_TRANSFER_PACKAGE;
    public static Activity activity;
    public static int sharedCounter;
    static int openTrackScreen;

    @BindView(R.id.rideNow)
    Button rideNow;

    @BindView(R.id.llbottom_buttons)
    LinearLayout llBottomBttons;
    @BindView(R.id.llRideNow)
    LinearLayout rideLater;
    @BindView(R.id.surcharge_layout)
    LinearLayout surcharge_layout;
    @BindView(R.id.surcharge_txt)
    TextView surcharge_txt;
    @BindView(R.id.cancel)
    CardView cancel;
    @BindView(R.id.placeholderBottomSheet)
    PlaceHolderView placeholderBottomSheet;
    CountDownTimer countDownTimer1;
    int NEW_SERVICE_ID = 0;
    int checkRadiusApiFirst = 0;
    String surcharge_value = "";
    private String SELECTED_SERVICE_ID = "";

    private String LATERTIME = "";
    private SessionManager sessionManager;
    private LatLng DROP_LOCATION;
    int rideType;
    Handler mHandler;
    Runnable mRunnable;
    ModelViewServcesAndCarsCategory modelViewServcesAndCars;
    ArrayList<Fragment> fragments;

    /**
     * Service ids 4 and 5 ignore both enable flags. Every other id shows each button only when its
     * flag is exactly 1. When outstation ride now is enabled, service 4 only reveals the bottom
     * bar and keeps the previous surcharge_value.
     */
    public void setButtonsAccrodingToService(int serviceId, int rideNowEnabled, int rideLaterEnabled, String surcharge_value) {
        if (serviceId != 4 && serviceId != 5) {
            this.surcharge_value = surcharge_value;
            // Any value other than 1 hides the button, so 0 and unexpected values behave the same.
            rideLater.setVisibility(rideLaterEnabled == 1 ? View.VISIBLE : View.GONE);
            rideNow.setVisibility(rideNowEnabled != 1 ? View.GONE : View.VISIBLE);
            // An empty configured label falls back to the bundled ride now string.
            if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
                return;
            }
            rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
            return;
        }
        if (serviceId == 4) {
            if (sessionManager.getAppConfig().getData().getRide_config().isOutstation_ride_now_enabled()) {
                llBottomBttons.setVisibility(View.VISIBLE);
                return;
            }
            rideNow.setText(getResources().getString(R.string.continuee));
            rideLater.setVisibility(View.GONE);
            this.surcharge_value = surcharge_value;
            return;
        }
        // Only service 5 reaches here. It keeps the ride now label logic but never offers ride
        // later.
        if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
            rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
        } else {
            rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
        }
        this.surcharge_value = surcharge_value;
        rideLater.setVisibility(View.GONE);
    }

    /**
     * Adds one seat holder per configured pool seat, in config order. An empty list adds nothing.
     */
    public void setDataForPoolSeat(){
        for(int counter=0; counter<sessionManager.getAppConfig().getData().getGeneral_config().getNo_of_pool_seats().size();counter++){
            placeholderBottomSheet.addView(new HolderbottomSheet(this, sessionManager.getAppConfig().getData().getGeneral_config().getNo_of_pool_seats().get(counter).getName(),this));
        }
    }

    public void showSurchargeDialog(String data, final String serviceBookingObject) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_surge_charge);
        TextView txt_surchrge = (TextView) dialog.findViewById(R.id.txt_surchrge);
        txt_surchrge.setText(data);
        dialog.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        // Booking goes through PayButtonListener with the booking object and this dialog, while
        // cancel only closes the dialog.
        dialog.findViewById(R.id.ll_book).setOnClickListener(new PayButtonListener(this,serviceBookingObject,dialog,4));
        dialog.show();
    }

    /**
     * Nothing changes unless surcharge is enabled in the general config. An empty string then
     * hides the banner instead of showing it.
     */
    public void show_surcharge_view(String surcharge_txt_str) {
        if (sessionManager.getAppConfig().getData().getGeneral_config().isSur_charge()) {
            if (!surcharge_txt_str.equals("")) {
                surcharge_layout.setVisibility(View.GONE);
                surcharge_layout.setVisibility(View.VISIBLE);
                surcharge_txt.setText(surcharge_txt_str);
                // The old timer is cancelled so that a banner from an earlier call cannot hide
                // this newer text early. countDownTimer1 must already exist before the first
                // non-empty call.
                countDownTimer1.cancel();
                // Only onFinish matters. The banner disappears 5000 ms after the latest non-empty
                // surcharge text, and the 1000 ms ticks do nothing.
                countDownTimer1 = new CountDownTimer(5000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        surcharge_layout.setVisibility(View.GONE);

                    }
                }.start();

            } else {
                surcharge_layout.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onServiceSelectedForRental(NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean packageBean) {
        // The same package id is stored as both the rental and the transfer selection.
        SELECTED_RENTAL_PACKAGE = packageBean.getId();
        SELECTED_TRANSFER_PACKAGE = packageBean.getId();
    }
    private void showPackageSelectorDialog() {
    }

    private static void dismissBookRideLaterDialog(DialogInterface d) {
    }

    private static void dismissDateSetDialog(DialogInterface d) {
    }

    @Override
    public void onTransferPackageSelected(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean packagesBean, int temp) {
        changeDatainPackagePager(packagesBean, temp);
    }

    @Override
    public void onTimeSet(TimePickerDialog radialPickerLayout, int hour, int minutes, int seconds) {
        // Builds HH:mm with zero padding, so hour 9 and minute 5 give "09:05". Seconds are
        // dropped.
        LATERTIME = (hour < 10 ? "0" + hour : "" + hour) +
                ":" + (minutes < 10 ? "0" + minutes : "" + minutes);
        try {
            // A fresh array on every pick stops a previous selection from carrying over. It is
            // filled only when a drop location exists.
            jsArray = new JSONArray();
            if (DROP_LOCATION != null) {
                getJsonObject();
            }
            // For service "1", the area check runs first only when a drop is set and normal ride
            // later requires one. Otherwise checkout starts at once with type "2".
            if (SELECTED_SERVICE_ID.equals("1")) {
                if (DROP_LOCATION != null) {
                    if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_later()) {
                        rideType = 1;
                        checkDropLoactionArea();
                    } else {
                        callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                    }
                } else {
                    callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                }
            } else if (SELECTED_SERVICE_ID.equals("2")) {
                // When rental ride later requires a drop, a missing drop only shows a toast and no
                // checkout is made.
                if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_later()) {
                    if (DROP_LOCATION == null) {
                        Toast.makeText(NewMainActivity.this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");

                        } catch (Exception e) {
                            DrarovelLog.logE("NewMainActivity", "Exception caught while calling API " + e.getMessage());
                        }
                    }
                } else {
                    try {
                        callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                    } catch (Exception e) {
                        DrarovelLog.logE("NewMainActivity", "Exception caught while calling API " + e.getMessage());
                    }
                }
            } else if (SELECTED_SERVICE_ID.equals("4")) {
                // Service "4" always goes through the area check, and rideType is left unchanged
                // here.
                checkDropLoactionArea();
            } else {
                try {
                    callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                } catch (Exception e) {
                    DrarovelLog.logE("NewMainActivity", "Exception caught while calling API " + e.getMessage());
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
        }

    }

    /**
     * Only ACCEPT_BOOKING is acted on. Parse failures or a null type fall into the empty catch and
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String string) {
        try {
            NotificationClassForTaxi notificationClass = (NotificationClassForTaxi) SingletonGson.getInstance().fromJson("" + string, NotificationClassForTaxi.class);
            if (notificationClass.getNotification_type().equals("ACCEPT_BOOKING")) {
                hideLoadigView();
                // Once the booking is accepted, the pending runnable is dropped so it cannot fire
                // afterwards.
                mHandler.removeCallbacks(mRunnable);
                // openTrackScreen is static and shared by all instances. A repeated accept event
                // will not open a second tracking screen while it is 1.
                if (openTrackScreen == 0) {
                    openTrackScreen = 1;
                    checkRadiusApiFirst = 0;
                    startActivity(new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID", "" + notificationClass.getSegment_data().getBooking_id()));
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * One selectable service tab. Its adapter position doubles as the service id stored in the
     * session.
     */
    @Layout(R.layout.holder_services)
    public class HolderServicesCtegory {
        @com.sam.placer.annotations.View(R.id.service_name)
        TextView service_name;
        @com.sam.placer.annotations.View(R.id.cardViewService)
        LinearLayout cardViewService;
        ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean serviceTypesBean;
        PlaceHolderView placeHolderView;
        @Position
        int mPosition;
        ModelViewServcesAndCarsCategory modelViewServcesAndCars;

        public HolderServicesCtegory(PlaceHolderView placeHolderView, ModelViewServcesAndCarsCategory modelViewServcesAndCars, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean mArrayServiceTypes) {
            this.modelViewServcesAndCars = modelViewServcesAndCars;
            this.serviceTypesBean = mArrayServiceTypes;
            this.placeHolderView = placeHolderView;

        }

        @Click(R.id.service_name)
        private void performClick() {
            placeHolderView.refresh();
            getSessionManager(NewMainActivity.this).setServiceType(mPosition);
            NEW_SERVICE_ID = mPosition;
            getSessionManager(NewMainActivity.this).setServiceMainId(NEW_SERVICE_ID);
            try {
                // Errors while refreshing the car holders are swallowed, so the stored selection
                // can change even if the list does not refresh.
                invokeSetDataForHolderCars(NewMainActivity.this);
            } catch (Exception e) {

            }
        }

        @Resolve
        private void setData() {
            // Selection is matched by position. Reordering the service list changes which tab
            // appears selected.
            if (getSessionManager(NewMainActivity.this).getServiceType() == mPosition) {
                cardViewService.setBackground(getResources().getDrawable(R.drawable.service_fill_view));
                service_name.setTextColor(getResources().getColor(R.color.white));
            } else {
                cardViewService.setBackground(getResources().getDrawable(R.drawable.border_service_layout));
                service_name.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            service_name.setText(serviceTypesBean.getServiceName());

        }
    }

    /**
     * Adapts doInBackground to a Callable so it can be passed to TaskRunner.
     */
    public class LongRunningTask implements Callable<String> {
        private final Location input;

        public LongRunningTask(Location input) {
            this.input = input;
        }

        @Override
        public String call() {
            return doInBackground(input);
        }
    }

    /**
     * A single worker thread runs async tasks one at a time in submission order. Results are
     * delivered on the main looper.
     */
    public static class TaskRunner {
        private final Executor executor = Executors.newSingleThreadExecutor(); // change according to your requirements
        private final Handler handler = new Handler(Looper.getMainLooper());

        public interface Callback<R> {
            void onComplete(R result);
        }

        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
            executor.execute(() -> {
                try {
                    final R result = callable.call();
                    handler.post(() -> {
                        callback.onComplete(result);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        public static void notifyCallback(Callback callback, Object result) {
            runNotifyCallback(callback, result);
        }

        /**
         * Unlike executeAsync, this does not use the executor. The callable blocks whichever
         * thread calls it.
         */
        public static void executeTask(TaskRunner runner, Callable expressionEvaluationCallable, Callback callback) {
            runner.runCallableAndPost(expressionEvaluationCallable, callback);
        }

        // Runs the task on the calling thread and hands its result to the main thread
        private void runCallableAndPost(Callable callable, Callback callback) {
            try {
                final Object result = callable.call();
                handler.post(() -> notifyCallback(callback, result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private static void runNotifyCallback(Callback callback, Object result) {
            callback.onComplete(result);
        }

    }

    JSONArray jsArray;

    /**
     * One page per category. Categories with packages get a package page, all others get a car
     * list.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean> arr_category;

        public PagerAdapter(FragmentManager fm, List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean> arr_category) {
            super(fm);
            this.arr_category = arr_category;
        }

        @Override
        public int getCount() {
            return arr_category.size();
        }

        @Override
        public Fragment getItem(int position) {
            // This holds the position of the most recently created page, which is not necessarily
            // the one on screen.
            SELECTED_POSITION = position;
            Fragment fragment = null;

            if (arr_category.get(position).getPackages().size() > 0) {
                packageFragments = new PackageFragmentsCategory(NEW_SERVICE_ID,
                        arr_category.get(position).getPackages(), position, new PagerListener(NewMainActivity.this));
                fragment = packageFragments;
                // fragments must be initialised before the first page is created. Every call
                // appends, so the list grows with each page creation.
                fragments.add(fragment);
            } else {
                carsFragment = new CarsFragmentCategory(arr_category.get(position).getVehicle(), new PagerListener(NewMainActivity.this));
                fragment = carsFragment;
                fragments.add(fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Two spaces on each side pad the tab label.
            return "  " + arr_category.get(position).getName() + "  ";
        }
    }

    CarsFragmentCategory carsFragment;
    PackageFragmentsCategory packageFragments;

}
