package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import unnamed.MapReadyCallback;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import unnamed.CountryCounter;

public class NewMainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory,
        HolderRentalPackagesCategory.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener,
        HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected, HolderRentalPackageItemCategory.PackageRentalSelected {
    /**
     * Static, so the value is shared by every instance and outlives this activity.
     */
    public static int SELECTED_RENTAL_PACKAGE;
    public static int SELECTED_TRANSFER_PACKAGE;
    static String map_icon = "";
    int NEW_SERVICE_ID = 0;
    private String SELECTED_SERVICE_ID = "", SELECTED_VEHICLE_ID = "", SELECTED_AREA_ID = "";
    public void onCarLoaded(ModelViewServcesAndCarsCategory modelViewServcesAndCars) {
        Log.i("***onCarLodedMethodCall", "onCarLodedMethodCall");
        // Both selections go back to the first car before the ids below are taken from the new
        // model.
        sessionManager.setCarType(0);
        sessionManager.setCarTypeRental(0);
        // This local is always 0 and hides the field of the same name, so the field is never read
        // here.
        int onCarLoaded = 0;
        // The ids are kept as strings, so the service checks below compare text such as "2", not
        // numbers.
        SELECTED_AREA_ID = "" + modelViewServcesAndCars.getData().getResponse_data().getId();
        // Every lookup here reads the service type at index NEW_SERVICE_ID, then its first
        // category and first vehicle. Each of these lists must be non-empty, or get(0) throws.
        SELECTED_SERVICE_ID = "" + CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(onCarLoaded).getService_type_id();
        SELECTED_VEHICLE_ID = "" + CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(0).getId();
        map_icon = "" + CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(0).getMap_icon();
        if (SELECTED_SERVICE_ID.equals("2")) {
            // For service 2, visibility comes from the first vehicle of the first package, not
            // from the category's vehicle list.
            rideLater.setVisibility((CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().get(onCarLoaded).getVehicles().get(0).getRide_later() == 1 ) ? View.VISIBLE : View.GONE);
            rideNow.setVisibility((CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().get(onCarLoaded).getVehicles().get(0).getRide_now() == 1) ? View.VISIBLE : View.GONE);
            // An empty configured label falls back to the default ride-now string.
            if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
            } else {
                rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
            }
        } else if (SELECTED_SERVICE_ID.equals("3")) {
            // service 3 leaves the buttons unchanged
        } else if (SELECTED_SERVICE_ID.equals("4")) {
            // With outstation ride-now turned off, the ride-now button is relabelled "continue"
            // and ride-later is hidden. Otherwise only the bottom bar is shown, and neither
            // button's visibility changes.
            if (!sessionManager.getAppConfig().getData().getRide_config().isOutstation_ride_now_enabled()) {
                rideNow.setText(getResources().getString(R.string.continuee));
                rideLater.setVisibility(View.GONE);
            } else {
                llBottomBttons.setVisibility(View.VISIBLE);
            }

        } else if (SELECTED_SERVICE_ID.equals("5")) {
            rideLater.setVisibility(CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(onCarLoaded).getRide_later() == 1 ? View.VISIBLE : View.GONE);
            rideNow.setVisibility(CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(0).getRide_now() == 1 ? View.VISIBLE : View.GONE);
            if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
            } else {
                rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
            }
        } else {
            rideLater.setVisibility(CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(0).getRide_later() == 1 ? View.VISIBLE : View.GONE);
            rideNow.setVisibility(CountryCounter.getServiceTypes(modelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getVehicle().get(0).getRide_now() == 1 ? View.VISIBLE : View.GONE);
            if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
                rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
            } else {
                rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
            }
        }
        // This runs after all the selected ids above have been set.
        showStopsAccordingToService();
    }

    @BindView(R.id.ride_now)
    Button rideNow;
    @BindView(R.id.ride_later)
    LinearLayout rideLater;

    @Override
    public void onCarLoadedForRental(NewCategoryWiseModel ser) {
        // Rental and transfer both take the first package of the service type at index 1. That
        // needs at least two service types, each with a package.
        SELECTED_RENTAL_PACKAGE = ser.getData().getService_types().get(1).getPackageX().get(0).getId();
        SELECTED_TRANSFER_PACKAGE = ser.getData().getService_types().get(1).getPackageX().get(0).getId();
    }
    
    private SessionManager sessionManager;

    @BindView(R.id.ll_bottom_bttons)
    LinearLayout llBottomBttons;
    int onCarLoaded;
}
