// Stand-in for com.github.islamkhsh.CardSliderAdapter (the card slider from JitPack, not served by any
// registry): the adapter of a CardSliderViewPager. Each card inflates the layout the subclass gives for
// its position and the subclass binds the item into it.
package com.github.islamkhsh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class CardSliderAdapter<T> extends RecyclerView.Adapter<CardSliderAdapter.CardViewHolder> {

    private final ArrayList<T> items;

    public CardSliderAdapter(ArrayList<T> items) {
        this.items = items;
    }

    public abstract int getItemContentLayout(int position);

    public abstract void bindView(int position, View itemContentView, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemContentLayout(position);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        bindView(position, holder.itemView, items.get(position));
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public CardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
