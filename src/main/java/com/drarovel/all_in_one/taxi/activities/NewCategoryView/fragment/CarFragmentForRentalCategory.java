/*
 * Shows the vehicles of one rental package as a horizontal, tappable list and reports the chosen
 * vehicle to a CarSelectionInterfaceCategory. onCreateView fills the PlaceHolderView with one
 * HolderCarItems row for each vehicle index. Each row's setdata draws the image and name, and
 * shows the highlight box only on the row whose adapter position matches SELECTED_CAR_POSITION. A
 * tap stores that position and refreshes the list so the highlight moves. It then passes the
 * vehicle's map image, id and service type id, plus the package position held in
 * HolderRentalPackagesCategory.SELECTED_POSITION, to the callback. The rows share the outer
 * fragment's data list, placeholder and selection field.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.util.List;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

public class CarFragmentForRentalCategory extends BaseFragment {


    @BindView(com.drarovel.all_in_one.R.id.placeholder)
    PlaceHolderView placeholder;
    /**
     * Vehicles of the shown package; null or empty keeps the list hidden. Only the two-argument
     * constructor sets it, so an instance made with the empty constructor shows nothing.
     */
    private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> data;
    /**
     * Set at the end of onCreateView, even when building the rows failed; only setUserVisibleHint
     * reads it.
     */
    private boolean IS_VIEW_CREATED = false ;
    private boolean IS_VIEW_VISIBLE = false ;
    private String TAG = "CarsFragment";
    private CarSelectionInterfaceCategory carSelectionInterface;
    /**
     * Starts at 0, so before any tap the first row is the highlighted one.
     */
    private int SELECTED_CAR_POSITION = 0;

    public CarFragmentForRentalCategory() {
    }

    public CarFragmentForRentalCategory( List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> data , CarSelectionInterfaceCategory carSelectionInterface ){
        this.data = data;
        this.carSelectionInterface = carSelectionInterface ;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        View v = layoutInflater.inflate(com.drarovel.all_in_one.R.layout.car_type_fragment, viewGroup, false);
        // Must run before placeholder is touched, because the binding is what assigns that field.
        ButterKnife.bind(this, v);
        try {

            if (data == null || data.size() == 0) {

                placeholder.setVisibility(View.GONE);
            } else {
                placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                for (int i = 0; i < data.size(); i++) {

                    // Each row gets the whole list and its own index, and later looks up its
                    // vehicle by that index rather than by adapter position.
                    placeholder.addView(new HolderCarItems(data, placeholder, i));

                }
                // Reserves 100 pixels per row, e.g. three vehicles give a minimum width of 300.
                placeholder.setMinimumWidth(placeholder.getViewResolverCount() * 100);

            }
        } catch (Exception e) {
            // Any failure while filling the list is shown to the user as a short toast with the
            // exception message and is also logged under TAG.
            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG + "");
        }
        IS_VIEW_CREATED = true ;
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        IS_VIEW_VISIBLE = isVisibleToUser ;
        // Only logs, and only when the fragment becomes visible after its view exists.
        if(this.IS_VIEW_VISIBLE){
            if(this.IS_VIEW_CREATED){
                DrarovelLog.logD("############" , "set first item as selected in placeholder " );
            }

            if (data != null && data.size() != 0) {

            }
        }
    }


    @Layout(R.layout.holder_car_item)
    public class HolderCarItems {

        /**
         * Index into vehiclesBean given at construction; it picks the vehicle whose data the row
         * shows and sends.
         */
        int position;
        /**
         * Adapter position filled in by PlaceHolderView, used for selection and highlight; rows
         * are added in index order, so it starts equal to position.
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
        CardView selectedBox;

        private PlaceHolderView mPlaceHolderView;
        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> vehiclesBean;

        public HolderCarItems(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> vehiclesBean, PlaceHolderView mPlaceHolderView, int position) {
            this.vehiclesBean = vehiclesBean;
            this.mPlaceHolderView = mPlaceHolderView;
            this.position = position;

        }

        /**
         * Reports the tapped car with the shown package page as its package position. The
         * package's vehicles carry no ride flags or surcharge, so both ride buttons stay offered
         * and the surcharge goes empty.
         */
        @Click(com.drarovel.all_in_one.R.id.placeholder)
        private void onClick() {
            // Stores mPosition, not position, because setdata compares the selection against
            // mPosition.
            setSelectedCarPosition(mPosition);
            // Rebinds every row so setdata runs again, hiding the old highlight and showing it on
            // the tapped row.
            placeholder.refresh();
            carSelectionInterface.onCarClick(vehiclesBean.get(position).getVehicleTypeMapImage(), 1, 1, "",
                    "" + vehiclesBean.get(position).getId(), "", String.valueOf(vehiclesBean.get(position).getService_type_id()), HolderRentalPackagesCategory.SELECTED_POSITION);
        }

        @Resolve
        private void setdata() {


            // Exactly one row is highlighted: the one whose adapter position equals the stored
            // selection.
            if (getSelectedCarPosition() == mPosition) {
                selectedBox.setVisibility(View.VISIBLE);
            } else {
                selectedBox.setVisibility(View.GONE);

            }

            // The list shows the vehicle type image, while onClick sends the separate map image.
            Glide.with(getActivity()).load(vehiclesBean.get(position).getVehicleTypeImage()).into(carImage);
            carName.setText("" + vehiclesBean.get(position).getVehicleTypeName());
        }
    }

    private int getSelectedCarPosition() {

        return SELECTED_CAR_POSITION;
    }


    private void setSelectedCarPosition(int mPosition) {

        this.SELECTED_CAR_POSITION = mPosition;
    }


}
