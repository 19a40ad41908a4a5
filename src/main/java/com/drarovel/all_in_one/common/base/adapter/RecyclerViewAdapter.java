/*
 * Builds each row as a bare TextView showing String.valueOf of the row's payload, so a null
 * payload shows "null". Each bind sets a fresh click listener that captures the item at that
 * position, so a recycled view always reports the item it now shows.
 */
package com.drarovel.all_in_one.common.base.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of ListItemViewModel rows and reports a tapped row to the listener.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ListItemViewModel item);
    }

    private final OnItemClickListener listener;
    private final List<ListItemViewModel> items = new ArrayList<>();

    public RecyclerViewAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItemViewModel item = items.get(position);
        ((TextView) holder.itemView).setText(String.valueOf(item.payload()));
        // A tap calls the listener without a null check, so the listener passed to the constructor
        // must not be null.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
