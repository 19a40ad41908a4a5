/*
 * Shows the vehicles of one package as a horizontal row inside a fragment and reports the car the
 * user picks. onCreateView reads the service-type index and category index from the arguments,
 * takes the first package of that category from the model held by NewMainActivity, and passes it
 * to setDataInsidePlaceHolder, which adds one HolderCarPerPackage per vehicle. A row's click
 * stores the picked position in the fragment and the session, then calls the CarSelectionInterface
 * with that vehicle's details. The placeholder, its context and the selected package index are
 * static, so every instance shares them and they hold whatever the most recent call wrote.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.ModelViewServcesAndCarsCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.holders.HolderNoVehicleFound;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.util.List;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

/**
 * The fragment receives its state through the four-argument constructor, so the lint check for
 * fragment constructors is suppressed. The constructor also keeps id and fragPosition in the
 * arguments, so a fragment the system recreates with the empty constructor reads them back, and
 * takes the listener from its activity.
 */
@SuppressLint("ValidFragment")
public class PackageFragmentsCategory extends BaseFragment {
    private final String TAG = "PackageFragments";
    /**
     * Set to true at the end of onCreateView; setUserVisibleHint acts only when the page is both
     * visible and created.
     */
    private boolean IS_VIEW_CREATED = false;
    private boolean IS_VIEW_VISIBLE = false;
    SessionManager sessionManager;
    int id;
    private int fragPosition;
    /**
     * Static, so there is one value for every instance: setDataInsidePlaceHolder writes it and
     * each onCarClick passes it as its last argument.
     */
    public static int SELECTED_PACKAGE_POSITION;
    public static Context fragemntContext;
    /**
     * Static and reassigned in each onCreateView, so rows are added to the list of the fragment
     * whose view was created last.
     */
    static PlaceHolderView placeholder;
    /**
     * Index of the highlighted row; it starts at 0, so the first vehicle is highlighted and
     * reported when the list is first bound.
     */
    private int SELECTED_CAR_POSITION = 0;
    /**
     * Null after the empty constructor; onClick then falls back to the activity.
     */
    private CarSelectionInterface carSelectionInterface;

    public PackageFragmentsCategory() {
    }

