package com.drarovel.all_in_one.taxi.activities;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.Fragments.CarsFragment;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.sam.placer.PlaceHolderView;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CountryCounter;
import com.sam.placer.annotations.Click;
import unnamed.PayButtonListener;
import unnamed.TaskRunnable;
import unnamed.MapDelegate;
import unnamed.MapReadyCallback;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import unnamed.MainCallbacks;
import com.sam.placer.annotations.Position;
import unnamed.SwitchRunnable2;
import androidx.fragment.app.FragmentPagerAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterface,
        HolderRentalPackages.HolderCarsListenersForRental,  TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner,
        HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {

    @BindView(R.id.rideNow)
    Button rideNow;
    @BindView(R.id.rideLater)
    LinearLayout rideLater;
    @BindView(R.id.llBottomBttons)
    LinearLayout llBottomBttons;
    ModelViewServcesAndCars modelViewServcesAndCars;
    public static Activity activity;

    @BindView(R.id.rl_outstation)
    RelativeLayout outstation;


    @BindView(R.id.cancel)
    CardView cancel;

    @BindView(R.id.placeholder_bottom_sheet)

    PlaceHolderView placeholderBottomSheet;
    private HolderRentalPackages holderRentalPackages;
    private String SELECTED_SERVICE_ID = "";

    @BindView(R.id.ll_bottom)
    CardView bottomLayout;
    Handler mHandler;
    Runnable mRunnable;

    @BindView(R.id.surcharge_layout)
    LinearLayout surcharge_layout;
    @BindView(R.id.show_surcharge)
    TextView surcharge_txt;

    String surcharge_value="";
    private MapDelegate mGoogleMap;
    CountDownTimer countDownTimer1;
    static int openTrackScreen;
    private SessionManager sessionManager;

    public void setButtonsAccrodingToService(int type, int ride_now_enabled, int ride_later_enabled, String surcharge_cost) {
        // Types 4 and 5 ignore ride_now_enabled and ride_later_enabled. For type 4 with outstation
        // ride-now enabled, only the button row is shown, and the label and surcharge_value are
        // left as they were.
        if(type == 4 || type == 5) {
            if(type == 4) {
                if(sessionManager.getAppConfig().getData().getRide_config().isOutstation_ride_now_enabled()) {
                    llBottomBttons.setVisibility(View.VISIBLE);
                } else {
                    // With outstation ride-now off, the ride-now button is relabelled to continue
                    // and ride later is hidden.
                    rideNow.setText(getResources().getString(R.string.continuee));
                    rideLater.setVisibility(View.GONE);
                    surcharge_value = surcharge_cost;
                }
            } else {
                // An empty configured label falls back to the string resource. The getter must not
                // return null, because equals is called on it.
                if(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")){
                    rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
                }else {
                    rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
                }
                this.surcharge_value = surcharge_cost;
                rideLater.setVisibility(View.GONE);
            }
        } else {
            this.surcharge_value = surcharge_cost;

            // Only the value 1 shows a button; 0 or any other value hides it.
            if(ride_now_enabled == 1) {
                rideNow.setVisibility(View.VISIBLE);
            } else {
                rideNow.setVisibility(View.GONE);
            }

            if(ride_later_enabled == 1) {
                rideLater.setVisibility(View.VISIBLE);
            } else {
                rideLater.setVisibility(View.GONE);
            }

            if(!sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
            } else {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
            }
        }
    }


    public void setData(NewCategoryWiseModel model, final NewCategoryWiseModel.DataBean.ServiceTypesBean service_types_model, int id) {
        Log.e("Id", id+"");
          SELECTED_SERVICE_ID = String.valueOf(id);
        // id 1 shows the bottom card, id 2 shows it with rental packages, id 3 hides both the card
        // and outstation, and any other id shows only outstation.
        if (id == 1) {
            bottomLayout.setVisibility(View.VISIBLE);

        } else if (id == 2) {
            bottomLayout.setVisibility(View.VISIBLE);
            outstation.setVisibility(View.GONE);
            // Uses the service type at index 1, so service_types needs at least two entries when
            // id is 2.
            holderRentalPackages = new HolderRentalPackages(this,getSupportFragmentManager(), mGoogleMap , sessionManager,this,model,model.getData().getService_types().get(1),"1",this);

        } else if(id == 3) {
            outstation.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }else{
            outstation.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }

    }

    public void setDataForPoolSeat() {
        // Adds one seat holder per configured pool-seat entry, in config order.
        for (int s = 0; s < sessionManager.getAppConfig().getData().getGeneral_config().getNo_of_pool_seats().size(); s++) {

            placeholderBottomSheet.addView(new HolderbottomSheet(this, sessionManager.getAppConfig().getData().getGeneral_config().getNo_of_pool_seats().get(s).getName(),this));

        }
    }

    public void showSurchargeDialog(String chargeDetails, final String surchargecost){

        // The translucent theme with a transparent window background leaves only the layout
        // content visible.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.dialog_surge_charge);
        TextView txt_surchrge = dialog.findViewById(R.id.txt_surchrge);
        txt_surchrge.setText(chargeDetails);
        dialog.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.ll_book).setOnClickListener(new PayButtonListener(this, surchargecost, dialog, 1));

        dialog.show();
    }

    public void show_surcharge_view(String cost){
        if(sessionManager.getAppConfig().getData().getGeneral_config().isSur_charge()){
            // An empty cost hides the banner. When surcharges are off in config, the banner is
            // left as it is.
            if(!cost.equals("")) {
                surcharge_layout.setVisibility(View.GONE);
                surcharge_layout.setVisibility(View.VISIBLE);
                surcharge_txt.setText(cost);
                // countDownTimer1 must already be set before the first call. Cancelling it makes
                // each new cost restart the full display time.
                countDownTimer1.cancel();
                // 5000 ms in total with 1000 ms ticks. Ticks do nothing, so the banner hides 5 s
                // after the last call.
                countDownTimer1 = new CountDownTimer(5000, 1000) {

                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        surcharge_layout.setVisibility(View.GONE);
                    }
                }.start();
            }else{
                surcharge_layout.setVisibility(View.GONE);
            }
        }
    }

    private static void onDateSetDialogClick(DialogInterface dialog) {
    }

    private static void bookRideLaterDialogClick(DialogInterface dialog) {
    }


    public class PagerAdapter extends FragmentPagerAdapter {

        private ModelViewServcesAndCars modelViewServcesAndCars;

        public PagerAdapter(FragmentManager fm, ModelViewServcesAndCars modelViewServcesAndCars) {
            super(fm);
            this.modelViewServcesAndCars = modelViewServcesAndCars;
        }

        @Override
        public Fragment getItem(int position) {

            // The static SELECTED_POSITION holds the position of the page created most recently,
            // which need not be the page on screen.
            SELECTED_POSITION = position;
            // A service with at least one package gets a PackageFragments page; an empty package
            // list gets a CarsFragment page. Every page created is appended to fragments, which
            // must be set before the adapter is used.
            if (CountryCounter.getServiceType(modelViewServcesAndCars, position).getPackageX().size() > 0) {
                packageFragments = new PackageFragments(CountryCounter.getServiceType(modelViewServcesAndCars, position).getPackageX(), position, new MainCallbacks(MainActivity.this));
                fragments.add(packageFragments);
                return packageFragments;
            } else {
                carsFragment = new CarsFragment(CountryCounter.getServiceType(modelViewServcesAndCars, position).getVehicles(), new MainCallbacks(MainActivity.this));
                fragments.add(carsFragment);
                return carsFragment;
            }
        }

        @Override
        public int getCount() {
            // Pages come from service_types, so getItem receives positions 0 to size - 1.
            return modelViewServcesAndCars.getData().getResponse_data().getService_types().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pads each title with two spaces on each side, e.g. "Mini" becomes "  Mini  ".
            return "  " + CountryCounter.getServiceType(modelViewServcesAndCars, position).getServiceName() + "  ";
        }
    }

    ArrayList<Fragment> fragments;
    int checkRadiusApiFirst = 0;

    public static int addressEntryCount;
    public static int SELECTED_POSITION;
    CarsFragment carsFragment;
    PackageFragments packageFragments;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String notification1) {
        // Any exception, including a payload that fails to parse or a missing field, is caught and
        // ignored; notification types other than ACCEPT_BOOKING are also ignored.
        try {
            NotificationClassForTaxi notificationClass = SingletonGson.getInstance().fromJson("" + notification1, NotificationClassForTaxi.class);
            if (notificationClass.getNotification_type().equals("ACCEPT_BOOKING")) {
                hideLoadigView();
                // Drops the pending mRunnable so it does not run after the booking was accepted.
                mHandler.removeCallbacks(mRunnable);
                // openTrackScreen is static, so this guard holds across instances: once it is 1,
                // later ACCEPT_BOOKING events do not start another tracking screen.
                if (openTrackScreen == 0) {
                    openTrackScreen = 1;
                    checkRadiusApiFirst = 0;
                    startActivity(new Intent(this, TrackingActivityOldTaxiDesign.class).putExtra("BOOKING_ID", notificationClass.getSegment_data().getBooking_id() + ""));
                }
            }
        } catch (Exception e) {

        }


    }



    /**
     * Wraps doInBackground so that a location lookup can be passed to TaskRunner.executeAsync.
     */
    public class LongRunningTask implements Callable<String> {

        private final Location input;

        public LongRunningTask(Location location) {
            this.input = location;
        }

        @Override
        public String call()  {
            return doInBackground(input);
        }
    }

    @Layout(R.layout.holder_services)
    public class HolderServicesCtegory {
        @Position
        int mPosition;
        @com.sam.placer.annotations.View(R.id.service_name)
        TextView serviceName;


        @Resolve
        private void setData() {

        }


        @Click(R.id.service_name)
        private void performClick() {


        }

    }

    public static class TaskRunner {
        /**
         * A single worker thread runs tasks one at a time, in the order they are submitted. The
         * handler posts results onto the main thread.
         */
        private final Executor executor = Executors.newSingleThreadExecutor();
        private final Handler handler = new Handler(Looper.getMainLooper());

        public interface Callback<R> {
            void onComplete(R result);
        }

        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
            executor.execute(new SwitchRunnable2(this, callable, callback, 12));
        }


        /**
         * If the callable throws, the stack trace is printed and the callback is never called.
         */
        private void executeCallable(Callable callable, Callback callback){
            try {
                Object localResult = callable.call();
                handler.post(new TaskRunnable(5, callback, localResult));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Runs the callable on the calling thread, then posts the result to the main thread.
         */
        public static void runAndPost(TaskRunner taskRunner, Callable callable, Callback callback) {
            taskRunner.executeCallable(callable, callback);
        }

        /**
         * Calls onComplete on the calling thread, with no switch of thread.
         */
        public static void deliverResult(Callback callback, Object localResult) {
            executeCallbackResult(callback, localResult);
        }

        private static void executeCallbackResult(Callback callback,Object localResult){
            callback.onComplete(localResult);
        }
    }
}
