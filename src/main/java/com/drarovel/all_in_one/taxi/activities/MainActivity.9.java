package com.drarovel.all_in_one.taxi.activities;
import android.os.Handler;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import unnamed.MapReadyCallback;
import unnamed.DialogCancelListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;
import unnamed.ErrorLogger2;
import com.google.android.material.snackbar.Snackbar;

public class MainActivity extends BaseActivity implements MapReadyCallback, 
        ApiManagerNew.APIFETCHER,
        CarSelectionInterface,
        HolderRentalPackages.HolderCarsListenersForRental,
        TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener,
        View.OnClickListener , HolderbottomSheet.OnSeatClickListner,
        HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {

    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    int dynamic_time;
    private SessionManager sessionManager;
    private String LATERDATE = "";
    private String SELECTED_SERVICE_ID = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the saved tab to the first one, so the next launch does not reopen the tab left
        // selected here.
        sessionManager.setTabSelected(0);
        // Pending runnables are removed so none of them runs after the activity is destroyed.
        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
        mHandlerNew.removeCallbacks(mRunnableNew);
        // mHandler must be cleared before it is set to null, or its posted runnable would still be
        // queued with no way to remove it.
        mHandler.removeCallbacks(mRunnable);
        mHandler = null;
        mRunnable = null;
    }

    Handler mHandler;
    Runnable mRunnable;
    
    Handler mHandlerNew;
    Runnable mRunnableNew;

    Handler mHandelerDrivers;
    Runnable mRunnableDrivers;

 
    @Override
    public void onDateSet(DatePickerDialog dialog, int selectedyear, int selectedmonth, int selectedday) {
        // Locale.ENGLISH keeps the digits in LATERDATE ASCII whatever the device locale is.
        DateFormat simpleformat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // Calendar.set takes a zero-based month, so selectedmonth is used as that month.
        calendar.set(selectedyear, selectedmonth, selectedday);
        LATERDATE = simpleformat.format(calendar.getTime());
        Calendar current = Calendar.getInstance();
        // Ride-later offset depends on the selected service
        if (SELECTED_SERVICE_ID.equals("2")) {
            // Service "2" uses the rental offset and "3" the transfer offset; any other id,
            // including empty, falls back to the general one. A config value that is not numeric
            // makes parseInt throw.
            dynamic_time = Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRental_ride_later_hours() + "");
        } else {
            if (SELECTED_SERVICE_ID.equals("3")) {
                dynamic_time = Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getTransfer_ride_later_hours() + "");
            } else {
                dynamic_time = Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_hours() + "");
            }
        }
        current.add(Calendar.SECOND, dynamic_time);
        // The picker opens in 24-hour mode at the current time plus the configured offset.
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), true);
        // When the chosen day of month equals today's, the picker's time is overwritten with the
        // current time.
        if (Calendar.getInstance().getTime().getDate() == selectedday) {
            Date date = Calendar.getInstance().getTime();
            try {
                Timepoint mindate = new Timepoint(date.getHours(), date.getMinutes(), date.getSeconds());
                Log.e("SECONDS", "" + mindate);
                tpd.setMinTime(mindate);
            } catch (Exception e) {
                Snackbar.make(drawerLayout, "unable to set dynamic later time " , -1).show();
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
            }
        }
        tpd.setOkText(getResources().getString(R.string.ok) + "");
        tpd.setCancelText(getResources().getString(R.string.cancel) + "");
        tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        tpd.setOnCancelListener(new DialogCancelListener(1));
        tpd.show(getSupportFragmentManager(), "Time Picker Dialog");
    }
}
