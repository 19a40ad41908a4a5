/*
 * Pairs the metering bean of a trip with the holder_metering_layout layout.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;

import com.sam.placer.annotations.Layout;

/**
 * Holder for the trip's metering card.
 */
@Layout(R.layout.holder_metering_layout)
public class HolderMetering {
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderMeteringBean mData;

    public HolderMetering(ModelSpecificTripDetails.DataBeanXXXXXX.HolderMeteringBean data) {
        mData = data;
    }
}
