/*
 * Builds the car and package picker of a taxi booking screen from a ModelViewServcesAndCars
 * response. When the view resolves, setdata fills a ViewPager with one fragment per service type,
 * adds rental and transfer package rows, and reports the starting selection to a
 * HolderCarsListeners callback. Later tab changes and package taps feed back through
 * onPageSelected and changeDatainPackagePager. The model and the selection state (page, service
 * id, package ids) sit in static fields, so every instance and any other class share the same
 * values. Fragments created by the adapters are collected in fragments and looked up by
 * SELECTED_POSITION.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.CarFragmentWithCategories;
import com.drarovel.all_in_one.taxi.Fragments.CarsFragment;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.models.ModelViewWithCategories;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.model.LatLng;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;

import unnamed.CountryCounter;
import unnamed.ErrorLogger2;
import com.google.android.gms.maps.GoogleMap;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Bound to the holder_cars layout; fields marked with @View are filled before the
 * {@code @Resolve} method runs. Receives rental and transfer package taps from the package item
 * holders.
 */
@Layout(R.layout.holder_cars)
public class HolderCars implements HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {

    /**
     * Index of the current pager page. It is written by onPageSelected and used to pick this
     * page's entry in fragments; being static, it keeps its last value across instances and starts
     * at 0.
     */
    public static int SELECTED_POSITION=0;
    /**
     * Id of the service type on the selected page, set only by onPageSelected. Until a page change
     * it stays 0, which getSelectedPackageId turns into "NA".
     */
    public static int SELECTED_SERVICE_ID=0;
    /**
     * Defaults to the id of the first rental package, which setPackagesForRentalAndTransfer writes
     * when it builds the rental row.
     */
    public static int SELECTED_RENTAL_PACKAGE =0;
    /**
     * Defaults to the id of the first package of the service type at index 2, written only when
     * the first service type has id 1.
     */
    public static int SELECTED_TRANSFER_PACKAGE =0;
    /**
     * An adapter's getItem appends to this list each time it creates a fragment, and lookups index
     * it by SELECTED_POSITION, so a lookup finds this page's fragment only when the list order
     * matches the page order.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so each constructor call replaces the model that earlier instances and their page
     * listeners read.
     */
    public static ModelViewServcesAndCars mModelViewServcesAndCars;
    public static ModelViewWithCategories modelViewWithCategories;
    private String TAG=HolderCars.class.getSimpleName();
    private Context context;
    private  FragmentManager fragmentManager;
    private GoogleMap googleMap;
    private SessionManager sessionManager;
    private CarSelectionInterface carSelectionInterface;
    private HolderCarsListeners holderCarsListeners;
    private ApiManagerNew apiManagerNew;
    ArrayList<LatLng> coordinates;
    /**
     * Set to 1 after onCarLoaded returns normally, so that callback fires once per instance; if it
     * throws, the flag stays 0.
     */
    int onCarLoaded = 0;
    /**
     * Checked before the starting onServiceSelected call in setdata; the call is made while it is
     * 0.
     */
    int onServiceSelected = 0;

    @com.sam.placer.annotations.View(R.id.car_layout)
    LinearLayout carLayout;

    /**
     * Pager with one page per service type, fed by PagerAdapter in setdata.
     */
    @com.sam.placer.annotations.View(R.id.container)
    ViewPager container;

