/*
 * Shows a rider's past trips in a RecyclerView, one holder_past_ride_layout row per
 * BookingDataBean in mData. Rows arrive one at a time through add, which notifies only the new
 * position, or in bulk through addAll, and removeAll clears them. Each bind first shows or hides
 * the pick-up and drop-off text, then setData fills the text, the circular image and the vehicle
 * type. A tap reports the row's binding position to the ItemClickListener.
 */
package com.drarovel.all_in_one.taxi.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelFragmentPastRides;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger2;

public class TripPastHistoryAdapter extends RecyclerView.Adapter {
    private List<ModelFragmentPastRides.DataBean.BookingDataBean> mData;
    private Context context;
    private LayoutInflater mInflater;
    private final static int ITEM = 1;


    public TripPastHistoryAdapter(Context context, ItemClickListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
        this.context = context;
        this.mClickListener = clickListener;
    }


    /**
     * Both views get an explicit state on every bind, because a recycled holder keeps whatever its
     * previous row set.
     */
    private void setVisibility(TripViewHolder holder, int position) throws Exception {

        if (this.mData.get(position).isDrop_visibility()) {
            holder.dropText.setVisibility(View.VISIBLE);
        } else {
            holder.dropText.setVisibility(View.GONE);
        }


        if (this.mData.get(position).isPick_visibility()) {
            holder.pickText.setVisibility(View.VISIBLE);
        } else {
            holder.pickText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_past_ride_layout, parent, false);
        return new TripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        try {
            TripViewHolder holder = (TripViewHolder) h;
            try {
                // Visibility is set before the data; an exception from either step is logged under
                // the HolderActiveRide tag and never reaches RecyclerView.
                setVisibility((TripViewHolder) holder, position);
                setData((TripViewHolder) holder, position);
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder(""), "HolderActiveRide");
            }

        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder(""), "HolderActiveRide");
        }
    }

    private void setData(TripViewHolder viewHolder, int position) throws Exception {

        try {
            // Null fields show as the text null; an exception here skips the rest of this block,
            // but the image and vehicle type below still run.
            viewHolder.highlightedText.setText("" + this.mData.get(position).getHighlighted_text());
            viewHolder.highlightedSmallText.setText("" + this.mData.get(position).getHighlighted_small_text());
            viewHolder.pickText.setText("" + this.mData.get(position).getPick_text());
            viewHolder.dropText.setText("" + this.mData.get(position).getDrop_location());
            viewHolder.valueText.setText("" + this.mData.get(position).getValue_text());
            viewHolder.hightlightedRightText.setText("" + this.mData.get(position).getStatus_text());
        } catch (Exception e) {
        }

        try {
            // The image load has its own catch, so a failure there doesn't stop the vehicle type
            // line.
            Glide.with(context).load("" + this.mData.get(position).getCircular_image()).into(viewHolder.circularImage);
        } catch (Exception e) {
        }

        // This line is outside every try in this method, so an exception from it goes up through
        // the throws clause to onBindViewHolder, which logs it.
        viewHolder.tvServicePackage.setText("" + this.mData.get(position).getVehicle_type());
    }

    public void add(ModelFragmentPastRides.DataBean.BookingDataBean item) {
        mData.add(item);
        // Only the appended position is announced: with three rows, add makes the size four and
        // notifies position 3.
        notifyItemInserted(mData.size() - 1);
    }


    // convenience method for getting data at click position
    public ModelFragmentPastRides.DataBean.BookingDataBean getItem(int id) {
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


    /**
     * New items are appended after the existing rows and the whole list is redrawn; the old rows
     * are kept.
     */
    public void addAll(List<ModelFragmentPastRides.DataBean.BookingDataBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public class TripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView highlightedText, highlightedSmallText, pickText, dropText, valueText, hightlightedRightText,payment_method;
        ImageView circularImage, mapImage, iv_ham_burger_icon, iv_red_icon;
        TextView tvServicePackage;

        public TripViewHolder(View convertView) {
            super(convertView);
            // Each view is found once per holder, and the row's root view becomes the click
            // target.
            circularImage = convertView.findViewById(R.id.circular_image);
            highlightedText = convertView.findViewById(R.id.highlighted_text);
            highlightedSmallText = convertView.findViewById(R.id.highlighted_small_text);
            mapImage = convertView.findViewById(R.id.map_image);
            pickText = convertView.findViewById(R.id.pick_text);
            dropText = convertView.findViewById(R.id.drop_text);
            valueText = convertView.findViewById(R.id.value_text);
            iv_ham_burger_icon = convertView.findViewById(R.id.iv_ham_burger_icon);
            iv_red_icon = convertView.findViewById(R.id.iv_red_icon);
            hightlightedRightText = convertView.findViewById(R.id.hightlighted_right_text);
            payment_method=convertView.findViewById(R.id.payment_method);
            tvServicePackage = convertView.findViewById(R.id.tvServicePackage);

            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getBindingAdapterPosition returns NO_POSITION (-1) while a row is being removed; the
            // listener gets that value as it is, and any exception the listener throws is
            // swallowed here.
            try {
                if (mClickListener != null)
                    mClickListener.onItemClick(view, getBindingAdapterPosition());
            } catch (Exception e) {
            }
        }
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
