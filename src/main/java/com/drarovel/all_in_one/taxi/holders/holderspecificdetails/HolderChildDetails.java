/*
 * Pairs the family-member bean of a trip with the holder_child_details layout.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;

import com.sam.placer.annotations.Layout;

/**
 * Holder for the family-member card of a trip.
 */
@Layout(R.layout.holder_child_details)
public class HolderChildDetails {
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderFamilyMemberBean mData;

    public HolderChildDetails(ModelSpecificTripDetails.DataBeanXXXXXX.HolderFamilyMemberBean data) {
        mData = data;
    }
}
