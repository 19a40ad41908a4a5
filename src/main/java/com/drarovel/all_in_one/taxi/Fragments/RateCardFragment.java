/*
 * Shows one vehicle type's rate card: its image, name and description, plus one row for each price
 * card value. The vehicle data comes only through the one-argument constructor. With the
 * no-argument constructor, or a null bean, the layout is returned unfilled. Each row is a
 * HolderrateCard added to a PlaceHolderView, which fills the row's text views from its price
 * entry.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.TestMo;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

public class RateCardFragment extends BaseFragment {

    @BindView(R.id.car_info)
    TextView carInfo;
    @BindView(R.id.place_holder)
    PlaceHolderView placeHolder;
    @BindView(R.id.car_image)
    CircleImageView carImage;
    @BindView(R.id.car_type_name)
    TextView carTypeName;

    /**
     * Set only by the constructor and read in onCreateView.
     */
    private TestMo.DataBean.VehicleTypeBean vehiclesBean;


    public RateCardFragment() {
    }

    public RateCardFragment(TestMo.DataBean.VehicleTypeBean vehiclesBean) {

        this.vehiclesBean = vehiclesBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_card_fragment, container, false);
        ButterKnife.bind(this, view);

        // Without a bean, the bound views keep whatever the layout defines.
        if (vehiclesBean == null) {
            return view;
        }

        Glide
                .with(this)
                .load("" + vehiclesBean.getVehicleTypeImage())
                .into(carImage);

        carTypeName.setText("" + vehiclesBean.getVehicleTypeName());
        carInfo.setText("" + vehiclesBean.getVehicleTypeDescription());


        // One row is added per price entry, in list order.
        for (int i = 0; i < vehiclesBean.getPrice_card_values().size(); i++) {
            placeHolder.addView(new HolderrateCard(vehiclesBean.getPrice_card_values().get(i)));
        }

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Row for one price entry, built from the rate_card_item layout; the placeholder library fills
     * the annotated views and then runs setData.
     */
    @Layout(R.layout.rate_card_item)
    public class HolderrateCard {

        TestMo.DataBean.VehicleTypeBean.PriceCardValuesBean priceCardValuesBean;
        @com.sam.placer.annotations.View(R.id.headline_text)
        TextView headlineText;
        @com.sam.placer.annotations.View(R.id.descriptive_txt)
        TextView descriptiveTxt;
        @com.sam.placer.annotations.View(R.id.value_txt)
        TextView valueTxt;

        public HolderrateCard(TestMo.DataBean.VehicleTypeBean.PriceCardValuesBean priceCardValuesBean) {

            this.priceCardValuesBean = priceCardValuesBean;
        }

        @Resolve
        private void setData() {
            // Each value is joined to an empty string so that non-text values can be shown.
            headlineText.setText(priceCardValuesBean.getPricing_parameter() + "");
            descriptiveTxt.setText(priceCardValuesBean.getDescription() + "");
            valueTxt.setText(priceCardValuesBean.getParameter_price() + "");

        }

    }
}
