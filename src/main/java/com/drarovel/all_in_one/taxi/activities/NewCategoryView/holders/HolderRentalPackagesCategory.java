/*
 * Binds a row that holds a tab strip and a ViewPager with one CarFragmentForRentalCategory page
 * per package of the given service type, each page built from that package's vehicles and the
 * shared car selection listener. When the row is resolved, it installs the adapter, tells the
 * HolderCarsListenersForRental that the model is loaded, and forwards each page change as the
 * package at that index. As the ApiManagerNew callback, it swaps a progress bar with the car
 * layout while a request runs and shows a toast when a result is empty. The model given to the
 * constructor goes into a static field, so the last holder built sets it for all.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment.CarFragmentForRentalCategory;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger2;
import com.google.android.gms.maps.GoogleMap;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_cars)
public class HolderRentalPackagesCategory implements ApiManagerNew.APIFETCHER {




    public static int SELECTED_TRANSFER_PACKAGE;
    public static int SELECTED_RENTAL_PACKAGE;
    private ApiManagerNew apiManagerNew;
    public static NewCategoryWiseModel newHolderModel;
    /**
     * Handed to each page the adapter creates, through getCarSelectionInterface.
     */
    private CarSelectionInterfaceCategory carSelectionInterface;
    private Context context;
    private GoogleMap googleMap;
    private FragmentManager fragmentManager;
    private HolderCarsListenersForRental holderCarsListenersForRental;
    private SessionManager sessionManager;
    NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean;

    String service_id;

    // fragemnts array
    ArrayList<Fragment> fragments = new ArrayList<>();
    private String TAG = "HolderCars";
    /**
     * Index of the page last selected in the pager, written by onPageSelected.
     */
    public static int SELECTED_POSITION;
    public static int SELECTED_SERVICE_ID;

    @com.sam.placer.annotations.View(R.id.transfer_packages)
    PlaceHolderView transferPackages;
    @com.sam.placer.annotations.View(R.id.rental_packages)
    PlaceHolderView rentalPackages;
    @com.sam.placer.annotations.View(R.id.package_layout)
    LinearLayout packageLayout;
    @com.sam.placer.annotations.View(R.id.car_layout)
    LinearLayout carLayout;
    @com.sam.placer.annotations.View(R.id.viewpagertab)
    SmartTabLayout viewpagertab;


    @com.sam.placer.annotations.View(R.id.progress_bar)
    ProgressBar progressBar;
    @com.sam.placer.annotations.View(R.id.container)
    ViewPager container;
    @com.sam.placer.annotations.View(R.id.container_parent)
    FrameLayout containerParent;




    public HolderRentalPackagesCategory(Context context, FragmentManager fragmentManager, GoogleMap googleMap, SessionManager sessionManager, CarSelectionInterfaceCategory carSelectionInterface, NewCategoryWiseModel newHolderModel, NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean, String service_id, HolderCarsListenersForRental holderCarsListenersForRental) {

        // The API manager gets this holder as its callback, so request state and empty results
        // come back to onAPIRunningState and onFetchResultZero.
        apiManagerNew = new ApiManagerNew(HolderRentalPackagesCategory.this, context);
        this.googleMap = googleMap;
        this.context = context;
        this.sessionManager = sessionManager;
        this.fragmentManager = fragmentManager;
        this.carSelectionInterface = carSelectionInterface;
        HolderRentalPackagesCategory.newHolderModel = newHolderModel;
        this.serviceTypesBean = serviceTypesBean;
        this.service_id = service_id;
        this.holderCarsListenersForRental = holderCarsListenersForRental;
    }

    @Resolve
    private void setdata() {


        try {


            // The pages are backed by the package list of serviceTypesBean, and its order sets the
            // tab order.
            PagerAdapter mAdapter = new PagerAdapter(fragmentManager, serviceTypesBean.getPackageX());
            mAdapter.notifyDataSetChanged();
            container.setAdapter(mAdapter);
            // The tab strip reads page titles from the adapter, so each tab shows a package name.
            viewpagertab.setViewPager(container);
            // Runs only when the adapter was installed without an exception; any failure above
            // skips it and is only logged.
            holderCarsListenersForRental.onCarLoadedForRental(newHolderModel);


        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);

        }

        // The page listener is attached even when the adapter setup failed.
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Stored before the callback, so the listener can read SELECTED_POSITION for the
                // new page.
                SELECTED_POSITION = position;
                // The selected page index is looked up in serviceTypesBean, whose packages back
                // the pages.
                holderCarsListenersForRental.onServiceSelectedForRental(serviceTypesBean.getPackageX().get(position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {



            }
        });


    }

    @Override
    public void onAPIRunningState(int running_state, String api_name) {

        // A state of 0 means a request is running, so the progress bar replaces the car layout;
        // any other value brings the cars back.
        if (running_state == 0) {
            progressBar.setVisibility(View.VISIBLE);
            carLayout.setVisibility(View.GONE);

        } else {
            progressBar.setVisibility(View.GONE);
            carLayout.setVisibility(View.VISIBLE);

        }

    }



    /**
     * Builds the pages from the package list, keeping its fragments in the fragment manager passed
     * to the holder.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean> modelViewServcesAndCars;

        public PagerAdapter(FragmentManager fm, List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean> modelViewServcesAndCars) {
            super(fm);
            this.modelViewServcesAndCars = modelViewServcesAndCars;
        }

        @Override
        public int getCount() {

            // One page per package; an empty list gives a pager with no pages.
            return modelViewServcesAndCars.size();
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            // The page gets the package's vehicles and the holder's listener, not the package
            // itself.
            fragment = new CarFragmentForRentalCategory(modelViewServcesAndCars.get(position).getVehicles(), getCarSelectionInterface(HolderRentalPackagesCategory.this));

            // Each created page is appended to fragments, and nothing here removes entries, so the
            // list grows each time the adapter creates a page.
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The package name becomes the tab title that SmartTabLayout shows.
            return modelViewServcesAndCars.get(position).getName();
        }


    }

    public void setData(NewCategoryWiseModel newHolderModel) {

    }

    @Override
    public void onFetchComplete(Object result, String api_name) {

    }

    @Override
    public void onFetchResultZero(String message, String api_name) {
        // The message from the API manager is shown as it is, in a short toast.
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Implemented by the screen hosting this row to learn when the model is ready and which
     * package page the user turned to.
     */
    public interface HolderCarsListenersForRental {


        void onCarLoadedForRental(NewCategoryWiseModel newHolderModel);

        void onServiceSelectedForRental(NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean packageBean);
    }

    /**
     * Static accessors take the holder explicitly; the adapter uses the first one to reach the
     * enclosing holder's listener.
     */
    public static CarSelectionInterfaceCategory getCarSelectionInterface(HolderRentalPackagesCategory holderCars) {
        return holderCars.carSelectionInterface;
    }

    public static HolderCarsListenersForRental getHolderCarsListenersForRental(HolderRentalPackagesCategory holderCars) {
        return holderCars.holderCarsListenersForRental;
    }


}
