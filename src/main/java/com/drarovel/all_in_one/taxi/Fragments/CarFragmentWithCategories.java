/*
 * Shows one category's services followed by its vehicles as a horizontal row of selectable cards
 * in a PlaceHolderView. onCreateView adds one HolderCarItems per entry, telling each card how many
 * services come first and what its own index is. When the library binds a card, setdata fills it
 * from the service or vehicle list and shows the selection box only on the card whose position
 * matches the fragment's stored selection. A click stores the new position through the static
 * accessors and refreshes the placeholder, so every card rebinds against it.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.taxi.models.ModelViewWithCategories;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;
import unnamed.ErrorLogger2;

public class CarFragmentWithCategories extends BaseFragment {


    @BindView(R.id.placeholder)
    com.sam.placer.PlaceHolderView placeholder;
    /**
     * Supplied only through the two-argument constructor. The empty constructor leaves it and
     * carSelectionInterface null, and onCreateView then hides the list.
     */
    ModelViewWithCategories.DataBean.CategoryBean categoryBean;


    private boolean IS_VIEW_CREATED = false;
    private boolean IS_VIEW_VISIBLE = false;
    private String TAG="CarsFragment";

    /**
     * Position of the selected card, starting at the first one; it is read and written only
     * through the static accessors below.
     */
    private int SELECTED_CAR_POSITION = 0;
    private CarSelectionInterface carSelectionInterface;
    int itemCounter=0;
    public CarFragmentWithCategories() {
    }

    public CarFragmentWithCategories(ModelViewWithCategories.DataBean.CategoryBean categoryBean, CarSelectionInterface carSelectionInterface) {
        this.categoryBean = categoryBean;
        this.carSelectionInterface = carSelectionInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_type_fragment, container, false);
        ButterKnife.bind(this, view);
        try {

            if (categoryBean != null) {
                placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

                // For example, 2 services and 3 vehicles give cPosition 5: indexes 0 and 1 become
                // service cards, and indexes 2 to 4 become vehicle cards 0 to 2.
                int aPosition = categoryBean.getService().size();
                int bPosition = categoryBean.getVehicle().size();
                int cPosition = aPosition + bPosition;
                for (int i = 0; i < cPosition; i++) {
                    placeholder.addView(new HolderCarItems(categoryBean, placeholder, aPosition, bPosition, cPosition, i, itemCounter));

                }

                // Reserves 100 pixels of width for each resolver the placeholder reports, so 5
                // cards ask for at least 500.
                placeholder.setMinimumWidth(placeholder.getViewResolverCount()*100);

            } else {
                placeholder.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // A failure while building the cards is shown as a toast and logged, and the view is
            // still returned and marked as created.
            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
        }
        IS_VIEW_CREATED = true;

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records whether the page is showing; here IS_VIEW_CREATED only gates a debug log.
        IS_VIEW_VISIBLE = isVisibleToUser;
        if (isVisibleToUser) {
            if (IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder "
                );
            }
            if (categoryBean != null) {
                int aPosition = categoryBean.getService().size();
                if (categoryBean.getService().size() == 0) {
                    categoryBean.getVehicle().size();
                }
            }

        }
    }

    @Layout(R.layout.holder_car_item)
    public class HolderCarItems {


        @com.sam.placer.annotations.View(R.id.car_image)
        ImageView carImage;
        @com.sam.placer.annotations.View(R.id.car_name)
        TextView carName;
        @com.sam.placer.annotations.View(R.id.eta_view)
        TextView eta_view;
        private PlaceHolderView mPlaceHolderView;
        private ModelViewWithCategories.DataBean.CategoryBean categoryBean;
        /**
         * aPosition is the number of services. An itemIndex below it picks a service, and any
         * index at or above it picks vehicle itemIndex minus aPosition. kPosition only feeds the
         * log.
         */
        int aPosition, bPosition, cPosition, itemIndex, kPosition;
        /**
         * Filled in by the library with the card's position in the placeholder and compared with
         * the stored selection.
         */
        @Position
        int mPosition;
        @com.sam.placer.annotations.View(R.id.car_highligt)
        TextView carHighligt;
        @com.sam.placer.annotations.View(R.id.est_fare_view)
        TextView est_fare_view;

        @com.sam.placer.annotations.View(R.id.selected_box)
        LinearLayout selectedBox;

        public HolderCarItems(ModelViewWithCategories.DataBean.CategoryBean categoryBean, PlaceHolderView mPlaceHolderView, int aPosition, int bPosition, int cPosition, int itemIndex,int kPosition) {
            this.categoryBean = categoryBean;
            this.mPlaceHolderView = mPlaceHolderView;
            this.aPosition = aPosition;
            this.bPosition = bPosition;
            this.cPosition = cPosition;
            this.itemIndex = itemIndex;
            this.kPosition=kPosition;
        }

        @Resolve
        private void setdata() {
            // Runs on every bind, including the rebinds that refresh triggers, so the box follows
            // the latest selection.
            if (CarFragmentWithCategories.getSelectedCarPosition(CarFragmentWithCategories.this) == mPosition) {
                selectedBox.setVisibility(View.VISIBLE);

            } else {
                selectedBox.setVisibility(View.GONE);
            }
            Log.e("aPosition", "" + aPosition);
            Log.e("bPosition", "" + bPosition);
            Log.e("cPosition", "" + cPosition);

            if (itemIndex < aPosition) {
                carName.setText("" + categoryBean.getService().get(itemIndex).getServiceName());
            } else {
                Log.e("*****kPosition", "" + kPosition);

                // Only vehicle cards load an image; service cards show just their name.
                Glide.with(getActivity())
                        .load(categoryBean.getVehicle().get(itemIndex - aPosition).getVehicleTypeImage()).into(carImage);

                carName.setText("" + categoryBean.getVehicle().get(itemIndex - aPosition).getVehicleTypeName());
                kPosition++;

            }
        }

        @Click(R.id.main_view)
        private void onClick() {
            // The refresh must come after the store so that the rebind sees the new position. The
            // logged id comes from the service list below aPosition and from the vehicle list at
            // or above it.
            CarFragmentWithCategories.setSelectedCarPosition(CarFragmentWithCategories.this, mPosition);
            placeholder.refresh();
            if(CarFragmentWithCategories.getSelectedCarPosition(CarFragmentWithCategories.this)<aPosition)
                Log.e("IDDDSERVICE",""+categoryBean.getService().get(CarFragmentWithCategories.getSelectedCarPosition(CarFragmentWithCategories.this)).getId());
            else
                Log.e("IDDDVEHICLE",""+categoryBean.getVehicle().get(CarFragmentWithCategories.getSelectedCarPosition(CarFragmentWithCategories.this) -aPosition).getId());

        }
    }

    /**
     * Static but acting on the given fragment, so the inner holder passes its enclosing instance.
     */
    public static void setSelectedCarPosition(CarFragmentWithCategories carsFragment, int selectedItemPosition) {
        carsFragment.SELECTED_CAR_POSITION = selectedItemPosition;
    }

    public static int getSelectedCarPosition(CarFragmentWithCategories carsFragment) {
        return carsFragment.SELECTED_CAR_POSITION;
    }
}
