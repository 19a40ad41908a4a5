package com.drarovel.all_in_one.taxi.activities;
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
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;

import unnamed.MapReadyCallback;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public class MainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterface, HolderRentalPackages.HolderCarsListenersForRental
        , TimePickerDialog.OnTimeSetListener
        , DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {
  /**
   * Static, so the selected package is shared by every instance of this activity and kept across
   * recreation while the process lives.
   */
  public static int SELECTED_RENTAL_PACKAGE;
  public static int SELECTED_TRANSFER_PACKAGE;
  static String map_icon = "";
  @BindView(R.id.rideLater)
  LinearLayout rideLater;
  @BindView(R.id.rideNow)
  Button rideNow;
  @BindView(R.id.ll_bottom_bttons)
  LinearLayout llBottomBttons;
  private SessionManager sessionManager;

  private String SELECTED_SERVICE_ID = "";
  private String SELECTED_VEHICLE_ID = "";
  private String SELECTED_AREA_ID = "";
  int onCarLoaded;


  /**
   * Only the first service type and its first vehicle are read; an empty list at either level
   * throws before any button is changed.
   */
  public void onCarLoaded(ModelViewServcesAndCars list_carItems) {
    Log.i("***onCarLodedMethodCall" , "onCarLodedMethodCall");
    // Both car-type indexes go back to 0 so they agree with the first vehicle picked below.
    sessionManager.setCarType(0);
    sessionManager.setCarTypeRental(0);
    // Ids are kept as strings, so the branches below compare them with "2", "3" and so on.
    SELECTED_AREA_ID = "" + list_carItems.getData().getResponse_data().getId();
    SELECTED_SERVICE_ID = list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getService_type_id() + "";
    SELECTED_VEHICLE_ID = list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getId() + "";
    map_icon = list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getMap_icon() + "";
    if (SELECTED_SERVICE_ID.equals("2")) {
      // For service 2 the ride flags come from the first vehicle of the first package, not from
      // the service type's own vehicle list.
      rideLater.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getPackageX().get(0).getVehicles().get(0).getRide_later() == 1 ? View.VISIBLE : View.GONE);
      rideNow.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getPackageX().get(0).getVehicles().get(0).getRide_now() == 1 ? View.VISIBLE : View.GONE);
      // An empty configured label falls back to the default ride-now text.
      if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
        rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
      } else {
        rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
      }
    } else if (SELECTED_SERVICE_ID.equals("3")) {
      // Service 3 leaves the ride buttons as they are
    } else if (SELECTED_SERVICE_ID.equals("4")) {
      // With outstation ride-now enabled the whole bottom bar is shown; otherwise only one button
      // remains, relabelled to continue.
      if (sessionManager.getAppConfig().getData().getRide_config().isOutstation_ride_now_enabled()) {
        llBottomBttons.setVisibility(View.VISIBLE);
      } else {
        rideNow.setText(getResources().getString(R.string.continuee));
        rideLater.setVisibility(View.GONE);
      }
    } else if (SELECTED_SERVICE_ID.equals("5")) {
      rideLater.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_later() == 1 ? View.VISIBLE : View.GONE);
      rideNow.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_now() == 1 ? View.VISIBLE : View.GONE);
      if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
        rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
      } else {
        rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
      }
    } else {
      rideLater.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_later() == 1 ? View.VISIBLE : View.GONE);
      rideNow.setVisibility(list_carItems.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_now() == 1 ? View.VISIBLE : View.GONE);
      if (sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text().equals("")) {
        rideNow.setText(getResources().getString(R.string.TRIAL_ACTIVITY__ride_now));
      } else {
        rideNow.setText(sessionManager.getAppConfig().getData().getRide_config().getRide_button_now_text());
      }
    }
    showStopsAccordingToService();
  }

  @Override
  public void onCarLoadedForRental(NewCategoryWiseModel list_carItems) {
    // Index 1 means this needs at least two service types, and the first package of that second
    // type is stored as both the rental and the transfer selection.
    SELECTED_RENTAL_PACKAGE = list_carItems.getData().getService_types().get(1).getPackageX().get(0).getId();
    SELECTED_TRANSFER_PACKAGE = list_carItems.getData().getService_types().get(1).getPackageX().get(0).getId();
  }
}