    /**
     * id selects the service type and fragPosition the category within it, as used by the lookup
     * in onCreateView.
     */
    public PackageFragmentsCategory(int id, List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean> packageBeen, int fragPosition, CarSelectionInterface carSelectionInterface) {
        this.fragPosition = fragPosition;
        this.id = id;
        this.carSelectionInterface = carSelectionInterface;
        Bundle arguments = new Bundle();
        arguments.putInt("id", id);
        arguments.putInt("fragPosition", fragPosition);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.package_typefragment, container, false);
        placeholder = (PlaceHolderView) view.findViewById(R.id.placeholder);
        sessionManager = new SessionManager(getContext());
        fragemntContext = getContext();
        // Arguments win over the fields, so a recreated fragment, whose fields are still zero,
        // finds its package.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            fragPosition = getArguments().getInt("fragPosition");
        }
        try{
            // Only the first package of the category is shown; for id 1 and fragPosition 2 this
            // reads service_types[1].arr_category[2].packages[0].
            ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean packageBean = NewMainActivity.mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(id).getArr_category().get(fragPosition).getPackages().get(0);
            setDataInsidePlaceHolder(packageBean,0);
        }
        catch (Exception e)
        {
            // A null model or an index out of range ends here: the message is shown as a toast and
            // no rows are added.
            Toast.makeText(getActivity(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        IS_VIEW_CREATED = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    public void setDataInsidePlaceHolder(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean packageBean, int selectedFirstFlag) {
        // Rows are added with addView without clearing the list first.
        placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Read at click time, so each onCarClick passes the value of the latest call.
        SELECTED_PACKAGE_POSITION = selectedFirstFlag;
        try {
            for (int i = 0; i < packageBean.getVehicles().size(); i++) {
                Log.e("!!!!!!!!!","!!!!!!!");
                // Each row gets the static context, the vehicle and the package id as a string,
                // which onClick forwards unchanged.
                placeholder.addView(new HolderCarPerPackage(fragemntContext,sessionManager, packageBean.getVehicles().get(i), packageBean.getId() + ""));
            }
        }
        catch (Exception e)
        {
            Log.e("#############e",e.getMessage());
            // Any failure, such as a null vehicle list, adds the no-vehicle row after whatever
            // rows were already added, and the exception is logged.
            placeholder.addView(new HolderNoVehicleFound());
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
        new Handler().postDelayed(() -> {
        }, 200);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Only the flag is kept; the log runs just when the page becomes visible after its
            // view exists.
            IS_VIEW_VISIBLE = isVisibleToUser;
            if (isVisibleToUser && IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder ");
            }
        }
        catch (Exception e)
        {
        }
    }

    @Layout(R.layout.holder_car_new_sample)
    public class HolderCarPerPackage {
        @com.sam.placer.annotations.View(R.id.car_name)
        TextView carName;
        @com.sam.placer.annotations.View(R.id.eta_view)
        TextView eta_view;
        @com.sam.placer.annotations.View(R.id.est_fare_view)
        TextView est_fare_view;
        @com.sam.placer.annotations.View(R.id.car_image)
        ImageView carImage;
        @com.sam.placer.annotations.View(R.id.selected_box)
        LinearLayout selectedBox;
        @com.sam.placer.annotations.View(R.id.car_highligt)
        TextView carHighligt;
        /**
         * Filled in by PlaceHolderView with the row's index in the list.
         */
        @Position
        int mPosition;
        Context context;
        private ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean.VehiclesBean mVehicleBean;
        private String mPackageId;
        Context fragemntContext;
        SessionManager sessionManager;

        public HolderCarPerPackage(Context fragemntContext,SessionManager sessionManager, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean.VehiclesBean vehicleBean, String packageId) {
            this.fragemntContext = fragemntContext;
            this.mVehicleBean = vehicleBean;
            this.mPackageId = packageId;
            this.sessionManager = sessionManager;
        }

        @Click(R.id.root_layout2)
        private void onClick() {
            // The row's index becomes the fragment's selection and is saved in the session as the
            // rental car type before the listener is resolved, so the session is updated even when
            // no listener is found.
            SELECTED_CAR_POSITION = mPosition;
            sessionManager.setCarTypeRental(getSelectedCarPosition(PackageFragmentsCategory.this));

            // Without a listener, the activity serves as one if it implements
            // CarSelectionInterfaceCategory, and the reference is kept for later clicks; otherwise
            // the click ends here.
            if (carSelectionInterface == null) {
                if (getActivity() instanceof CarSelectionInterfaceCategory) {
                    carSelectionInterface = ((CarSelectionInterfaceCategory) getActivity())::onCarClick;
                } else {
                    return;
                }
            }

            // The branches send the vehicle's own ride_now and ride_later, with a literal 0 where
            // that field already is 0: ride_now 0 and ride_later 1 sends 0 and 1, and ride_now 1
            // and ride_later 0 sends 1 and 0.
            if(mVehicleBean.getRide_now()==0){
                getCarSelectionInterface(PackageFragmentsCategory.this).onCarClick(mVehicleBean.getMap_icon(), 0, mVehicleBean.getRide_later() ,mVehicleBean.getSurcharge(),""+mVehicleBean.getId(), ""+mPackageId, String.valueOf(mVehicleBean.getService_type_id()), SELECTED_PACKAGE_POSITION);

            }else{

                if(mVehicleBean.getRide_later()==0){
                    getCarSelectionInterface(PackageFragmentsCategory.this).onCarClick(mVehicleBean.getMap_icon(), mVehicleBean.getRide_now(), 0 ,mVehicleBean.getSurcharge(),""+mVehicleBean.getId(), ""+mPackageId, String.valueOf(mVehicleBean.getService_type_id()), SELECTED_PACKAGE_POSITION);
                }else{
                    getCarSelectionInterface(PackageFragmentsCategory.this).onCarClick(mVehicleBean.getMap_icon(), mVehicleBean.getRide_now(), mVehicleBean.getRide_later() ,mVehicleBean.getSurcharge(),""+mVehicleBean.getId(), ""+mPackageId, String.valueOf(mVehicleBean.getService_type_id()), SELECTED_PACKAGE_POSITION);

                }

            }

        }

        @Resolve
        public void setdata() {
            Log.e("##############pppp","@@@@@@@@@@@@@@@@@");

            // Glide loads the vehicle image using the context passed to the constructor.
            Glide.with(fragemntContext).load(mVehicleBean.getVehicleTypeImage()).into(carImage);

            // The box follows the fragment's selected index, and onClick does not rebind, so the
            // box moves only when the list is bound again.
            if (getSelectedCarPosition(PackageFragmentsCategory.this) == mPosition) {

                selectedBox.setVisibility(View.VISIBLE);
            } else {

                selectedBox.setVisibility(View.GONE);

            }

            carName.setText(mVehicleBean.getVehicleTypeName() + "");
            // An empty ETA clears the text but leaves the view's visibility as it was, while an
            // empty fare hides its view.
            if(!mVehicleBean.getEta().equals("")){
                eta_view.setVisibility(View.VISIBLE);
                eta_view.setText(mVehicleBean.getEta() + "");
            }else{
                eta_view.setText("");
            }

            if(!mVehicleBean.getEstimate_fase().equals("")){
                est_fare_view.setVisibility(View.VISIBLE);
                est_fare_view.setText(""+mVehicleBean.getEstimate_fase());

            }
            else{
                est_fare_view.setVisibility(View.GONE);
                est_fare_view.setText("");
            }



            // Only the highlighted car runs the click handler on its bind, so the listener is told
            // of the car that shows the selection box.
            if (getSelectedCarPosition(PackageFragmentsCategory.this) == mPosition) {
                onClick();
            }
        }
    }

    /**
     * Static accessors take the fragment explicitly; the rows pass PackageFragmentsCategory.this.
     */
    public static int getSelectedCarPosition(PackageFragmentsCategory packageFragments) {
        return packageFragments.SELECTED_CAR_POSITION;
    }

    public static void setSelectedCarPosition(PackageFragmentsCategory packageFragments, int position) {
        packageFragments.SELECTED_CAR_POSITION = position;
    }

    public static CarSelectionInterface getCarSelectionInterface(PackageFragmentsCategory packageFragments) {
        return packageFragments.carSelectionInterface;
    }

}
