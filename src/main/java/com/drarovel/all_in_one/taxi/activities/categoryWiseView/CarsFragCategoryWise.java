/*
 * Shows one category's vehicles as a horizontal list and reports which vehicle the user taps. The
 * vehicle list and the callback come in through the two-argument constructor. onCreateView binds
 * the placeholder view and adds one HolderCarItems per vehicle, or hides the list when there are
 * none. Every item reads the shared SELECTED_CAR_POSITION when it draws, to show or hide its
 * selection box. A tap updates that position, refreshes the list and passes the vehicle's ids to
 * the callback. The no-argument constructor leaves data null, so the list is hidden.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.util.List;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import unnamed.ErrorLogger2;

public class CarsFragCategoryWise extends BaseFragment {
    /**
     * Set true only at the end of onCreateView; setUserVisibleHint reads it only to decide whether
     * to log.
     */
    private boolean IS_VIEW_CREATED = false;
    private boolean IS_VIEW_VISIBLE = false;
    private String TAG= "CarsFragment";

    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;

    private CarSelectionInterface carSelectionInterface;
    /**
     * Shared by every item; it starts at 0, so the first vehicle shows as selected before any tap.
     */
    private int SELECTED_CAR_POSITION = 0;


    private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean.VehicleBean> data;

    public CarsFragCategoryWise() {
    }

    public CarsFragCategoryWise(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean.VehicleBean> data, CarSelectionInterface carSelectionInterface) {
        this.data = data;
        this.carSelectionInterface = carSelectionInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.car_type_fragment, container, false);
        ButterKnife.bind(this, v);




        try {
            // A null or empty list hides the placeholder instead of showing an empty strip.
            if (data != null && data.size() != 0) {


                placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                for (int i = 0; i < data.size(); i++) {
                    // Each holder gets the whole list plus its own index i, and it reads its
                    // vehicle by that index.
                    placeholder.addView(new HolderCarItems(data, placeholder, i));
                }
                // Reserves 100 pixels per added item; for 3 vehicles the minimum width is 300.
                placeholder.setMinimumWidth(placeholder.getViewResolverCount() * 100);
            } else {
                placeholder.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure during setup becomes a short toast and a log entry; the view is still
            // returned and IS_VIEW_CREATED is still set.
            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
        }



        IS_VIEW_CREATED = true;
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the pager's visibility hint; when visible after the view exists, the only effect
        // is a debug log line.
        IS_VIEW_VISIBLE = isVisibleToUser;
        if (IS_VIEW_VISIBLE) {
            if (IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder ");

            }

            if (data != null) {
                int sizeofVehicles = data.size();
                if (sizeofVehicles != 0) {

                }
            }

        }
    }


    /**
     * A non-static inner class, so it reads the fragment's placeholder, SELECTED_CAR_POSITION and
     * carSelectionInterface directly.
     */
    @Layout(R.layout.holder_car_item)
    public class HolderCarItems {

        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean.VehicleBean> vehiclesBean;
        private PlaceHolderView mPlaceHolderView;
        /**
         * The index passed in by the fragment is used for data lookups, while the selection check
         * compares the library-injected mPosition.
         */
        int position;

        public HolderCarItems(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean.VehicleBean> data, PlaceHolderView placeHolderView, int pos) {
            vehiclesBean = data;
            mPlaceHolderView = placeHolderView;
            position = pos;

        }

        @Position
        int mPosition;

        @com.sam.placer.annotations.View(R.id.car_image)
        ImageView carImage;
        @com.sam.placer.annotations.View(R.id.car_name)
        TextView carName;
        @com.sam.placer.annotations.View(R.id.est_fare_view)
        TextView est_fare_view;
        @com.sam.placer.annotations.View(R.id.eta_view)
        TextView eta_view;
        @com.sam.placer.annotations.View(R.id.car_highligt)
        TextView carHighligt;
        @com.sam.placer.annotations.View(R.id.selected_box)
        LinearLayout selectedBox;


        @Click(R.id.car_highligt)
        private void onClick() {
            // Records the tapped item as the single selected one and reports its vehicle. This list
            // carries no ride flags, surcharge or package, so both ride buttons stay offered, the
            // surcharge and package id go empty and the package position goes as 0.
            SELECTED_CAR_POSITION = mPosition;
            // A refresh makes every item run setdata again, so the old item hides its box and the
            // tapped one shows it.
            placeholder.refresh();
            carSelectionInterface.onCarClick(vehiclesBean.get(position).getVehicleTypeMapImage(), 1, 1, "",
                    "" + vehiclesBean.get(position).getId(), "", String.valueOf(vehiclesBean.get(position).getService_type_id()), 0);
        }

       @Resolve
        private void setdata() {
            // With SELECTED_CAR_POSITION at 2 after a tap, item 2 shows its box and items 0, 1 and
            // 3 hide theirs.
            if (SELECTED_CAR_POSITION == mPosition) {
                selectedBox.setVisibility(View.VISIBLE);
            } else {
                selectedBox.setVisibility(View.GONE);
            }

            // Glide loads the vehicle image into carImage, with the load tied to the fragment's
            // activity.
            Glide.with(getActivity()).load(vehiclesBean.get(position).getVehicleTypeImage()).into(carImage);
            carName.setText("" + vehiclesBean.get(position).getVehicleTypeName());



        }


    }


}
