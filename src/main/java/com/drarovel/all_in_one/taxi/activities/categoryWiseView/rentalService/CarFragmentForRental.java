/*
 * Shows one rental package's vehicles as a horizontal row of cards and reports the tapped vehicle
 * to a CarSelectionInterface. The fragment is built with the vehicle list and the listener, and
 * onCreateView adds one HolderCarItems per vehicle to the PlaceHolderView. The library then
 * resolves each holder's views and calls its setdata, which shows the selection box only on the
 * card whose position equals SELECTED_CAR_POSITION. A tap updates that shared field, refreshes the
 * list so every card resolves again, and forwards the vehicle to the listener.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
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

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;

public class CarFragmentForRental extends BaseFragment {
    private boolean IS_VIEW_CREATED = false;
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    private boolean IS_VIEW_VISIBLE = false;
    private CarSelectionInterface carSelectionInterface;
    private String TAG = "CarsFragment";
    private java.util.List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> data;
    /**
     * Starts at 0 so the first card is drawn as selected. Every holder of this fragment reads and
     * writes this one field through its outer instance, so each package page keeps its own
     * selection.
     */
    private int SELECTED_CAR_POSITION = 0;

    /**
     * Android uses this no-argument constructor when it recreates the fragment, and then data
     * stays null and the row is hidden.
     */
    public CarFragmentForRental() {
    }

    public CarFragmentForRental(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> data,
                                CarSelectionInterface carSelectionInterface) {
        this.data = data;
        this.carSelectionInterface = carSelectionInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.car_type_fragment, container, false);
        ButterKnife.bind(this, root);
        try {
            // A null or empty vehicle list hides the row instead of showing an empty strip.
            if (this.data != null && data.size() != 0) {
                placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                for (int i = 0; i < data.size(); i++) {
                    // Each holder gets the whole list plus its own index. The library sets
                    // mPosition separately, and because holders are added in order, the two
                    // normally match.
                    placeholder.addView(new HolderCarItems(data, placeholder, i));
                }
                // The minimum width is 100 pixels per added card, so three vehicles give a minimum
                // width of 300.
                placeholder.setMinimumWidth(placeholder.getViewResolverCount() * 100);
            } else {
                placeholder.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while filling the row is shown as a toast and logged, but the root view
            // is still returned and marked created.
            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            String tag = "" + TAG;
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), tag);

        }

        IS_VIEW_CREATED = true;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * FragmentPagerAdapter calls this as its pages become current or hidden, and the flag records
     * the latest value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        IS_VIEW_VISIBLE = isVisibleToUser;
        if (IS_VIEW_VISIBLE) {
            if (IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder ");
            }

            if (data != null) {
                if (data.size() != 0) {
                }
            }
        }
    }


    /**
     * Inner class, so each card can read and change the fragment's SELECTED_CAR_POSITION and
     * refresh its placeholder.
     */
    @Layout(R.layout.holder_car_item)
    public class HolderCarItems {
        @Position
        int mPosition;
        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> vehiclesBean;
        int vehicleIndex;
        private PlaceHolderView mPlaceHolderView;
        @com.sam.placer.annotations.View(R.id.selected_box)
        CardView selectedBox;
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

        public HolderCarItems(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> vehiclesBean,
                              PlaceHolderView mPlaceHolderView, int vehicleIndex) {
            this.vehiclesBean = vehiclesBean;
            this.mPlaceHolderView = mPlaceHolderView;
            this.vehicleIndex = vehicleIndex;
        }

        @Resolve
        private void setdata() {
            // The comparison uses the adapter position rather than vehicleIndex, and after a
            // refresh only the tapped card keeps its box visible.
            if (SELECTED_CAR_POSITION == mPosition) {
                selectedBox.setVisibility(View.VISIBLE);
            } else {
                selectedBox.setVisibility(View.GONE);
            }
            // Glide is bound to the fragment's activity, so this needs the fragment to be attached
            // when the card resolves.
            Glide.with(getActivity()).load(vehiclesBean.get(vehicleIndex).getVehicleTypeImage()).into(carImage);
            carName.setText(vehiclesBean.get(vehicleIndex).getVehicleTypeName() + "");
        }

        // Remember the tapped car, redraw the list so the selection box moves to it, and report the
        // car with the shown package page as its package position. The package's vehicles carry no
        // ride flags or surcharge, so both ride buttons stay offered and the surcharge goes empty.
        @Click(R.id.car_image)
        private void onClick() {
            SELECTED_CAR_POSITION = mPosition;
            placeholder.refresh();
            carSelectionInterface.onCarClick(vehiclesBean.get(vehicleIndex).getVehicleTypeMapImage(), 1, 1, "",
                    "" + vehiclesBean.get(vehicleIndex).getId(), "", String.valueOf(vehiclesBean.get(vehicleIndex).getService_type_id()), HolderRentalPackages.SELECTED_POSITION);
        }
    }

}
