/*
 * Shows the user's points history as a list: each row is inflated from holder_point_history, and
 * its four text views show one entry's amount, description, type and timestamp as text. The owning
 * screen fills the backing list with addAll and empties it with removeAll, and each of these makes
 * every row rebind. A tap on a row goes to the ItemClickListener given to the constructor or to
 * setClickListener, along with the row's adapter position, which getItem maps back to an entry.
 * Errors while binding are caught and logged, so a bad row is left partly filled instead of ending
 * the app.
 */
package com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger2;

public class PointsHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Created empty in the constructor; row positions index straight into this list.
     */
    private List<ModelFragmentPointsHistory.DataBean> mData;
    private LayoutInflater mInflater;

    private PointsHistoryAdapter.ItemClickListener mClickListener;

    /**
     * After clearing, getItemCount returns 0, and notifyDataSetChanged makes the RecyclerView drop
     * every visible row.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    private Context context;
    private static final int ITEM = 1;

    public PointsHistoryAdapter(Context context, PointsHistoryAdapter.ItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        this.context = context;
        mClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_point_history, parent, false);
        return new PointsHistoryAdapter.TripViewHolder(view);
    }


    /**
     * Concatenating with "" turns each value into a String whatever its type, and a null field
     * shows as the text "null" instead of throwing.
     */
    private void setData(PointsHistoryAdapter.TripViewHolder holder, int position) {
        try {
            holder.label1.setText("" + mData.get(position).getAmount());
            holder.label2.setText("" + mData.get(position).getDesc());
            holder.label3.setText("" + mData.get(position).getType());
            holder.label4.setText("" + mData.get(position).getTimestamp());

        } catch (Exception e) {
            // Reached if, for example, position is past the end of mData; the fields set before
            // the failure keep their new text.
            Log.e("Exception",""+e.getMessage());
        }

    }


    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // The cast holds because onCreateViewHolder only ever returns TripViewHolder.
            PointsHistoryAdapter.TripViewHolder myViewHolder = (PointsHistoryAdapter.TripViewHolder) holder;
            setData(myViewHolder, position);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder(""), "HolderActiveRide");
        }

    }

    /**
     * Appends rather than replaces, so passing the same list twice shows every entry twice; a null
     * argument throws NullPointerException from ArrayList.addAll.
     */
    public void addAll(List<ModelFragmentPointsHistory.DataBean> modelUpcoming) {
        mData.addAll(modelUpcoming);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns whatever listener the adapter holds at that moment, which can be null after
     * setClickListener(null).
     */
    public static ItemClickListener getClickListener(PointsHistoryAdapter pointsHistoryAdapter) {
        return pointsHistoryAdapter.mClickListener;
    }

    public class TripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView
                label1,label2,label3,label4
                ;


        public TripViewHolder(View itemView) {
            super(itemView);
            label1 = (TextView) itemView.findViewById(R.id.label1);
            label2 = (TextView) itemView.findViewById(R.id.label2);
            label3 = (TextView) itemView.findViewById(R.id.label3);
            label4 = (TextView) itemView.findViewById(R.id.label4);
            // The whole row is the click target, not the individual labels.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being removed
            // or laid out, and that value is passed on unchanged.
            if (mClickListener != null)
                mClickListener.onItemClick(v, getAdapterPosition());

        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setClickListener(PointsHistoryAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public ModelFragmentPointsHistory.DataBean getItem(int id) {
        // id is a list index; a value outside 0 to size-1 throws IndexOutOfBoundsException.
        return mData.get(id);
    }

}
