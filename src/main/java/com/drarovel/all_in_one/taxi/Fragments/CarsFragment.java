/*
 * Shows a horizontal list of vehicle types and reports the one the user taps to a callback. The
 * list and the callback come in through the two-argument constructor. onCreateView binds the
 * layout and, when the list has items, adds one HolderCarItems per vehicle to the PlaceHolderView.
 * Each holder draws its vehicle in its resolve step. A tap stores the holder's position and the
 * vehicle's service type in SessionManager, refreshes the list and passes the vehicle's fields to
 * the CarSelectionInterface. The holders share the highlight state through the car type saved in
 * SessionManager, which each holder reads back when it draws.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.util.List;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;

public class CarsFragment extends BaseFragment {
    /**
     * Becomes true at the end of onCreateView; together with IS_VIEW_VISIBLE it controls whether
     * setUserVisibleHint logs.
     */
    private boolean IS_VIEW_CREATED= false;
    private boolean IS_VIEW_VISIBLE= false;
    private String TAG= "CarsFragment";
    SessionManager sessionManager;
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    /**
     * Written by a holder's click with that holder's position before the value is saved through
     * setCarType.
     */
    private int SELECTED_CAR_POSITION=0;
    /**
     * Set only by the two-argument constructor; with the no-argument constructor it stays null and
     * the list is hidden.
     */
    private List<ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.VehiclesBean> data ;
    private CarSelectionInterface carSelectionInterface;

    int lastCarIndex = 0;

    public CarsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_type_fragment, container, false);
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getActivity());

        // Any exception while filling the list sends the user to the splash screen with the task
        // cleared and finishes the current activity.
        try {
            // a null or empty list hides the list
            if (data == null || data.isEmpty()) {
                placeholder.setVisibility(View.GONE);
            } else {
                // Empties the list and notifies its adapter before the horizontal, non-reversed
                // layout manager is set and the vehicles are added.
                placeholder.removeAllViews();
                placeholder.refresh();
                placeholder.getAdapter().notifyDataSetChanged();
                placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                setDataInsidePlaceHolderForCar(data);
            }
        }catch (Exception e)
        {
            startActivity(new Intent(getActivity(), MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            getActivity().finish();
        }

        IS_VIEW_CREATED=true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adds holders in list order, so holder position i shows data index i; the minimum width is
     * the view resolver count times 100, for example 4 vehicles gives 400 pixels.
     */
    public void setDataInsidePlaceHolderForCar(List<ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.VehiclesBean> data)
    {
        for (int i = 0; i < data.size(); i++)
        {
        placeholder.addView(new HolderCarItems(data.get(i),placeholder));

        }
        placeholder.setMinimumWidth(placeholder.getViewResolverCount()*100);

    }

    /**
     * Only logs when the page is both visible and created; the selection is not changed here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.IS_VIEW_VISIBLE=isVisibleToUser;
        if(IS_VIEW_VISIBLE && IS_VIEW_CREATED )
        {
            DrarovelLog.logD("############","set first item as selected in placeholder ");
        }
    }
    /**
     * Draws one vehicle and handles its tap; it builds its own SessionManager from the fragment's
     * activity when it is constructed.
     */
    @Layout(R.layout.holder_car_new_sample)
    public class HolderCarItems {

        /**
         * Filled in by the PlaceHolderView and compared with the stored car type when the holder
         * draws.
         */
        @Position
        int mPosition;

        @com.sam.placer.annotations.View(R.id.car_name)
        TextView carName;
        @com.sam.placer.annotations.View(R.id.car_image)
        ImageView carImage;
        @com.sam.placer.annotations.View(R.id.car_highligt)
        TextView carHighligt;
        @com.sam.placer.annotations.View(R.id.eta_view)
        TextView eta_view;
        @com.sam.placer.annotations.View(R.id.est_fare_view)
        TextView est_fare_view;
        @com.sam.placer.annotations.View(R.id.selected_box)
        LinearLayout selectedBox;

        private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.VehiclesBean vehiclesBean;
        private PlaceHolderView mPlaceHolderView;

        SessionManager sessionManager;

        public HolderCarItems(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.VehiclesBean vehiclesBean, PlaceHolderView mPlaceHolderView) {
            this.vehiclesBean = vehiclesBean;
            this.mPlaceHolderView = mPlaceHolderView;
            sessionManager = new SessionManager(getActivity());
        }

        @Click(R.id.card_view)
        private void onClick()
        {
            // For service type 4 the stored car type is left unchanged; for example, tapping
            // position 2 with service type 1 stores 2, while the same tap with service type 4
            // keeps the earlier value.
            SELECTED_CAR_POSITION=mPosition;

            if(vehiclesBean.getService_type_id()!=4)
            {
                sessionManager.setCarType(SELECTED_CAR_POSITION);
            }

            placeholder.refresh();

            if(vehiclesBean!=null)
            {
                sessionManager.setServiceTypeId(vehiclesBean.getService_type_id());
                // This list has no packages, so the package id is passed as an empty string and
                // the package position as 0.
                carSelectionInterface.onCarClick(vehiclesBean.getMap_icon(),vehiclesBean.getRide_now(),vehiclesBean.getRide_later(),vehiclesBean.getSurcharge()
                        ,vehiclesBean.getId()+"","",String.valueOf(vehiclesBean.getService_type_id()),0);
            }
        }

        @Resolve
        private void setdata()
        {
            // Highlighted when its position matches the stored car type; a vehicle of service type
            // 4 is always highlighted.
            if(sessionManager.getCartYpe()==mPosition|| vehiclesBean.getService_type_id()==4){
                selectedBox.setVisibility(View.VISIBLE);
            }else {
                selectedBox.setVisibility(View.GONE);
            }

            Glide.with(getActivity()).load(vehiclesBean.getVehicleTypeImage()).into(carImage);
            carName.setText(vehiclesBean.getVehicleTypeName()+"");

            // An empty ETA only clears the text and leaves the visibility as it is, while an empty
            // fare also hides its view.
            if(!vehiclesBean.getEta().equals("")){
                eta_view.setVisibility(View.VISIBLE);
                eta_view.setText(vehiclesBean.getEta()+"");
            }else {
                eta_view.setText("");
            }

            if(!vehiclesBean.getEstimate_fare().equals("")){
                est_fare_view.setVisibility(View.VISIBLE);
                est_fare_view.setText(vehiclesBean.getEstimate_fare()+"");
            }else {
                est_fare_view.setText("");
                est_fare_view.setVisibility(View.GONE);
            }
        }


    }
    /**
     * Supplies the vehicles to show and the callback that receives taps.
     */
    public CarsFragment(List<ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.VehiclesBean> vehiclesBean, CarSelectionInterface carSelectionInterface)
    {
        this.data=vehiclesBean;
        this.carSelectionInterface=carSelectionInterface;
    }
}
