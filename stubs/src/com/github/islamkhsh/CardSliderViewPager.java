// Stand-in for com.github.islamkhsh.CardSliderViewPager (the card slider from JitPack, not served by any
// registry): a horizontal list of cards that snaps to one card at a time.
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardSliderViewPager extends RecyclerView {

    /**
     * No attributes are read, so there is no card scaling, auto-slide or indicator, unlike the
     * library's pager.
     */
    public CardSliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
