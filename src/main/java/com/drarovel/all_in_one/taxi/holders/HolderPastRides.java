/*
 * Shows one past ride as a list row and opens its trip details on tap. Views are declared with
 * ButterKnife @BindView and filled by HolderPastRides_ViewBinding, while @Resolve and @Click come
 * from the placer annotations. The resolve step first sets pick and drop visibility, then copies
 * the texts and the circular image from the booking bean. For the row built with is_last true, it
 * then calls the OnBottomReachedListener. A tap starts SpecificTripDetailsActivity with the
 * booking id as a string extra.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;
import com.drarovel.all_in_one.taxi.models.ModelFragmentPastRides;
import com.bumptech.glide.Glide;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_past_ride_layout)
public class HolderPastRides {
    @BindView(R.id.circular_image)
    ImageView circularImage;

    @BindView(R.id.highlighted_text)
    TextView highlightedText;

    @BindView(R.id.highlighted_small_text)
    TextView highlightedSmallText;

    @BindView(R.id.map_image)
    ImageView mapImage;

    @BindView(R.id.pick_text)
    TextView pickText;

    @BindView(R.id.drop_text)
    TextView dropText;

    @BindView(R.id.value_text)
    TextView valueText;

    @BindView(R.id.iv_ham_burger_icon)
    ImageView iv_ham_burger_icon;

    @BindView(R.id.iv_red_icon)
    ImageView iv_red_icon;

    @BindView(R.id.payment_method)
    TextView payment_method;

    @BindView(R.id.tvServicePackage)
    TextView tvServicePackage;

    @BindView(R.id.hightlighted_right_text)
    TextView hightlightedRightText;

    ModelFragmentPastRides.DataBean.BookingDataBean mData;
    private Context context;
    private OnBottomReachedListener onBottomReachedListener;

    /**
     * Fixed at construction; the caller chooses which row triggers onBottomReached.
     */
    private Boolean IS_LAST = false;

    public HolderPastRides(Context context, ModelFragmentPastRides.DataBean.BookingDataBean dataBean, boolean is_last, OnBottomReachedListener onBottomReachedListener) {

        this.context = context;
        this.mData = dataBean;
        IS_LAST = is_last;
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Resolve
    private void SetDataAccordingly() {

        // Order matters when something fails. An exception in setVisibility (a null bean, say)
        // skips setData and the bottom-reached call, and an exception from setData's last line
        // also skips that call. Either failure is only logged.
        try {
            setVisibility();
            setData();

            if (IS_LAST) {
                onBottomReachedListener.onBottomReached();
            }
        } catch (Exception ex) {
            ErrorLogger2.logException(ex, new StringBuilder(""), "HolderActiveRide");
        }
    }

    /*
     ************************************************** Visible Fields ***************************************************

    */
    private void setData() throws Exception {
        // Each block swallows its own errors. A failed text stops the remaining texts but not the
        // image load, and a failed image load does not stop tvServicePackage.
        try {
            highlightedText.setText("" + mData.getHighlighted_text());
            highlightedSmallText.setText("" + mData.getHighlighted_small_text());
            pickText.setText("" + mData.getPick_text());
            dropText.setText("" + mData.getDrop_location());
            valueText.setText("" + mData.getValue_text());
            hightlightedRightText.setText("" + mData.getStatus_text());
        } catch (Exception e) {
        }
        try {
            Glide.with(context).load("" + mData.getCircular_image()).into(circularImage);
        } catch (Exception e) {
        }
        // This line sits outside both try blocks, so a failure here propagates to
        // SetDataAccordingly.
        tvServicePackage.setText(""+mData.getVehicle_type());
    }

    private void setVisibility() throws Exception {

        if (mData.isDrop_visibility()) {
            dropText.setVisibility(View.VISIBLE);
        } else
            dropText.setVisibility(View.GONE);

        if (mData.isPick_visibility()) {
            pickText.setVisibility(View.VISIBLE);
        } else
            pickText.setVisibility(View.GONE);
    }

    @Click(R.id.root)
    public void setRootClick()
    {
        // A null booking id is sent as the string "null".
        context.startActivity(new Intent(context, SpecificTripDetailsActivity.class).putExtra("BOOKING_ID", ""+ mData.getBooking_id()));
    }


    public interface OnBottomReachedListener {
        void onBottomReached();
    }
}
