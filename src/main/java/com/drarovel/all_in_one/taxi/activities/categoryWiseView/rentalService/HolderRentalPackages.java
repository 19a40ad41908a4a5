/*
 * Acts as a list item that lays out a tabbed pager of rental packages, with one
 * CarFragmentForRental per package. When the library resolves the item, setdata builds a
 * PagerAdapter over the service type's packages, ties the tab strip to the pager and tells the
 * listener the model has loaded. Page changes store the index in the static SELECTED_POSITION,
 * which a car fragment reads when a car is tapped, and report the chosen package. As the
 * ApiManagerNew callback, it swaps the progress bar and the car layout according to the request
 * state. The static fields are shared by every instance.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService;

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
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.GoogleMap;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import unnamed.ErrorLogger2;
import androidx.fragment.app.FragmentPagerAdapter;

@Layout(R.layout.holder_cars)
public class HolderRentalPackages implements ApiManagerNew.APIFETCHER {
    /**
     * Static, so assigning it in the constructor replaces the model seen by all instances, and the
     * most recent construction wins.
     */
    public static NewCategoryWiseModel newHolderModel = null;
    @com.sam.placer.annotations.View(R.id.progress_bar)
    ProgressBar progressBar;
    @com.sam.placer.annotations.View(R.id.package_layout)
    LinearLayout packageLayout;
    @com.sam.placer.annotations.View(R.id.transfer_packages)
    PlaceHolderView transferPackages;
    @com.sam.placer.annotations.View(R.id.rental_packages)
    PlaceHolderView rentalPackages;
    @com.sam.placer.annotations.View(R.id.container)
    ViewPager container;
    @com.sam.placer.annotations.View(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @com.sam.placer.annotations.View(R.id.container_parent)
    FrameLayout containerParent;
    @com.sam.placer.annotations.View(R.id.car_layout)
    LinearLayout carLayout;

    public static int SELECTED_SERVICE_ID;
    public static int SELECTED_TRANSFER_PACKAGE;
    public static int SELECTED_RENTAL_PACKAGE = 0;
    /**
     * Starts at 0 to match the pager's first page, changes only in onPageSelected, and is sent as
     * the package position by CarFragmentForRental's click.
     */
    public static int SELECTED_POSITION = 0;
    String service_id;


    private SessionManager sessionManager;
    private GoogleMap googleMap;
    private Context context;
    private FragmentManager fragmentManager;
    private CarSelectionInterface carSelectionInterface;
    private ApiManagerNew apiManagerNew;
    private String TAG = "HolderCars";
    private HolderCarsListenersForRental holderCarsListenersForRental;
    NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean;
    ArrayList<Fragment> fragments = new ArrayList<>();

    public HolderRentalPackages(Context context, FragmentManager fragmentManager, GoogleMap googleMap,
                                SessionManager sessionManager, CarSelectionInterface carSelectionInterface, NewCategoryWiseModel newHolderModel
            , NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean, String service_id,
                                HolderCarsListenersForRental holderCarsListenersForRental) {
        // The manager gets this object as its callback target, so the API state and result methods
        // below run for its requests.
        this.apiManagerNew = new ApiManagerNew(this, context);
        this.googleMap = googleMap;
        this.context = context;
        this.sessionManager = sessionManager;
        this.fragmentManager = fragmentManager;
        this.carSelectionInterface = carSelectionInterface;
        this.newHolderModel = newHolderModel;
        this.serviceTypesBean = serviceTypesBean;
        this.service_id = service_id;
        this.holderCarsListenersForRental = holderCarsListenersForRental;

    }

    public void setData(NewCategoryWiseModel data) {

    }


    @Resolve
    private void setdata() {
        try {
            // Each package becomes one page, and getCount follows the size of this list.
            PagerAdapter adapter = new PagerAdapter(fragmentManager, serviceTypesBean.getPackageX());
            adapter.notifyDataSetChanged();
            container.setAdapter(adapter);
            viewpagertab.setViewPager(container);
            // The listener hears about the loaded model only after the pager and tabs are in
            // place, and a failure above skips this call.
            holderCarsListenersForRental.onCarLoadedForRental(newHolderModel);
        } catch (Exception e) {
            String s = "" + TAG;
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), s);
        }
        // Attached outside the try, so the page listener is registered even when setting up the
        // pager failed.
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                SELECTED_POSITION = pos;
                // Reads the package from the static model at the new page index and passes it to
                // the listener.
                holderCarsListenersForRental.onServiceSelectedForRental(newHolderModel.getData().getService_types().get(1).getPackageX().get(pos));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });

    }


    @Override
    public void onAPIRunningState(int state, String service_Tag) {
        // State 0 means the request is running, which shows the spinner and hides the cars, and
        // any other value does the reverse.
        if (state == 0) {
            progressBar.setVisibility(View.VISIBLE);
            carLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            carLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFetchResultZero(String service_Tag, String msg) {
        // The toast shows the service tag passed in by the manager.
        Toast.makeText(context, "" + service_Tag, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFetchComplete(Object data, String service_Tag) {

    }

    public class PagerAdapter extends FragmentPagerAdapter {
        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean> modelViewServcesAndCars;

        public PagerAdapter(FragmentManager fm, List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean> modelViewServcesAndCars) {
            super(fm);
            this.modelViewServcesAndCars = modelViewServcesAndCars;

        }

        @Override
        public int getCount() {
            return modelViewServcesAndCars.size();
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for that
         * page. Each new fragment is appended to fragments, so that list follows creation order,
         * not page position.
         */
        @Override
        public Fragment getItem(int position) {
            // Every page shares the same carSelectionInterface, so taps on any package reach one
            // listener.
            CarFragmentForRental fragmentsCars = new CarFragmentForRental(modelViewServcesAndCars.get(position).getVehicles(),
                    carSelectionInterface);
            fragments.add(fragmentsCars);
            return fragmentsCars;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label for each page is the package's name.
            return modelViewServcesAndCars.get(position).getName();
        }
    }

    /**
     * onCarLoadedForRental fires once the pager is built, and onServiceSelectedForRental fires on
     * each page change with that page's package.
     */
    public interface HolderCarsListenersForRental {
        void onCarLoadedForRental(NewCategoryWiseModel carsModel);

        void onServiceSelectedForRental(NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean model);
    }
}
