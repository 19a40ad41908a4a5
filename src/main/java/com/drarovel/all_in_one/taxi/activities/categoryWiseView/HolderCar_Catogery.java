/*
 * Shows one service type's cars as a swipeable set of pages, one page per category, with a tab
 * strip shown only when there is more than one category. When the item is bound, setdata fills the
 * pager and attaches a page listener. That listener writes the page position and the service type
 * id into static fields, which every instance shares. getSelectedPackageId and
 * changeDatainPackagePager later read those fields. The holder is also the callback target of the
 * ApiManagerNew it creates and of the package-item holders, and it forwards package choices to the
 * fragment at the recorded position.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.CarFragmentWithCategories;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.holders.ResultCheckHomeServices;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.models.ModelViewWithCategories;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CountryCounter;
import unnamed.ErrorLogger2;
import com.google.android.gms.maps.GoogleMap;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import androidx.fragment.app.FragmentPagerAdapter;

@Layout(R.layout.holder_cars)
public class HolderCar_Catogery implements ApiManagerNew.APIFETCHER, HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {
    @com.sam.placer.annotations.View(R.id.container)
    ViewPager container;
    @com.sam.placer.annotations.View(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @com.sam.placer.annotations.View(R.id.container_parent)
    FrameLayout containerParent;
    @com.sam.placer.annotations.View(R.id.rental_packages)
    PlaceHolderView rentalPackages;
    @com.sam.placer.annotations.View(R.id.transfer_packages)
    PlaceHolderView transferPackages;
    @com.sam.placer.annotations.View(R.id.car_layout)
    LinearLayout carLayout;
    @com.sam.placer.annotations.View(R.id.package_layout)
    LinearLayout packageLayout;
    @com.sam.placer.annotations.View(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Filled by each adapter's getItem in the order fragments are created, then indexed by
     * SELECTED_POSITION in changeDatainPackagePager.
     */
    ArrayList<Fragment> fragments;
    /**
     * Static, so one value is shared by every holder; it is set on page selection and read by
     * getSelectedPackageId.
     */
    public static int SELECTED_SERVICE_ID;
    private Context context;
    private ApiManagerNew apiManagerNew;
    private GoogleMap googleMap;
    private SessionManager sessionManager;
    private FragmentManager fragmentManager;
    private HolderCarsListeners holderCarsListeners;
    private CarSelectionInterface carSelectionInterface;
    private String TAG = "HolderCars";
    public static int SELECTED_POSITION;
    /**
     * Static although the constructor assigns it through this, so each new holder replaces the
     * model that all instances read.
     */
    public static NewCategoryWiseModel newHolderModel;
    /**
     * Both package ids are set to the first package of their service type by
     * setPackagesForRentalAndTransfer; an empty package list leaves the earlier value.
     */
    public static int SELECTED_RENTAL_PACKAGE;
    public static int SELECTED_TRANSFER_PACKAGE;
    NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean;
    String service_id;

    public HolderCar_Catogery(Context context, FragmentManager fragmentManager, GoogleMap googleMapDelegate, SessionManager sessionManager, CarSelectionInterface carSelectionInterface, HolderCarsListeners holderCarsListeners, NewCategoryWiseModel holderModel, NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBeans, String service_id) {
        // Passing this makes the holder receive the API manager's running-state and result
        // callbacks below.
        this.apiManagerNew = new ApiManagerNew(this, context);
        this.googleMap = googleMapDelegate;
        this.context = context;
        this.sessionManager = sessionManager;
        this.fragmentManager = fragmentManager;
        this.holderCarsListeners = holderCarsListeners;
        this.carSelectionInterface= carSelectionInterface;
        fragments = new ArrayList<>();
        this.newHolderModel = holderModel;
        serviceTypesBean = serviceTypesBeans;
        this.service_id = service_id;
    }
    /**
     * Called by PlaceHolderView when the item is bound. It relies on the injected view fields, so
     * it cannot run from the constructor.
     */
    @Resolve
    private void setdata() {
        // A failure from the model or the listeners is logged and the rest of the block is
        // skipped, but the page listener below is still attached.
        try {
            holderCarsListeners.setHomeCategories(newHolderModel);
            boolean b=false;
            // The tab strip is shown only when this holder's service type has more than one
            // category. The pages come from serviceTypesBean as well.
            if (serviceTypesBean.getCategories().size()>1){
                b = true;
            }
            viewpagertab.setVisibility(b ? View.VISIBLE: View.GONE);
            // Example: three categories give three pages with tabs visible, and one category gives
            // a single page with the tabs gone.
            PagerAdapter pagerAdapter = new PagerAdapter(fragmentManager, serviceTypesBean.getCategories());
            pagerAdapter.notifyDataSetChanged();
            container.setAdapter(pagerAdapter);

            // The listener gets setHomeCategories before the pager is built and
            // onCarLoadedCategory after the adapter is set.
            holderCarsListeners.onCarLoadedCategory(newHolderModel);
            // Set after the adapter so the tab strip can take its titles from getPageTitle.
            viewpagertab.setViewPager(container);
        } catch (Exception ex) {
            ErrorLogger2.logException(ex, new StringBuilder("Exception caught while calling API "), TAG + "");
        }
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only a selection updates these values, so they keep whatever an earlier
                // selection left until the user changes page.
                SELECTED_POSITION = position;
                // The id is the same for every page of this holder, because all pages belong to
                // one service type.
                SELECTED_SERVICE_ID=serviceTypesBean.getId();
                serviceTypesBean.getCategories().size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Service types 1 and 2 here are treated as rental and transfer, and each list's first package
     * id becomes the default selection.
     */
    private void setPackagesForRentalAndTransfer(ModelViewServcesAndCars model) throws Exception {
        if (CountryCounter.getServiceType(model, 1).getPackageX().size() > 0) {
            SELECTED_RENTAL_PACKAGE = CountryCounter.getServiceType(model, 1).getPackageX().get(0).getId();
            for (int i = 0; i < CountryCounter.getServiceType(model, 1).getPackageX().size(); i++) {
            }

        }

        if (CountryCounter.getServiceType(model, 2).getPackageX().size() > 0) {
            SELECTED_TRANSFER_PACKAGE = CountryCounter.getServiceType(model, 2).getPackageX().get(0).getId();
            for (int i = 0; i < CountryCounter.getServiceType(model, 2).getPackageX().size(); i++) {
            }
        }
    }

    @Override
    public void onAPIRunningState(int callID, String db_column) {
        // Call id 0 shows the spinner in place of the car layout; any other id shows the cars
        // again.
        if (callID == 0) {
            progressBar.setVisibility(View.VISIBLE);
            carLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            carLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFetchComplete(Object data, String db_column) {

    }

    @Override
    public void onFetchResultZero(String errorMessage, String db_column) {
        // The empty-string concatenation makes a null message display as "null" instead of
        // failing.
        Toast.makeText(context, "" + errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRentalPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean model, int transfer_id) {
        // Rental and transfer choices both go to one method; the int argument is passed on as the
        // package id.
        changeDatainPackagePager(model, transfer_id);
    }

    @Override
    public void onTransferPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean model, int rental_package_id) {
        changeDatainPackagePager(model, rental_package_id);
    }

    public void changeDatainPackagePager(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean model, int package_id) {
        // The lookup and cast sit before the try, so only failures raised by
        // setDataInsidePlaceHolder are toasted and logged.
        PackageFragments packageFragments = (PackageFragments) fragments.get(SELECTED_POSITION);
        try {
            packageFragments.setDataInsidePlaceHolder(model, package_id);
        } catch (Exception e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder(""), TAG + "");
        }
    }

    /**
     * Builds pages from the category list of a ModelViewWithCategories, titled by each category's
     * name.
     */
    public class PagerAdapterForCategory extends FragmentPagerAdapter {
        private ModelViewWithCategories modelViewServcesAndCars;

        public PagerAdapterForCategory(FragmentManager fm, ModelViewWithCategories modelViewServcesAndCars) {
            super(fm);
            this.modelViewServcesAndCars = modelViewServcesAndCars;
        }

        @Override
        public int getCount() {
            return modelViewServcesAndCars.getData().getCategory().size();
        }

        @Override
        public Fragment getItem(int position) {
            // The static getter is given the enclosing holder so each fragment gets this holder's
            // selection interface.
            CarFragmentWithCategories fragment = new CarFragmentWithCategories(modelViewServcesAndCars.getData().getCategory().get(position), HolderCar_Catogery.getCarSelectionInterface(HolderCar_Catogery.this));
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return modelViewServcesAndCars.getData().getCategory().get(position).getName();
        }
    }

    /**
     * One page per CategoriesBean; each page gets that category's vehicle list.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean> modelViewServcesAndCars;

        public PagerAdapter(FragmentManager fm, List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean> modelViewServcesAndCars) {
            super(fm);
            this.modelViewServcesAndCars = modelViewServcesAndCars;
        }

        @Override
        public int getCount() {
            return modelViewServcesAndCars.size();
        }

        @Override
        public Fragment getItem(int position) {
            CarsFragCategoryWise fragment = new CarsFragCategoryWise(modelViewServcesAndCars.get(position).getVehicle(), HolderCar_Catogery.getCarSelectionInterface(HolderCar_Catogery.this));
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, so the list grows as pages are first created.
            fragments.add(fragment);
            return fragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return modelViewServcesAndCars.get(position).getName();
        }
    }

    public void setData(NewCategoryWiseModel holderModel) {
    }

    /**
     * Static accessor the inner adapters use to reach the enclosing holder's selection interface.
     */
    public static CarSelectionInterface getCarSelectionInterface(HolderCar_Catogery catogery) {
        return catogery.carSelectionInterface;
    }

    /**
     * Maps the shared service id to a package id string. For 1 it returns "". For 2 it returns the
     * rental id, e.g. 7 becomes "7". For 3 it returns the transfer id, e.g. 15 becomes "15". Any
     * other id returns "NA".
     */
    public String getSelectedPackageId() {
        if (SELECTED_SERVICE_ID==1){
            return "";
        }else if (SELECTED_SERVICE_ID==2){
            return ""+SELECTED_RENTAL_PACKAGE;
        }if (SELECTED_SERVICE_ID==3){
            return ""+SELECTED_TRANSFER_PACKAGE;
        }else {

            return "NA";
        }
    }

    /**
     * Callbacks to the host; setdata calls setHomeCategories and onCarLoadedCategory, and the
     * other two are declared for other callers.
     */
    public interface HolderCarsListeners {
        public void onCarLoadedCategory(NewCategoryWiseModel model);
        public void setHomeCategories(NewCategoryWiseModel model);

        public void onServiceSelected(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean> categoriesBeans, int isFutureAllowed);

        public void onGetHomeCheck(ResultCheckHomeServices resultCheckHomeServices);
    }
}