    @com.sam.placer.annotations.View(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Collapsed to height 0 through MapUtils when the selected service type has no packages.
     */
    @com.sam.placer.annotations.View(R.id.package_layout)
    LinearLayout packageLayout;

    /**
     * Horizontal row of rental package item holders, made visible when page 1 is selected.
     */
    @com.sam.placer.annotations.View(R.id.rental_packages)
    PlaceHolderView rentalPackages;

    /**
     * Horizontal row of transfer package item holders, made visible when page 2 is selected.
     */
    @com.sam.placer.annotations.View(R.id.transfer_packages)
    PlaceHolderView transferPackages;

    /**
     * Runs once the view fields are bound. It sets up the pager and package rows, then reports car
     * loading, the starting selection and service availability to the listener, and finally
     * attaches the tab listener that handles later page changes.
     */
    @Resolve
    private void setdata() {

        // An exception anywhere from here to the availability call is logged and the remaining
        // setup steps are skipped, but the tab listener below is still attached.
        try {
            rentalPackages.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            transferPackages.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));


            // Tab strip visibility is decided only when the first service type has id 1: shown
            // with two or more types, hidden with one. For any other first id it keeps its layout
            // value. An empty service type list throws here and skips straight to the outer catch.
            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getId() == 1) {
                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().size() > 1) {
                    viewpagertab.setVisibility(View.VISIBLE);
                } else {
                    viewpagertab.setVisibility(View.GONE);
                }
            }
            // The adapter is set before the tab strip is bound to the pager, because the strip
            // reads its page count and titles from it.
            container.setAdapter(new PagerAdapter(fragmentManager, mModelViewServcesAndCars));
            viewpagertab.setViewPager(container);
            // A failure while building package rows is ignored, so the listener calls below still
            // run.
            try {
                setPackagesForRentalAndTransfer(mModelViewServcesAndCars);
            } catch (Exception e) {
            }
            try {
                // Because the flag is set only after the callback returns, an exception leaves it
                // at 0.
                if (onCarLoaded == 0) {
                    holderCarsListeners.onCarLoaded(mModelViewServcesAndCars);
                    onCarLoaded = 1;
                }
            } catch (Exception e) {
            }

                // The starting selection is the first vehicle of the first service type: its
                // ride_now and ride_later values and its service_type_id as a string. The zone id
                // comes from the response data, and the package position is 0.
                if (onServiceSelected == 0) {
                    try {
                        holderCarsListeners.onServiceSelected(
                                mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_now(),
                                mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_later(),
                                SELECTED_POSITION,
                                mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0),
                                0, String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getService_type_id())
                        );
                    } catch (Exception e) {
                    }

                }
                // Availability is always reported as true at this point; any exception from the
                // callback is ignored.
                try {
                    holderCarsListeners.checkServiceAvailableOrNot(true);
                } catch (Exception e) {
                }

        } catch (Exception e) {

            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
        }


        // Attached outside the outer try, so tab changes are handled even when the setup above
        // failed partway.
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Stores the page and its service type id in the shared statics before anything
                // else, so the lookups and reports below see the new page.
                SELECTED_POSITION = position;
                SELECTED_SERVICE_ID = CountryCounter.getServiceType(mModelViewServcesAndCars,position).getId();

                // Page 1 shows only the rental row and page 2 only the transfer row. On any other
                // page both rows keep their current visibility.
                if(position==1){
                    rentalPackages.setVisibility(View.VISIBLE);
                    transferPackages.setVisibility(TextView.GONE);
                }
                if(position==2){
                    rentalPackages.setVisibility(View.GONE);
                    transferPackages.setVisibility(TextView.VISIBLE);
                }
                // With no packages for this page's service type, the package area is animated to
                // zero height.
                if(CountryCounter.getServiceType(mModelViewServcesAndCars,position).getPackageX().size()<=0)
                {
                    MapUtils.animateHeightOfLayout(0, packageLayout);
                }

                // This cast is the test for package pages. A CarsFragment at this index throws
                // ClassCastException, and a short list throws IndexOutOfBoundsException; either
                // one sends the report to the catch branches.
                try {
                    PackageFragments packageFragments = (PackageFragments) fragments.get(HolderCars.SELECTED_POSITION);
                    // For a package page, the report carries the position stored in
                    // PackageFragments.SELECTED_PACKAGE_POSITION instead of 0.
                    holderCarsListeners.onServiceSelected(
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getRide_now(),
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getRide_later(),
                            SELECTED_POSITION,
                            mModelViewServcesAndCars.getData().getResponse_data().getId(),
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position),
                            PackageFragments.SELECTED_PACKAGE_POSITION,
                            String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getService_type_id())
                    );


                }
                catch (Exception e)
                {
                    // Fallback reports are chosen by service type. Id 2 reports fixed values:
                    // ride_now 1, ride_later 1, package position 0 and service type id "2".
                    if(CountryCounter.getServiceType(mModelViewServcesAndCars,position).getId()==2)
                    {
                        holderCarsListeners.onServiceSelected(
                                1,
                                1,
                                SELECTED_POSITION,
                                mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                CountryCounter.getServiceType(mModelViewServcesAndCars, position),
                                0, "2"
                        );
                        // Each fallback branch logs the original exception only after its callback
                        // returns, so a callback that throws skips the log.
                        ErrorLogger2.logException(e, new StringBuilder(""), "" + HolderCars.getTag(HolderCars.this));
                    }
                    else if(sessionManager.getCartYpe()!=null&&!sessionManager.getCartYpe().equals(""))
                    {
                        // With a stored car type there are three cases. If the service id is not 4
                        // and the first vehicle's service_type_id is not 5, the session's service
                        // type id is reported. If service_type_id is 5, the vehicle at the stored
                        // car type index is used. The rest (id 4 with service_type_id not 5) uses
                        // the first vehicle. Example: id 3 with service_type_id 3 takes the first
                        // case.
                        if(CountryCounter.getServiceType(mModelViewServcesAndCars,position).getId()!=4&&CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getService_type_id()!=5)
                        {
                            Log.e("Service_type_id", CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getService_type_id()+"");
                            // This case still takes ride_now and ride_later from the first vehicle
                            // but reports the service type id held by the session manager.
                            holderCarsListeners.onServiceSelected(
                                    CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getRide_now(),
                                    CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getRide_later(),
                                    SELECTED_POSITION,
                                    mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                    CountryCounter.getServiceType(mModelViewServcesAndCars, position),
                                    0,
                                    String.valueOf(HolderCars.getSessionManager(HolderCars.this).getServiceTypeId())
                            );
                            ErrorLogger2.logException(e, new StringBuilder(""), "" + HolderCars.getTag(HolderCars.this));

                        }
                        else if(CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getService_type_id()==5)
                        {
                            Log.e("Service_type_id", CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getService_type_id()+"");
                            // getCartYpe() is unboxed to a vehicle index. An index past the end
                            // throws inside the catch block, and that exception leaves
                            // onPageSelected.
                            holderCarsListeners.onServiceSelected(
                                    CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(sessionManager.getCartYpe()).getRide_now(),
                                    CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(sessionManager.getCartYpe()).getRide_later(),
                                    SELECTED_POSITION,
                                    mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                    CountryCounter.getServiceType(mModelViewServcesAndCars, position),
                                    0,
                                    String.valueOf(CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(sessionManager.getCartYpe().intValue()).getService_type_id())
                            );
                            ErrorLogger2.logException(e, new StringBuilder(""), "" + HolderCars.getTag(HolderCars.this));

                        }
                        else
                        {
                            Log.e("Service_type_id",CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getService_type_id()+"");
                            // Service id 4 whose first vehicle is not service type 5 reports that
                            // first vehicle's own values.
                            holderCarsListeners.onServiceSelected(
                                    CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getRide_now(),
                                    CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getRide_later(),
                                    SELECTED_POSITION,
                                    mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                    CountryCounter.getServiceType(mModelViewServcesAndCars, position),
                                    0,
                                    String.valueOf(CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getService_type_id())
                            );
                            ErrorLogger2.logException(e, new StringBuilder(""), "" + HolderCars.getTag(HolderCars.this));

                        }
                    }
                    else
                    {
                        Log.e("Service_type_id",CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getService_type_id()+"");
                        // When the session holds no car type, the first vehicle's values and its
                        // own service_type_id are reported.
                        holderCarsListeners.onServiceSelected(
                                CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getRide_now(),
                                CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getRide_later(),
                                SELECTED_POSITION,
                                mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                CountryCounter.getServiceType(mModelViewServcesAndCars, position),
                                0,
                                String.valueOf(CountryCounter.getServiceType(mModelViewServcesAndCars,position).getVehicles().get(0).getService_type_id())
                        );
                        ErrorLogger2.logException(e, new StringBuilder(""), "" + HolderCars.getTag(HolderCars.this));

                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @com.sam.placer.annotations.View(R.id.viewpagertab)
    SmartTabLayout viewpagertab;




    /**
     * The model argument goes into the static field, so it must be passed before the view
     * resolves, and it replaces the model seen by earlier instances.
     */
    public HolderCars(Context context, FragmentManager fragmentManager, GoogleMap googleMap, SessionManager sessionManager, CarSelectionInterface carSelectionInterface, HolderCarsListeners holderCarsListeners, ModelViewServcesAndCars modelViewServcesAndCars) {
        this.googleMap = googleMap;
        this.context = context;
        this.sessionManager=sessionManager;
        this.fragmentManager = fragmentManager;
        this.carSelectionInterface = carSelectionInterface;
        this.holderCarsListeners=holderCarsListeners;
        this.mModelViewServcesAndCars=modelViewServcesAndCars;

    }

    /**
     * Static accessors that take an instance give the inner adapters and other callers the private
     * fields.
     */
    public static String getTag(HolderCars holderCars) {

        return holderCars.TAG;
    }

    public static CarSelectionInterface getCarSelectionInterface(HolderCars holderCars) {

        return holderCars.carSelectionInterface;
    }
    /**
     * Even-odd ray test over the edges between neighbouring list entries. The closing edge from
     * the last vertex back to the first is tested only when the list repeats the first vertex at
     * its end. Example: a square of five points whose first and last are equal, with a tap at its
     * centre; the eastward ray crosses only the east edge, so the count is 1, which is odd, and
     * the result is true.
     */
    private boolean isPointInPolygon(LatLng tap, ArrayList<LatLng> vertices) {
        int intersectCount = 0;
        for(int j = 0; j < vertices.size() - 1; j++) {
            if( rayCastIntersect(tap, vertices.get(j), vertices.get(j+1))) {
                intersectCount++;
            }
        }

        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }
    /**
     * Tests whether the edge A-B crosses the ray cast from the tap toward larger x. Latitude is
     * the y coordinate and longitude the x coordinate.
     */
    private boolean rayCastIntersect(LatLng tap, LatLng vertA, LatLng vertB) {

        // Latitude is used as y and longitude as x, so the ray runs along the tap's latitude
        // toward higher longitude.
        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = tap.latitude;
        double pX = tap.longitude;

        // A tap level with an endpoint's latitude is not rejected here, so that edge goes on to
        // the line calculation.
        if ((aY > pY && bY > pY) || (aY < pY && bY < pY)
                || (aX < pX && bX < pX)) {
            return false; // a and b can't both be above or below pt.y, and a or
            // b must be east of pt.x
        }

        // Finds where the line through A and B meets the tap's latitude. Example: A at latitude 0,
        // longitude 0, B at 2, 2, tap at 1, 0. m = (0-2)/(0-2) = 1, bee = 0, x = (1-0)/1 = 1, and
        // 1 > 0, so the edge counts.
        double m = (aY - bY) / (aX - bX); // Rise over run
        double bee = (-aX) * m + aY; // y = mx + b
        double x = (pY - bee) / m;

        return x > pX;
    }

    public static SessionManager getSessionManager(HolderCars holderCars) {
        return holderCars.sessionManager;

    }
    public static HolderCarsListeners getHolderCarsListeners(HolderCars holderCars) {
        return holderCars.holderCarsListeners;

    }

    /**
     * When the first service type has id 1, rental items come from index 1 and transfer items from
     * index 2. Otherwise the packages of index 0 fill the rental row and a selection is reported
     * from here. An exception from index 1 propagates to setdata, where it is ignored; index 2
     * failures are caught locally.
     */
    private void setPackagesForRentalAndTransfer(ModelViewServcesAndCars mModelViewServcesAndCars) throws Exception {

        if ((CountryCounter.getServiceType(mModelViewServcesAndCars,0).getId()==1))
        {
            if (CountryCounter.getServiceType(mModelViewServcesAndCars,1).getPackageX().size() > 0) {
                // Although written through this, SELECTED_RENTAL_PACKAGE is static, so the default
                // is shared by all instances.
                this.SELECTED_RENTAL_PACKAGE = CountryCounter.getServiceType(mModelViewServcesAndCars,1).getPackageX().get(0).getId();
                for (int i = 0; i < CountryCounter.getServiceType(mModelViewServcesAndCars,1).getPackageX().size(); i++) {
                    // Each item receives this holder as its callback, so a tap arrives at
                    // onRentalPackageSelected.
                    rentalPackages.addView(new HolderRentalPackageItem(context, CountryCounter.getServiceType(mModelViewServcesAndCars,1).getPackageX().get(i), rentalPackages, this));
                }
            }
            try {
                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().size() > 0) {
                    // The transfer default is written only when index 2 has packages; a missing
                    // index 2 throws and leaves the earlier value.
                    this.SELECTED_TRANSFER_PACKAGE = mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().get(0).getId();


                    for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().size(); i++) {

                        transferPackages.addView(new HolderTransferPackageItem(context, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().get(i), transferPackages, this));
                    }

                }
            } catch (Exception e) {

            }
        }
        else {
            // This branch runs only when index 0 has packages, and shows the rental row with the
            // transfer row hidden.
            if (CountryCounter.getServiceType(mModelViewServcesAndCars,0).getPackageX().size() > 0) {
                this.SELECTED_RENTAL_PACKAGE = CountryCounter.getServiceType(mModelViewServcesAndCars,0).getPackageX().get(0).getId();
                for (int i = 0; i < CountryCounter.getServiceType(mModelViewServcesAndCars,0).getPackageX().size(); i++) {
                    rentalPackages.addView(new HolderRentalPackageItem(context, CountryCounter.getServiceType(mModelViewServcesAndCars,0).getPackageX().get(i), rentalPackages, this));
                }
                rentalPackages.setVisibility(View.VISIBLE);
                transferPackages.setVisibility(TextView.GONE);
                if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getPackageX().size()<=0)
                {
                    MapUtils.animateHeightOfLayout(0, packageLayout);
                }

                try {
                    // The same cast test as in onPageSelected: a missing entry or a non-package
                    // fragment sends the report to the catch.
                    PackageFragments packageFragments = (PackageFragments) fragments.get(HolderCars.SELECTED_POSITION);

                    // Reports page 0 directly instead of SELECTED_POSITION. setdata then makes its
                    // own starting onServiceSelected call, so at setup the listener can get two
                    // selection reports.
                    holderCarsListeners.onServiceSelected(
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_now(),
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_later(),
                            0,
                            mModelViewServcesAndCars.getData().getResponse_data().getId(),
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0),
                            PackageFragments.SELECTED_PACKAGE_POSITION,
                            String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getService_type_id())
                    );


                }
                catch (Exception e)
                {
                    // The fallback reports the first vehicle of index 0 with package position 0,
                    // then logs the exception.
                    holderCarsListeners.onServiceSelected(
                            CountryCounter.getServiceType(mModelViewServcesAndCars,0).getVehicles().get(0).getRide_now(),
                            CountryCounter.getServiceType(mModelViewServcesAndCars,0).getVehicles().get(0).getRide_later(),
                            0,
                            mModelViewServcesAndCars.getData().getResponse_data().getId(),
                            CountryCounter.getServiceType(mModelViewServcesAndCars, 0),
                            0,
                            String.valueOf(CountryCounter.getServiceType(mModelViewServcesAndCars,0).getVehicles().get(0).getService_type_id())
                    );
                    ErrorLogger2.logException(e, new StringBuilder(""), "" + TAG);


                }
            }

        }
    }

    /**
     * Page count is the number of service types. A type with packages gets a PackageFragments
     * page, and one without gets a CarsFragment of its vehicles. Each created fragment is appended
     * to the holder's fragments list.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        private ModelViewServcesAndCars modelViewServcesAndCars;

        public PagerAdapter(FragmentManager fm, ModelViewServcesAndCars modelViewServcesAndCars) {
            super(fm);

            this.modelViewServcesAndCars = modelViewServcesAndCars;




        }

        @Override
        public Fragment getItem(int position) {
            if (CountryCounter.getServiceType(modelViewServcesAndCars,position).getPackageX().size()>0) {
                PackageFragments packageFragments = new PackageFragments(CountryCounter.getServiceType(modelViewServcesAndCars,position).getPackageX(), position, getCarSelectionInterface(HolderCars.this));
                fragments.add(packageFragments);
                return packageFragments;
            } else {
                CarsFragment carsFragment = new CarsFragment(CountryCounter.getServiceType(modelViewServcesAndCars,position).getVehicles(), getCarSelectionInterface(HolderCars.this));
                fragments.add(carsFragment);
                return carsFragment;
            }
        }

        @Override
        public int getCount() {
            return modelViewServcesAndCars.getData().getResponse_data().getService_types().size();
        }



        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the service name padded with two spaces on each side, for spacing in
            // the tab strip.
            return "  "+CountryCounter.getServiceType(modelViewServcesAndCars,position).getServiceName()+"  ";

        }





    }



    /**
     * Alternative adapter with one CarFragmentWithCategories page per category of a
     * ModelViewWithCategories. Its fragments are appended to the same fragments list as
     * PagerAdapter's.
     */
    public class PagerAdapterForCategory extends FragmentPagerAdapter {

        private ModelViewWithCategories modelViewServcesAndCars;




        public PagerAdapterForCategory(FragmentManager fm, ModelViewWithCategories modelViews) {
            super(fm);
            this.modelViewServcesAndCars = modelViews;
        }

        @Override
        public Fragment getItem(int position) {
            CarFragmentWithCategories carsFragment = new CarFragmentWithCategories(modelViewServcesAndCars.getData().getCategory().get(position), getCarSelectionInterface(HolderCars.this));
            fragments.add(carsFragment);
            return carsFragment;
        }

        @Override
        public int getCount() {
            return modelViewServcesAndCars.getData().getCategory().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "  "+modelViewServcesAndCars.getData().getCategory().get(position).getName()+"  ";

        }
    }

    /**
     * Callbacks to the host screen. This class calls only onCarLoaded, onServiceSelected and
     * checkServiceAvailableOrNot.
     */
    public interface HolderCarsListeners {
        void hidePackahe();

        void onCarLoaded(ModelViewServcesAndCars mModelViewServcesAndCars);

        void showPackage();

        /**
         * zoneId receives the response data id, and selectedPackagePosition is 0 unless the page's
         * fragment is a PackageFragments.
         */
        void onServiceSelected(int ride_now,
                               int ride_later, int selectedPosition, int zoneId,
                               ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean service_types, int selectedPackagePosition, String serviceTypeId);

        void checkServiceAvailableOrNot(Boolean serviceAvailable);

        void onGetHomeCheck(ResultCheckHomeServices resultCheckHomeServices);
    }
    /**
     * Sends a tapped package to the fragment on the current page. The lookup and cast are outside
     * the try, so a missing entry or a non-package fragment throws to the package item holder.
     * Only failures inside setDataInsidePlaceHolder are shown in a toast and logged.
     */
    public void changeDatainPackagePager(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packageBean, int selectedPos) {
        PackageFragments packageFragments = (PackageFragments) fragments.get(HolderCars.SELECTED_POSITION);

        try {
            packageFragments.setDataInsidePlaceHolder(packageBean, selectedPos);

        }
        catch (Exception e) {
            Toast.makeText(context, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder(""), "" + TAG);


        }
    }

    /**
     * Reads the shared static selection. Id 1 returns an empty string and id 2 the rental package
     * id. Id 3 returns the transfer package id. Any other
     * id gives "NA".
     */
    public String getSelectedPackageId() {
        // The checks read the static fields through this, so they return whatever the last page
        // change and package setup stored.
        if (this.SELECTED_SERVICE_ID == 1) {
            return "";
        } else if (this.SELECTED_SERVICE_ID == 2) {
            return "" + this.SELECTED_RENTAL_PACKAGE;
        } else if (this.SELECTED_SERVICE_ID == 3) {
            return "" + this.SELECTED_TRANSFER_PACKAGE;
        }
        return "NA";
    }

    /**
     * Rental and transfer taps are handled the same way: both go to the fragment on the currently
     * selected page.
     */
    @Override
    public void onRentalPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packageBean, int position) {
        changeDatainPackagePager(packageBean, position);
    }

    @Override
    public void onTransferPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packageBean, int position) {

        changeDatainPackagePager(packageBean, position);
    }
}
