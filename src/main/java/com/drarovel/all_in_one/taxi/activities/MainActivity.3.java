package com.drarovel.all_in_one.taxi.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;

import unnamed.CountryCounter;
import unnamed.TextSetter;
import unnamed.MapReadyCallback;
import unnamed.ErrorLogger2;
import androidx.core.content.ContextCompat;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * Booking screen. It tracks the pick-up, drop-off and extra-stop locations, lists rental and
 * transfer packages, and starts checkout for the selected service.
 */
public class MainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterface, HolderRentalPackages.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {
    int clearServiceMarker = 0;
    int poistion = 0;
    List<String> arrayList;
    ArrayList<String> address = new ArrayList<>();
    int position_click = 0;
    @BindView(R.id.rentalPackages)
    PlaceHolderView rentalPackages;
    @BindView(R.id.transferPackages)
    PlaceHolderView transferPackages;
    /**
     * These selections are static and shared across instances, so they survive this activity being
     * recreated.
     */
    public static int SELECTED_POSITION;
    public static int SELECTED_RENTAL_PACKAGE;
    public static int SELECTED_TRANSFER_PACKAGE;
    PackageFragments packageFragments;
    int onServiceSelected;
    Boolean makeJson;
    int SELECTED_PACKAGE_POSITION;
    List<LatLng> latLngs;
    JSONArray jsArray;
    int rideType;
    // 1 = pick-up address, 2 = drop-off address, 3 = extra stop
    private int SELECTED_LAYOUT = 1;
    private String SELECTED_SERVICE_ID = "";
    private HashMap<String, String> data;

    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.llStops)
    LinearLayout llStops;
    @BindView(R.id.ivProfilePic)
    CircleImageView ivProfilePic;
    @BindView(R.id.pickAddressTxt)
    TextView pickAddressTxt;
    @BindView(R.id.rideNow)
    Button rideNow;
    ArrayList<Fragment> fragments;
    @BindView(R.id.packageLayout)
    LinearLayout packageLayout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.pickupfrom)
    TextView pickupfrom;
    @BindView(R.id.dropoff)
    TextView dropoff;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.dropAddressTxt)
    TextView dropAddressTxt;
    @BindView(R.id.favAddress)
    TextView favAddress;
    @BindView(R.id.ivDropFavImage)
    ImageView dropFavImage;
    private SessionManager sessionManager;
    @BindView(R.id.bottom_layout)
    CardView bottomLayout;
    @BindView(R.id.pinColor)
    ImageView pinColor;
    @BindView(R.id.ivPickFavImage)
    ImageView pickFavImage;
    @BindView(R.id.rideNowBtn)
    CardView rideNowBtn;
    private LatLng PICK_LOCATION;
    private LatLng DROP_LOCATION;
    private LatLng FAV_LOCATION;
    private ApiManagerNew apiManagerNew;
    private boolean IS_FAV_SHOW;
    String outstation_booking_type;
    public static PlaceHolderView add_location;
    public static ModelViewServcesAndCars mModelViewServcesAndCars;
    ArrayList<Boolean> select_add;
    BottomSheetBehavior sheetBehavior;

    private void setAddressTet(String text) {
        Log.e("**SELECTED_LAYOUT", "" + SELECTED_LAYOUT);
        // While the favourite view is showing, text always goes to favAddress, whatever
        // SELECTED_LAYOUT is.
        if (!IS_FAV_SHOW) {
            if (SELECTED_LAYOUT == 1) {
                TextSetter.setPrefixedText(pickAddressTxt, "", text);
            } else if (SELECTED_LAYOUT == 2) {
                TextSetter.setPrefixedText(dropAddressTxt, "", text);
            } else if (SELECTED_LAYOUT == 3) {
                // For an extra stop, poistion indexes arrayList and address, and both must already
                // hold at least poistion + 1 entries or set throws IndexOutOfBoundsException.
                arrayList.set(poistion, "" + text);
                address.set(poistion, "" + text);
            }
        } else {
            TextSetter.setPrefixedText(favAddress, "", text);
        }
    }

    private void setLocationAndIcon(LatLng latLng) {
        if (!IS_FAV_SHOW) {
            MapUtils.showViewtooriginalPosition(bottomLayout);
            MapUtils.showViewtooriginalPosition(topLayout);

            rideNowBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unshrink));

            if (SELECTED_LAYOUT == 1) {
                PICK_LOCATION = latLng;
                // A newly chosen point shows the empty-border favourite icon.
                pickFavImage.setImageResource(R.drawable.ic_favorite_border_grey_24dp);
            } else if (SELECTED_LAYOUT == 2) {
                DROP_LOCATION = latLng;
                dropFavImage.setImageResource(R.drawable.ic_favorite_border_grey_24dp);
            } else if (SELECTED_LAYOUT == 3) {
                // latLngs and select_add are indexed by the same poistion as the address lists, so
                // all four must be kept the same length.
                latLngs.set(poistion, latLng);
                Log.e("****SIZE_OF_ARRAYLIST", "" + arrayList.size());
                Log.e("****SELECTADD", "" + select_add);
                Log.e("****POSITION_CLICK", "" + position_click);
                select_add.set(poistion, true);
                // The stop rows are cleared and the adapter notified after select_add changes.
                add_location.removeAllViews();
                add_location.getAdapter().notifyDataSetChanged();
                Log.d("****LatLongs", "" + latLngs);
                // No branch handles 5, so once a stop is placed, later map moves leave the pick,
                // drop and stops alone until SELECTED_LAYOUT is set back to 1, 2 or 3.
                SELECTED_LAYOUT = 5;
            }
        } else {
            FAV_LOCATION = latLng;
        }
    }

    private void setPackagesForRentalAndTransfer(ModelViewServcesAndCars modelViewServcesAndCars) throws Exception {
        // Kept in a static field, so the value is shared by every instance.
        mModelViewServcesAndCars = modelViewServcesAndCars;
        // When the first service type has id 1, packages are read from the service types at index
        // 1 and 2. Id 3 fills the transfer list and any other id fills the rental list.
        if (((ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean) CountryCounter.getServiceType(modelViewServcesAndCars, 0)).getId() == 1) {
            if (((ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean) CountryCounter.getServiceType(modelViewServcesAndCars, 1)).getPackageX().size() > 0) {
                try {
                    if (modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getId() == 3) {
                        // The first package's id becomes the default selection before any row is
                        // added.
                        SELECTED_TRANSFER_PACKAGE = modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().get(0).getId();
                        for (int j = 0; j < modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().size(); j++) {
                            transferPackages.addView(new HolderTransferPackageItem(this, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().get(j),
                                    transferPackages, this));
                        }
                    } else {
                        try {
                            SELECTED_RENTAL_PACKAGE = modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().get(0).getId();
                            // The rental list is emptied before it is filled, so a second response
                            // replaces the rows rather than adding to them.
                            rentalPackages.removeAllViews();
                            rentalPackages.getAdapter().notifyDataSetChanged();
                            rentalPackages.refresh();
                            for (int i = 0; i < modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().size(); i++) {
                                rentalPackages.addView(new HolderRentalPackageItem(this, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().get(i),
                                        rentalPackages, this));
                            }
                        } catch (Exception e) {
                            Log.e("Exception", "" + e);
                        }

                    }

                } catch (Exception e) {
                    Log.e("Exception", "" + e);
                }
            }
            // With fewer than three service types, get(2) throws and the catch skips this block,
            // so only index 1 is used.
            try {
                if (modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().size() > 0) {
                    if (modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getId() == 3) {
                        SELECTED_TRANSFER_PACKAGE = modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().get(0).getId();
                        for (int j = 0; j < modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().size(); j++) {
                            transferPackages.addView(new HolderTransferPackageItem(this, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().get(j),
                                    transferPackages, this));
                        }
                    } else {
                        SELECTED_RENTAL_PACKAGE = modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().get(0).getId();
                        rentalPackages.removeAllViews();
                        rentalPackages.getAdapter().notifyDataSetChanged();
                        rentalPackages.refresh();
                        for (int i = 0; i < modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().size(); i++) {

                            rentalPackages.addView(new HolderRentalPackageItem(this, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().get(i),
                                    rentalPackages, this));
                        }
                    }
                }
            } catch (Exception e) {

            }
        } else {
            // Otherwise only index 0 is read, and its packages always go to the rental list, which
            // is shown while the transfer list is hidden.
            if (((ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean) CountryCounter.getServiceType(modelViewServcesAndCars, 0)).getPackageX().size() > 0) {
                SELECTED_RENTAL_PACKAGE = ((ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean) CountryCounter.getServiceType(modelViewServcesAndCars, 0)).getPackageX().get(0).getId();
                try {
                    rentalPackages.removeAllViews();
                    rentalPackages.getAdapter().notifyDataSetChanged();
                    rentalPackages.refresh();

                    for (int i = 0; i < modelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getPackageX().size(); i++) {
                        rentalPackages.addView(new HolderRentalPackageItem(this, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getPackageX().get(i),
                                rentalPackages, this));
                    }
                    rentalPackages.setVisibility(View.VISIBLE);
                    transferPackages.setVisibility(View.GONE);
                } catch (Exception e) {

                }
                if (((ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean) CountryCounter.getServiceType(modelViewServcesAndCars, 0)).getPackageX().size() <= 0) {
                    MapUtils.animateHeightOfLayout(0, packageLayout);
                }
                clearServiceMarker = 0;
                try {
                    // SELECTED_POSITION picks both the fragment and the service type. It must be a
                    // valid index into fragments and the service types.
                    packageFragments = (PackageFragments) fragments.get(SELECTED_POSITION);

                    // Rental (id 2) uses the stored rental car type index and every other service
                    // uses the normal one. Each is an index into that service's vehicles.
                    if (modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getId() == 2) {
                        onServiceSelected(modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getVehicles().get(sessionManager.getCartYpeRental()).getId(), 0, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(0), PackageFragments.SELECTED_PACKAGE_POSITION);
                    } else {
                        onServiceSelected(modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getVehicles().get(sessionManager.getCartYpe()).getId(), 0, modelViewServcesAndCars.getData().getResponse_data().getService_types().get(0), PackageFragments.SELECTED_PACKAGE_POSITION);
                    }
                } catch (Exception e) {
                    // If the fragment cast or lookup fails, the same vehicle is selected again
                    // with package position 0.
                    if (modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getId() == 2) {
                        onServiceSelected(modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getVehicles().get(sessionManager.getCartYpeRental()).getId(), 0, (ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean) CountryCounter.getServiceType(modelViewServcesAndCars, 0), 0);
                    } else {
                        onServiceSelected(modelViewServcesAndCars.getData().getResponse_data().getService_types().get(SELECTED_POSITION).getVehicles().get(sessionManager.getCartYpe()).getId(), 0, (ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean) CountryCounter.getServiceType(modelViewServcesAndCars, 0), 0);
                    }
                    ErrorLogger2.logException(e, new StringBuilder(""), "MainActivity");
                }

            }

        }
    }


    /**
     * The active field gets dark text (#333333) and the other gets light text (#bbbbbb). The pin
     * is green for pick-up and red for drop-off, and only the active field's favourite icon is
     * visible. Other SELECTED_LAYOUT values change nothing.
     */
    private void setPickerView() {
        if (SELECTED_LAYOUT == 1) {
            pickAddressTxt.setTextColor(Color.parseColor("#333333"));
            dropAddressTxt.setTextColor(Color.parseColor("#bbbbbb"));
            pinColor.setColorFilter(ContextCompat.getColor(this, R.color.icons_8_muted_green_1));
            pickFavImage.setVisibility(View.VISIBLE);
            dropFavImage.setVisibility(View.GONE);

        } else if (SELECTED_LAYOUT == 2) {
            pickAddressTxt.setTextColor(Color.parseColor("#bbbbbb"));
            dropAddressTxt.setTextColor(Color.parseColor("#333333"));
            pinColor.setColorFilter(ContextCompat.getColor(this, R.color.icons_8_muted_red));
            pickFavImage.setVisibility(View.GONE);
            dropFavImage.setVisibility(View.VISIBLE);
        }
    }

    private void setUpView() {
        Log.e("ImageUrl", "" + (String) sessionManager.getUserDetails().get("user_image"));
        // An absent image is stored as the literal text "null", and then no load is started.
        if (!((String) sessionManager.getUserDetails().get("user_image")).equals("null")) {
            Glide.with(this).load("" + (String) sessionManager.getUserDetails().get("user_image")).into(ivProfilePic);
        }

        // An unparsable colour string from the config leaves the default text colours in place.
        try {
            pickupfrom.setTextColor(Color.parseColor(sessionManager.getAppConfig().getData().getRide_config().getPickup_color()));
            dropoff.setTextColor(Color.parseColor(sessionManager.getAppConfig().getData().getRide_config().getDropoff_color()));
        } catch (Exception e) {

        }
        TextSetter.setText(new StringBuilder("").append((String) sessionManager.getUserDetails().get("user_phone_code")).append(" "), (String) sessionManager.getUserDetails().get("user_phone_number"), tvPhoneNumber);
        TextSetter.setText(new StringBuilder("").append((String) sessionManager.getUserDetails().get("user_first_name")).append(" "), (String) sessionManager.getUserDetails().get("user_last_name"), tvName);
        try {
            data.clear();
            data.put("segment_type", "1");
            apiManagerNew._post("ACTIVE_RIDE", "api/user/booking/active", null, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
        }
        // The stops row is shown only when multi-destination is enabled in the config.
        llStops.setVisibility(sessionManager.getAppConfig().getData().getRide_config().isMulti_destination() ? View.VISIBLE : View.GONE);

        // Runs last so the field colours and pin match the current SELECTED_LAYOUT.
        setPickerView();
    }

    private void rideNowMethod() {
        Log.e("***makeJson", "" + makeJson);
        // jsArray is rebuilt on every tap and stays empty when no drop point is set.
        jsArray = new JSONArray();
        if (DROP_LOCATION != null) {
            getJsonObject();
        }
        rideType = 0;

        // SELECTED_SERVICE_ID starts as "", so nothing happens here until a service is chosen. Any
        // id other than 1 to 5 is also ignored.
        if (SELECTED_SERVICE_ID.equals("1")) {
            // For normal rides, a config that requires the drop location for ride now always sends
            // the request through the drop-area check. Otherwise the check runs only when a drop
            // point exists.
            if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_now()) {
                checkDropLoactionArea();
            } else {
                if (DROP_LOCATION == null) {
                    try {
                        callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                    } catch (Exception e) {
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                    }
                } else {
                    checkDropLoactionArea();
                }
            }
        } else if (SELECTED_SERVICE_ID.equals("4")) {
            // Outstation booking type is "2" when the button shows the continue label, and "1"
            // otherwise.
            if (rideNow.getText().toString().equals(getResources().getString(R.string.continuee))) {
                outstation_booking_type = "2";
            } else {
                outstation_booking_type = "1";
            }
            checkDropLoactionArea();
        } else if (SELECTED_SERVICE_ID.equals("5")) {
            // This service needs a drop location. Without one, only a toast is shown.
            if (DROP_LOCATION == null) {
                Toast.makeText(this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else if (SELECTED_SERVICE_ID.equals("3")) {
            // Service 3 goes straight to checkout with no drop-location check.
            try {
                callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
            }
        } else if (SELECTED_SERVICE_ID.equals("2")) {
            // Rental demands a drop location only when its config flags it for ride now.
            if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_now()) {
                if (DROP_LOCATION == null) {
                    Toast.makeText(this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                    } catch (Exception e) {
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                    }
                }
            } else {
                try {
                    callCheckOutAPI("1", "CHECK_OUT_RIDE_NOW");
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
                }
            }
        }
    }

    public static void showOutstandingDialog(Dialog dialog, View view) {
        _lambda$showDialofForViewOusStanding$11(dialog, view);
    }
}
