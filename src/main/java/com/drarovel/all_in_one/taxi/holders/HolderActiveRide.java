/*
 * Binds one booking record into a ride card layout. The constructor stores the context and the
 * booking. The @Resolve method first shows or hides the driver block and the pick and drop
 * addresses, then fills in the texts, colors, driver image and rating. A click on the bound view
 * opens the trip details screen for the booking.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;
import com.drarovel.all_in_one.taxi.models.ModelFragmentActiveRideds;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_active_ride)
public class HolderActiveRide {

    /**
     * Booking record given at construction. Every text, color, visibility flag and the booking id
     * are read from it.
     */
    private ModelFragmentActiveRideds.DataBean.BookingDataBean mData;
    private Context context;


    @com.sam.placer.annotations.View(R.id.highlighted_text)
    TextView highlightedText;
    @com.sam.placer.annotations.View(R.id.small_text)
    TextView smallText;
    @com.sam.placer.annotations.View(R.id.value_text)
    TextView valueText;

    @com.sam.placer.annotations.View(R.id.pick_address_txt)
    TextView pickAddressTxt;
    @com.sam.placer.annotations.View(R.id.est_fare)
    TextView est_fare;

    @com.sam.placer.annotations.View(R.id.drop_address_txt)
    TextView dropAddressTxt;

    @com.sam.placer.annotations.View(R.id.status_text)
    TextView statusText;

    @com.sam.placer.annotations.View(R.id.driver_layout)
    LinearLayout driverLayout;

    @com.sam.placer.annotations.View(R.id.driver_image)
    CircleImageView driverImage;

    @com.sam.placer.annotations.View(R.id.driver_name)
    TextView driverName;

    @com.sam.placer.annotations.View(R.id.ratingBar)
    RatingBar ratingBar;

    @com.sam.placer.annotations.View(R.id.rating_text)
    TextView ratingText;


    public HolderActiveRide(Context context, ModelFragmentActiveRideds.DataBean.BookingDataBean mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Visibility is set before data, so the layout is already shaped if filling fails. An
     * exception from setVisibility, such as a null booking, lands in this catch and is logged
     * under the class name. setData catches its own.
     */
    @Resolve
    private void SetDataAccordingly() {
        try {
            setVisibility();
            setData();
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder(""), "HolderActiveRide");
        }
    }


    private void setData() throws Exception {
        try{
        // Prefixing with "" turns a null field into the text "null" instead of throwing.
        highlightedText.setText("" + mData.getHighlighted_text());
        try {
            // A null color makes equals throw, and an unparseable one makes parseColor throw. The
            // empty catch absorbs both, so the text keeps its layout color.
            if (!mData.getHighlighted_left_text_color().equals("")) {
                highlightedText.setTextColor(Color.parseColor("" + mData.getHighlighted_left_text_color()));
            }
        } catch (Exception e) {
        }

        smallText.setText("" + mData.getSmall_text());
        valueText.setText("" + mData.getValue_text());
        // The value color is stored without a leading hash, since one is added here: "FF0000"
        // becomes "#FF0000". A bad value throws to the outer catch, which skips every field set
        // below it.
        valueText.setTextColor(Color.parseColor("#" + mData.getValue_color()));

        pickAddressTxt.setText("" + mData.getPick_text());
        est_fare.setText("" + mData.getEstimate_bill());

        dropAddressTxt.setText("" + mData.getDrop_location());

        statusText.setText("" + mData.getStatus_text());
        // Same hash rule as the value color. If this fails, the driver image, name and rating stay
        // unset.
        statusText.setTextColor(Color.parseColor("#" + mData.getStatus_color()));

        // The driver fields have their own catch. For example, "4.5" gives four and a half stars.
        // A null rating becomes "null", throws NumberFormatException, and leaves ratingText
        // unchanged.
        try {
            Glide.with(context)
                    .load("" + mData.getDriver_image())
                    .into(driverImage);

            driverName.setText("" + mData.getDriver_name());

            ratingBar.setRating(Float.parseFloat("" + mData.getDriver_rating()));
            ratingText.setText("" + mData.getDriver_rating());
        } catch (Exception e) {
            com.drarovel.all_in_one.common.Log.e("Exception", "" + e.getMessage());
        }
        }catch (Exception e){
            com.drarovel.all_in_one.common.Log.e("Exception", "" + e.getMessage());
        }
    }

    /**
     * Each flag picks VISIBLE or GONE. GONE also removes the view's space from the card.
     */
    private void setVisibility() throws Exception {

        if (mData.isDriver_block_visibility()) {
            driverLayout.setVisibility(View.VISIBLE);
        } else {
            driverLayout.setVisibility(View.GONE);
        }

        if (mData.isDrop_visibility()) {
            dropAddressTxt.setVisibility(View.VISIBLE);
        } else {
            dropAddressTxt.setVisibility(View.GONE);
        }

        if (mData.isPick_visibility()) {
            pickAddressTxt.setVisibility(View.VISIBLE);
        } else {
            pickAddressTxt.setVisibility(View.GONE);
        }

    }


    /**
     * Starts SpecificTripDetailsActivity with the booking id as a string extra under BOOKING_ID. A
     * null id is sent as "null".
     */
    @Click(2131429757)
    public void setRootClick() {
        context.startActivity(new Intent(context, SpecificTripDetailsActivity.class)
                .putExtra("BOOKING_ID", "" + mData.getBooking_id()));
    }
}
