/*
 * Backs the offer list by holding DataBean rows and filling each row with a localized description,
 * the price, the scores and an image; taps go to a listener. The fragment appends rows with addAll
 * and reads a tapped row back with getItem, using the position the view holder reports. An error
 * while binding a row is logged and leaves that row partly filled instead of crashing the list.
 */
package com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.NewReplacement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger2;
import com.bumptech.glide.RequestBuilder;

public class PointsListAdapter extends RecyclerView.Adapter {
   private static final int ITEM = 1;
   private Context context;
   private LayoutInflater mInflater;
   private ItemClickListener mClickListener;
   /**
    * Starts as an empty list and is changed only by addAll and removeAll, each of which redraws
    * the whole list.
    */
   private List<ModelFragmentPointsList.DataBean> mData;

   public PointsListAdapter(Context context, ItemClickListener clickListener) {
      this.mInflater = LayoutInflater.from(context);
      this.mData = new ArrayList<>();
      this.context = context;
      this.mClickListener = clickListener;
   }

   /**
    * Reads the session language on every bind: "en" shows the English category description and any
    * other value the Arabic one. Concatenating with "" makes null fields show as "null" instead of
    * throwing.
    */
   private void setData(PointsListAdapter.TripViewHolder holder, int position) {
      try {
         String description;
         if ((new SessionManager(this.context)).getLanguage().equals("en")) {
            description = "" + this.mData.get(position).getCat_desp_eng();
         } else {
            description = "" + this.mData.get(position).getCat_desp_ar();
         }

         holder.label1.setText(description);
         holder.label2.setText("" + this.mData.get(position).getPrices());
         holder.label3.setText("" + this.mData.get(position).getScores());

         // The image load has its own try, so a Glide failure still leaves the text fields set;
         // the logo drawable shows until the image arrives.
         try {
            ((RequestBuilder) ((RequestBuilder) Glide.with(this.context)
                    .load("" + this.mData.get(position).getCat_img()).centerCrop())
                    .placeholder(R.drawable.app_logo_small_new)).into(holder.logo);
         } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
         }
      } catch (Exception e) {
         Log.e("Exception", "" + e.getMessage());
      }

   }

   public void addAll(List<ModelFragmentPointsList.DataBean> list) {
      this.mData.addAll(list);
      this.notifyDataSetChanged();
   }

   public ModelFragmentPointsList.DataBean getItem(int position) {
      return this.mData.get(position);
   }

   @Override
   public int getItemCount() {
      // Returns 0 if the list is null; otherwise it returns the number of rows held.
      List<ModelFragmentPointsList.DataBean> items = this.mData;
      if (items == null) {
         return 0;
      } else {
         return items.size();
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      try {
         this.setData((TripViewHolder)holder, position);
      } catch (Exception e) {
         ErrorLogger2.logException(e, new StringBuilder(""), "HolderActiveRide");
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
      // Inflates from the parent's context rather than the stored inflater; every row uses the
      // same layout.
      return new TripViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.holder_point_list, group, false));
   }

   public void removeAll() {
      this.mData.clear();
      this.notifyDataSetChanged();
   }

   public void setClickListener(ItemClickListener clickListener) {
      this.mClickListener = clickListener;
   }

   public interface ItemClickListener {
      void onItemClick(View view, int position);
   }

   public class TripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      TextView label1;
      TextView label2;
      TextView label3;
      TextView label4;
      ImageView logo;

      public TripViewHolder(View view) {
         super(view);
         this.label1 = (TextView)view.findViewById(R.id.label1);
         this.label2 = (TextView)view.findViewById(R.id.label2);
         this.label3 = (TextView)view.findViewById(R.id.label3);
         this.label4 = (TextView)view.findViewById(R.id.label4);
         this.logo = (ImageView)view.findViewById(R.id.logo);
         // Makes the whole row clickable.
         view.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
         if (PointsListAdapter.this.mClickListener != null) {
            // getAdapterPosition gives the row's current position, which the fragment passes back
            // to getItem. A null listener makes taps do nothing.
            PointsListAdapter.this.mClickListener.onItemClick(view, this.getAdapterPosition());
         }

      }
   }
}
