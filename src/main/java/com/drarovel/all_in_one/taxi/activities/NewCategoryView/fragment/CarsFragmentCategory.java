/*
 * Shows a category's vehicles as a horizontal, tappable list, keeps the chosen one in
 * SessionManager and reports it to a CarSelectionInterface. onCreateView builds the rows through
 * setDataInsidePlaceHolderForCar, one HolderCarItems per vehicle, each holding its own vehicle
 * object and SessionManager. A tap saves the row position as SELECTED_CAR_POSITION and as both the
 * car type and the rental car type in the session, then refreshes the list. It also stores the
 * service type id and sends the vehicle's map icon, ride-now and ride-later values, surcharge, id
 * and service type id to the callback. Each row's setdata draws the image, name, ETA and estimated
 * fare, and highlights rows by the stored car type.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.ModelViewServcesAndCarsCategory;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.util.List;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

public class CarsFragmentCategory extends BaseFragment
{

    @BindView(com.drarovel.all_in_one.R.id.placeholder)
    PlaceHolderView placeholder;
    /**
     * Vehicles to show; null or empty hides the list. Only the two-argument constructor sets it.
     */
    private List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean> data;
    private boolean IS_VIEW_CREATED = false ;
    private boolean IS_VIEW_VISIBLE = false ;
    private String TAG = "CarsFragment";
    private CarSelectionInterface carSelectionInterface;
    private int SELECTED_CAR_POSITION = 0;
    SessionManager sessionManager;
    int carIndex = 0 ;

    public CarsFragmentCategory() {
    }

    public CarsFragmentCategory(List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean> data , CarSelectionInterface carSelectionInterface ){
        this.data = data;
        this.carSelectionInterface = carSelectionInterface ;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle)
    {
        View v = layoutInflater.inflate(com.drarovel.all_in_one.R.layout.car_type_fragment, viewGroup, false);
        ButterKnife.bind(this, v);

        // Created once per view; the rows create their own SessionManager instances rather than
        // using this one.
        sessionManager = new SessionManager(getActivity());
        try {

            if (data == null || data.size() == 0) {

                placeholder.setVisibility(View.GONE);
            } else
            {
                placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

                setDataInsidePlaceHolderForCar(data);

            }
        } catch (Exception e) {

            // Any failure while building the rows opens MultiServiceSplashScreen and finishes the
            // current activity instead of showing the error.
            startActivity(new Intent(getActivity(), MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            getActivity().finish();
        }
        // Set even after the failure path above; only setUserVisibleHint reads it.
        IS_VIEW_CREATED = true ;
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Appends one row per vehicle in list order, so calling it again adds rows after the existing
     * ones instead of replacing them.
     */
    public void setDataInsidePlaceHolderForCar(List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean> vehiclesBeanList)
    {

        for (int i = 0; i < vehiclesBeanList.size(); i++) {
            placeholder.addView(new HolderCarItems(vehiclesBeanList.get(i), placeholder));

        }
        // Allows 100 pixels for every row now in the view, e.g. four vehicles give 400.
        placeholder.setMinimumWidth(placeholder.getViewResolverCount() * 100);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        IS_VIEW_VISIBLE = isVisibleToUser ;
        // Only logs, and only once the view exists.
        if(this.IS_VIEW_VISIBLE){
            if(this.IS_VIEW_CREATED)
            {
                DrarovelLog.logD("############" , "set first item as selected in placeholder " );

            }
        }

    }


    @Layout(R.layout.holder_car_new_sample)
    public class HolderCarItems
    {

        /**
         * Adapter position; setdata compares it with the car type stored in the session.
         */
        @Position
        int mPosition;

        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.car_image)
        ImageView carImage;

        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.est_fare_view)
        TextView est_fare_view;


        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.eta_view)
        TextView eta_view;


        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.car_name)
        TextView carName;

        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.car_highligt)
        TextView carHighligt;

        @com.sam.placer.annotations.View(com.drarovel.all_in_one.R.id.selected_box)
        LinearLayout selectedBox;

        SessionManager sessionManager;
        private PlaceHolderView mPlaceHolderView;
        private ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean vehiclesBean;




        public HolderCarItems(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean vehiclesBeans, PlaceHolderView mPlaceHolderView ) {
            this.vehiclesBean = vehiclesBeans;
            this.mPlaceHolderView = mPlaceHolderView;
            // Reads the fragment's activity at construction, so holders must be built while the
            // fragment is attached.
            sessionManager = new SessionManager(getActivity());





        }



        @SuppressLint("NewApi")
        @Click(com.drarovel.all_in_one.R.id.placeholder)
        private void onClick() {
            // The same position goes to the field and to both session car-type slots, so setdata,
            // which reads the session, and getSelectedCarPosition agree after a tap.
            setSelectedCarPosition(mPosition);
            sessionManager.setCarType(getSelectedCarPosition());
            sessionManager.setCarTypeRental(getSelectedCarPosition());
            // The refresh runs before the null check, so every row rebinds and the highlight moves
            // even when vehiclesBean is null.
            placeholder.refresh();
            // A null vehicle still records the selection above but skips the service type id and
            // the callback.
            if (vehiclesBean != null) {
                sessionManager.setServiceTypeId(vehiclesBean.getService_type_id());
                // The last argument is 0 here, whereas the rental list sends the package position.
                getCarSelectionInterface().onCarClick(vehiclesBean.getMap_icon(), vehiclesBean.getRide_now(), vehiclesBean.getRide_later(), vehiclesBean.getSurcharge(), "" + vehiclesBean.getId(), "", String.valueOf(vehiclesBean.getService_type_id()), 0);
            }


        }
        @SuppressLint("NewApi")
        @Resolve
        private void setdata()
        {


            // A row is highlighted when its position equals the stored car type, or whenever its
            // vehicle has service type id 4, so several rows can light at once. E.g. stored type 0
            // and a type-4 vehicle at position 2 light both rows 0 and 2.
            if (sessionManager.getCartYpe() == mPosition || vehiclesBean.getService_type_id() == 4) {
                selectedBox.setVisibility(View.VISIBLE);
            } else {
                selectedBox.setVisibility(View.GONE);
            }


            Glide.with(getActivity()).load(vehiclesBean.getVehicleTypeImage()).into(carImage);
            carName.setText("" + vehiclesBean.getVehicleTypeName());

            // getEta() must not return null, since equals is called on it. An empty ETA clears the
            // text but leaves its visibility as the layout set it.
            if(!vehiclesBean.getEta().equals("")){
                eta_view.setVisibility(View.VISIBLE);
                eta_view.setText(""+vehiclesBean.getEta());
            }
            else {
                eta_view.setText("");
            }

            // An empty estimated fare clears the text and hides the view, unlike the ETA view.
            if(!vehiclesBean.getEstimate_fare().equals("")){
                est_fare_view.setVisibility(View.VISIBLE);
                est_fare_view.setText(""+vehiclesBean.getEstimate_fare());
            }
            else {
                est_fare_view.setText("");
                est_fare_view.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Only onClick reads this, right after setting it; setdata reads the session value instead.
     */
    private int getSelectedCarPosition() {

        return SELECTED_CAR_POSITION;
    }

    private CarSelectionInterface getCarSelectionInterface() {
        return carSelectionInterface;
    }

    private void setSelectedCarPosition(int mPosition) {

        this.SELECTED_CAR_POSITION = mPosition;

    }


}
