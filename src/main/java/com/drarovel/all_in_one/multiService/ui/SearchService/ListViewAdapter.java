/*
 * Backs the service search list. The constructor keeps the caller's list as the rows on screen and
 * a private copy as the full set. getView binds each row's name and image and wires a tap that
 * returns the chosen entry to the hosting activity, and filter rebuilds the rows on screen from
 * the copy. Because segments is the caller's own list, filtering also changes that list for the
 * caller.
 */
package com.drarovel.all_in_one.multiService.ui.SearchService;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {

    // Declare Variables
    Activity mContext;
    LayoutInflater inflater;
    /**
     * Rows currently shown. getCount and getView read it, and filter clears and refills it in
     * place.
     */
    List<ModelMultService.DataBean.CellContentsBean> segments;
    /**
     * Full, unfiltered snapshot taken once in the constructor. filter only reads it, so clearing
     * segments never loses entries.
     */
    private ArrayList<ModelMultService.DataBean.CellContentsBean> arraylist;
    Double lat, lng;

    public ListViewAdapter(Activity context,
                           List<ModelMultService.DataBean.CellContentsBean> segments, Double lat, Double lng) {
        mContext = context;
        this.segments = segments;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<ModelMultService.DataBean.CellContentsBean>();
        this.arraylist.addAll(segments);
        this.lat = lat;
        this.lng = lng;
    }

    public class ViewHolder {
        TextView name;
        LinearLayout root;
        ImageView segment_icon;
    }

    @Override
    public int getCount() {
        return segments.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so lookups by id only happen
        // when a fresh row is inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.search_item, null);
            // Locate the views in search_item.xml
            holder.name = (TextView) view.findViewById(R.id.tvServiceName);
            holder.root = (LinearLayout) view.findViewById(R.id.llService);
            holder.segment_icon = (ImageView) view.findViewById(R.id.ivCategory);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into the views
        holder.name.setText(segments.get(position).getName());
        Glide.with(mContext.getApplicationContext())
                .load(segments.get(position)
                        .getImage())
                .into(holder.segment_icon);
        // The listener is reattached on every bind, so a recycled row reports its new position
        // rather than the one it was first built for.
        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The extras are put on the same Intent that was passed to setResult, before
                // finish delivers the result, so the caller receives both title and data.
                Intent intent = new Intent();
                mContext.setResult(Activity.RESULT_OK, intent);
                intent.putExtra("title", segments.get(position).getTitle());
                intent.putExtra("data", segments.get(position));
                mContext.finish();
            }
        });
        return view;
    }

    // Filters the shown segments by name
    public void filter(String charText) {
        // Matching is a case-insensitive substring test on the name in the default locale, so
        // "cab" keeps a segment named "Book a Cab". Empty text restores every entry in the
        // snapshot's order.
        charText = charText.toLowerCase(Locale.getDefault());
        segments.clear();
        if (charText.length() == 0) {
            segments.addAll(arraylist);
        } else {
            for (ModelMultService.DataBean.CellContentsBean segment : arraylist) {
                if (segment.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    segments.add(segment);
                }
            }
        }
        // The list must redraw because segments was changed in place.
        notifyDataSetChanged();
    }
}
