/*
 * Shows a rider's active trips in a RecyclerView, one holder_active_ride row per BookingDataBean
 * in mData. The owner fills the list with addAll and empties it with removeAll, and both redraw
 * the whole list. On each bind, setVisibility first shows or hides the driver block, pick-up and
 * drop-off views from the bean's flags. Then setData copies text, colours, the driver photo and
 * the rating into the holder. A tap on a row passes the view and its position to the
 * ItemClickListener, which can then fetch the bean with getItem.
 */
package com.drarovel.all_in_one.taxi.activities.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.taxi.models.ModelFragmentActiveRideds;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger2;
import com.bumptech.glide.RequestBuilder;

public class TripActiveHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order; the list starts empty and only addAll and removeAll change it, so the
     * position RecyclerView passes indexes straight into it.
     */
    private List<ModelFragmentActiveRideds.DataBean.BookingDataBean> mData;
    private Context context;
    private LayoutInflater mInflater;
    private final static int ITEM = 1;


    /**
     * This is the same field that setClickListener replaces later; a null listener makes row taps
     * do nothing.
     */
    public TripActiveHistoryAdapter(Context context, ItemClickListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
        this.context = context;
        this.mClickListener=clickListener;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_active_ride, parent, false);
        return new TripViewHolder(view);
    }


    /**
     * Each of the three views gets an explicit VISIBLE or GONE on every bind, because a recycled
     * holder keeps whatever state its previous row left.
     */
    private void setVisibility(TripViewHolder holder, int position) {
        if (this.mData.get(position).isDriver_block_visibility()) {
            holder.driverLayout.setVisibility(View.VISIBLE);
        } else {
            holder.driverLayout.setVisibility(View.GONE);
        }


        if (this.mData.get(position).isDrop_visibility()) {
            holder.dropAddressTxt.setVisibility(View.VISIBLE);
        } else {
            holder.dropAddressTxt.setVisibility(View.GONE);
        }


        if (this.mData.get(position).isPick_visibility()) {
            holder.pickAddressTxt.setVisibility(View.VISIBLE);
        } else {
            holder.pickAddressTxt.setVisibility(View.GONE);
        }
    }

    // binds the data to the holder when it is created
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        try {
            TripViewHolder holder = (TripViewHolder) h;

            try {
                // Visibility is set before the data; an exception from either step is logged under
                // the HolderActiveRide tag instead of reaching RecyclerView.
                setVisibility(holder, position);
                setData(holder, position);
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder(""), "HolderActiveRide");
            }

        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder(""), "HolderActiveRide");
        }
    }


    @SuppressLint("NewApi")
    private void setData(TripViewHolder holder, int position) {

        try {
            // Joining with an empty string turns a null field into the text null instead of
            // throwing.
            holder.highlightedText.setText("" + this.mData.get(position).getHighlighted_text());

            try {
                // The left colour is parsed as given, with its own hash; an empty value keeps the
                // current colour, and a string that Color.parseColor rejects is ignored by the
                // empty catch.
                if (!this.mData.get(position).getHighlighted_left_text_color().equals("")) {
                    holder.highlightedText.setTextColor(Color.parseColor(this.mData.get(position).getHighlighted_left_text_color()));
                }
            } catch (Exception e) {

            }
            holder.smallText.setText("" + this.mData.get(position).getSmall_text());
            holder.valueText.setText("" + this.mData.get(position).getValue_text());
            // The value and status colours get a hash added, so FF0000 becomes #FF0000; if parsing
            // throws, control jumps to the outer catch and the fields below are not set on this
            // bind.
            holder.valueText.setTextColor(Color.parseColor("#" + this.mData.get(position).getValue_color()));
            holder.pickAddressTxt.setText("" + this.mData.get(position).getPick_text());
            holder.est_fare.setText("" + this.mData.get(position).getEstimate_bill());
            holder.dropAddressTxt.setText("" + this.mData.get(position).getDrop_location());
            holder.statusText.setText("" + this.mData.get(position).getStatus_text());
            holder.statusText.setTextColor(Color.parseColor("#" + this.mData.get(position).getStatus_color()));
            // The driver photo is center-cropped, with the user drawable as placeholder and the
            // spinner as thumbnail; its own catch means a load failure does not skip the name and
            // rating below.
            try {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load("" + this.mData.get(position).getDriver_image()).centerCrop())
                        .placeholder(R.drawable.user))
                        .thumbnail(Glide.with(context).load(R.drawable.loading_spinner))
                        .into(holder.driverImage);
            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
            }
            holder.driverName.setText("" + this.mData.get(position).getDriver_name());
            // The rating is parsed from its string form, so 4.5 fills four and a half stars; a
            // null rating becomes the text null, parseFloat throws, and the rating text is left
            // unset.
            holder.ratingBar.setRating(Float.parseFloat("" + this.mData.get(position).getDriver_rating()));

            holder.ratingText.setText("" + this.mData.get(position).getDriver_rating());
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class TripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView highlightedText, smallText, valueText, driverName, pickAddressTxt, dropAddressTxt, statusText, ratingText, est_fare;
        CircleImageView driverImage;
        RatingBar ratingBar;
        LinearLayout driverLayout;

        /**
         * Each view is looked up once per holder, so binds don't repeat findViewById, and the
         * whole row is made the click target.
         */
        public TripViewHolder(View v) {
            super(v);
            highlightedText = v.findViewById(R.id.highlighted_text);
            smallText = v.findViewById(R.id.small_text);
            valueText = v.findViewById(R.id.value_text);
            pickAddressTxt = v.findViewById(R.id.pick_address_txt);
            dropAddressTxt = v.findViewById(R.id.drop_address_txt);
            driverImage = v.findViewById(R.id.driver_image);
            driverName = v.findViewById(R.id.driver_name);
            ratingBar = v.findViewById(R.id.ratingBar);
            ratingText = v.findViewById(R.id.rating_text);
            statusText = v.findViewById(R.id.status_text);
            driverLayout = v.findViewById(R.id.driver_layout);
            est_fare = v.findViewById(R.id.est_fare);
            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while a row is being removed, and that
            // value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * New items are appended after the existing rows; call removeAll first to replace the list.
     */
    public void addAll(List<ModelFragmentActiveRideds.DataBean.BookingDataBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    // convenience method for getting data at click position
    public ModelFragmentActiveRideds.DataBean.BookingDataBean getItem(int id) {
        return mData.get(id);
    }

    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    private ItemClickListener mClickListener;

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        if (mData == null) return 0;
        return mData.size();
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
