package com.drarovel.all_in_one.taxi.activities.NewCategoryView;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment.PackageFragmentsCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.material.tabs.TabLayout;
import com.sam.placer.PlaceHolderView;
import java.util.ArrayList;
import unnamed.ErrorLogger2;
import unnamed.MapReadyCallback;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import unnamed.CountryCounter;

/**
 * Booking screen whose category tabs come from the service type at NEW_SERVICE_ID in
 * mModelViewServcesAndCars.
 */
public class NewMainActivity extends BaseActivity implements MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory, HolderRentalPackagesCategory.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner, HolderTransferPackageItemCategory.PackageTransferSelected, HolderRentalPackageItemCategory.PackageRentalSelected {

    public static Activity activity;
    @BindView(R.id.rentalPackages)
    PlaceHolderView rentalPackages;
    @BindView(R.id.transferPackages)
    PlaceHolderView transferPackages;
    @BindView(R.id.bottom_layout)
    CardView bottomLayout;
    @BindView(R.id.outstation)
    RelativeLayout outstation;


    /**
     * Static, so one model is shared by every instance of this activity.
     */
    public static ModelViewServcesAndCarsCategory mModelViewServcesAndCars;
    /**
     * An index into the service types list, not an id; every lookup uses get(NEW_SERVICE_ID).
     */
    int NEW_SERVICE_ID = 0;
    public static int SELECTED_POSITION = 0;
    public static int rideCategoryIndex=0;
    int clearServiceMarker=0;
    int poistionaa = 0;

    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.pager_header)
    TabLayout pager_header;
    ArrayList<Fragment> fragments;

    int SELECTED_PACKAGE_POSITION;
    private SessionManager sessionManager;
    @BindView(R.id.packageLayout)
    LinearLayout packageLayout;


    /**
     * 0 until onCarLoaded has completed once, then 1.
     */
    int onCarLoaded;
    int selectTabPosition;
    PackageFragmentsCategory packageFragments;


    /**
     * Fills the booking panel for the service type at NEW_SERVICE_ID. It sets panel visibility,
     * package lists, category tabs and the initial vehicle selection. It also adds a listener that
     * repeats the selection on every tab change.
     */
    private void setdataForHolderCars() {
        // Outside any try, so if NEW_SERVICE_ID is not a valid index into the service types, the
        // exception leaves this method before any view is set up. Service type 4 shows the
        // outstation panel in place of the bottom card.
        if(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId()==4){
            outstation.setVisibility(View.VISIBLE);

            bottomLayout.setVisibility(View.GONE);

        }else {
            bottomLayout.setVisibility(View.VISIBLE);

            outstation.setVisibility(View.GONE);

        }
        try {
            if(rentalPackages!=null){
                // Reads categories 0 to 3 by index. The list is hidden only when each of the four
                // has at most one package, e.g. sizes 1, 0, 1, 1. Sizes 1, 2, 0, 0 keep the list
                // and give it a horizontal layout. With fewer than four categories the lookup
                // throws, the empty catch swallows it, and the view keeps its prior state.
                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().size() <= 1 &&
                        mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(1).getPackages().size() <= 1
                        && mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().size() <= 1
                        && mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(3).getPackages().size() <= 1) {
                    rentalPackages.setVisibility(View.GONE);

                } else {

                    rentalPackages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                }
            }


        }catch (Exception e){}


        try {

            // Service type 1 starts with the package panel collapsed to height 0.
            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getId() == 1) {
                MapUtils.animateHeightOfLayout(0, packageLayout);
            }
            try {
                transferPackages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            }catch (Exception e){

            }
            // The adapter must be set before setupWithViewPager, which builds the tabs from the
            // adapter's pages. It must also come before setCurrentItem, which needs pages to
            // select.
            container.setAdapter(new PagerAdapter(getSupportFragmentManager(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category()));
            pager_header.setupWithViewPager(container);
            Log.e("Tab_id", "" + selectTabPosition);

            container.setCurrentItem(selectTabPosition,true);


            try {
                setPackagesForRentalAndTransfer(mModelViewServcesAndCars);
            }catch (Exception e){

            }
            // onCarLoaded runs once per activity instance. The flag is set only after the call
            // returns, so a thrown exception leaves it at 0 and the next call here tries again.
            if(onCarLoaded==0){
                try {
                    onCarLoaded(mModelViewServcesAndCars);
                    onCarLoaded=1;
                }catch (Exception e){
                    Log.e("Exception",""+e);
                }

            }
            poistionaa = 0;

            // Category 106 picks its vehicle by getCartYpe, and every other category by
            // getCartYpeRental; the same split recurs throughout the page listener. The category
            // argument is the first category and the package position is 0, whichever tab is
            // selected.
            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(selectTabPosition).getCategory_id()==106) {
                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(selectTabPosition).getVehicle().get(sessionManager.getCartYpe()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(0), 0);

            } else {
                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(selectTabPosition).getVehicle().get(sessionManager.getCartYpeRental()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(0), 0);

            }
            try {
                // Runs last, after the selection calls; a failure here is ignored.
                checkServiceAvailableOrNot(true);
            }catch (Exception e){}

        } catch (Exception e) {
            // Any failure in the setup steps is logged here, and the page listener below is still
            // registered.
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
        }

        // Registered only after setCurrentItem, so the initial tab selection does not reach this
        // listener. That first selection is applied directly by the onServiceSelected call above
        // instead.
        container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both the instance field and the static SELECTED_POSITION track the current tab.
                // The static one is also what indexes fragments below.
                selectTabPosition = position;
                SELECTED_POSITION = position;
                // Seeds the selected service id from the service type so the branch below can test
                // it. The service-1 branch then overwrites it with the chosen vehicle's
                // service_type_id.
                setSelectedServiceId(NewMainActivity.this, String.valueOf(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId()));

                try {
                    applyPackagesForRentalAndTransfer(NewMainActivity.this, mModelViewServcesAndCars);
                }catch (Exception e){}
                // Service id "1", or a session service type of 5, takes its buttons from the tab's
                // vehicle. Service "4" has fixed buttons, and every other id uses package
                // vehicles.
                if (getSelectedServiceId(NewMainActivity.this).equals("1") || (getSessionManager(NewMainActivity.this).getServiceTypeId()==5)) {
                    try {
                        if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id()==106) {
                            // Integer.parseInt(String.valueOf(...)) turns service_type_id into an
                            // int whatever its declared type. A non-numeric value throws
                            // NumberFormatException, which the catch below swallows, leaving the
                            // buttons unchanged.
                            setButtonsAccrodingToService(Integer.parseInt(String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getService_type_id())), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getRide_now(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getRide_later(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getSurcharge());
                            setSelectedServiceId(NewMainActivity.this, String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getService_type_id()));

                        } else {
                            setButtonsAccrodingToService(Integer.parseInt(String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getService_type_id())), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getRide_now(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getRide_later(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getSurcharge());
                            setSelectedServiceId(NewMainActivity.this, String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getService_type_id()));

                        }
                    }catch (Exception e){}
                } else if (getSelectedServiceId(NewMainActivity.this).equals("4")) {
                    // Service type 4 enables ride-now only.
                    setButtonsAccrodingToService(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId(), 1, 0, "");

                } else {
                    try{
                        // Service 3 shows transfer packages and service 2 shows rental packages;
                        // any other id leaves both views as they are.
                        if(getSelectedServiceId(NewMainActivity.this).equals("3")){
                            rentalPackages.setVisibility(View.GONE);
                            transferPackages.setVisibility(View.VISIBLE);
                        }else if(getSelectedServiceId(NewMainActivity.this).equals("2")){
                            rentalPackages.setVisibility(View.VISIBLE);
                            transferPackages.setVisibility(View.GONE);
                        }
                    }catch (Exception e){}
                    try {
                        // Ride-now 0 gives (now 0, later 1), ride-later 0 gives (now 1, later 0),
                        // and otherwise both are 1. The vehicle here is always picked by
                        // getCartYpe, whether or not the category is 106. Any failure in the
                        // lookup falls back to both buttons enabled.
                        if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpe()).getRide_now() == 0) {
                            setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getId(), 0, 1, "");
                        } else if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpe()).getRide_later() == 0) {
                            setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getId(), 1, 0, "");

                        } else {
                            setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getId(), 1, 1, "");
                        }
                    } catch (Exception e) {
                        setButtonsAccrodingToService(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId(), 1, 1, "");
                    }
                }
                invokeShowStopsAccordingToService(NewMainActivity.this);
                try {
                    poistionaa = position;
                    // An empty package list for this category collapses the package panel to
                    // height 0. A non-empty one leaves the panel height as it is.
                    if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().size()<=0){
                        MapUtils.animateHeightOfLayout(0,    packageLayout);

                    }

                    // Reset only when the lookups above succeed; an exception skips it, though
                    // poistionaa has already been updated.
                    clearServiceMarker=0;
                } catch (Exception e) {

                }

                try {
                    // Any failure here drops into the position-based fallbacks in the catch. That
                    // includes a fragment that is not a PackageFragmentsCategory, a null list, or
                    // a list shorter than the position. This path passes
                    // PackageFragmentsCategory.SELECTED_PACKAGE_POSITION, while every fallback
                    // passes 0.
                    packageFragments = (PackageFragmentsCategory) fragments.get(SELECTED_POSITION);
                    if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id()==106){
                        onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getId(), SELECTED_POSITION,mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), PackageFragmentsCategory.SELECTED_PACKAGE_POSITION);

                    }else {
                        onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION,mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), PackageFragmentsCategory.SELECTED_PACKAGE_POSITION);

                    }
                }catch (Exception e){
                    // Fallback order for service type 1: first the vehicle at the cart-type index,
                    // then the first vehicle of the category, then nothing. Only a fallback that
                    // succeeds logs the failure.
                    if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId() == 1) {
                        try {
                            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id() == 106) {
                                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                            } else {
                                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                            }
                            DrarovelLog.logE("NewMainActivity", "" + e.getMessage());
                        }catch (Exception e1){
                            try {
                                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(0).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                                DrarovelLog.logE("NewMainActivity",""+e1.getMessage());
                            }catch (Exception e2){

                            }

                        }

                    } else if (position == 1) {
                        // Service type 4 takes the category's first vehicle rather than a package
                        // vehicle.
                        if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId() == 4) {
                            onServiceSelected(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(0).getId(), SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                        } else {
                            try {
                                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id() == 106) {
                                    // Here the vehicle is read from the selected package, indexed
                                    // by PackageFragments.SELECTED_PACKAGE_POSITION, not the
                                    // PackageFragmentsCategory counterpart used in the first
                                    // attempt.
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpe()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                } else {
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                }
                            }  catch (Exception e1) {
                                // Falls back to the first vehicle of that same package.
                                onServiceSelected(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(0).getId(),SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                            }
                        }

                    } else if (position == 2) {
                        if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId() == 4) {
                            // For service type 4 on position 2, the id passed is the literal 1,
                            // not a value read from the data.
                            onServiceSelected(1, SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                        } else {
                            try {
                                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id() == 106) {
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpe()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                } else {
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                }
                            }catch (Exception e1){
                                onServiceSelected(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(0).getId(),SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                            }

                        }
                        // Logs the exception from the first attempt, not any from the fallbacks.
                        ErrorLogger2.logException(e, new StringBuilder(""), "NewMainActivity");

                    } else if (position == 3) {
                        // Position 3 passes the literal id 1 for every service type.
                        onServiceSelected(1, SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                        ErrorLogger2.logException(e, new StringBuilder(""), "NewMainActivity");
                    } else {
                        if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId() == 4) {
                            onServiceSelected(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position).getVehicle().get(0).getId(), SELECTED_POSITION, CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                        } else {
                            try {
                                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getCategory_id() == 106) {
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpe()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                } else {
                                    onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(NewMainActivity.this).getCartYpeRental()).getId(),SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(position), 0);
                                }
                            }catch (Exception e1){
                                onServiceSelected(CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position).getPackages().get(PackageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(0).getId(), SELECTED_POSITION,CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(position), 0);

                            }

                        }

                    }

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
