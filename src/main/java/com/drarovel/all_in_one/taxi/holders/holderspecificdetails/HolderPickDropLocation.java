/*
 * Shows a trip's pickup and drop addresses from a location bean, each prefixed by two spaces. The
 * bean's separate flags decide whether each address is visible, independent of whether it has
 * text.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_pickdrop_layout)
public class HolderPickDropLocation {
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderPickdropLocationBean.DataBeanXX mData;
    public HolderPickDropLocation(ModelSpecificTripDetails.DataBeanXXXXXX.HolderPickdropLocationBean.DataBeanXX dataBeanX) {

        mData=dataBeanX;
    }

    @com.sam.placer.annotations.View(R.id.drop_address_txt)    TextView dropAddressTxt;
    @com.sam.placer.annotations.View(R.id.pick_address_txt)    TextView pickAddressTxt;


    @Resolve
    private void setData() {

        // Text is set even on views hidden below, and a null address shows as the text null after
        // the two-space prefix.
        pickAddressTxt.setText("  "+mData.getPick_text());
        dropAddressTxt.setText("  "+mData.getDrop_text());

     // The two flags are independent, so either address can be hidden alone.
     if (mData.isDrop_text_visibility())
     {
         dropAddressTxt.setVisibility(View.VISIBLE);
     }
     else {
         dropAddressTxt.setVisibility(View.GONE);
     }


        if (mData.isPick_text_visibility())
        {
            pickAddressTxt.setVisibility(View.VISIBLE);
        }
        else {
            pickAddressTxt.setVisibility(View.GONE);
        }

    }
}
