/*
 * Draws one service segment as an annotated list entry: onResolve colours the entry and fills in
 * its name and image, and a click reports the segment through onClickInter. One static selected id
 * is shared by all instances and is overwritten by each constructor call and by each click.
 */
package com.drarovel.all_in_one.multiService.ui.trip;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.bumptech.glide.Glide;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.nav_history_view)
public class TripSegment {

    Context mContext;

    public interface onClickInter {
        void onClick(String segment_name, int ID);
    }

    ModelMultService.DataBean.CellContentsBean segmentsBean;

    onClickInter onClickInter;

    /**
     * Static, so there is one value for all instances; it holds a segment id rather than a list
     * position, since onResolve compares it with getId().
     */
    static int selectedItemPosition = 0;

    public TripSegment(Context mContext, ModelMultService.DataBean.CellContentsBean segmentsBean,
                       onClickInter onClickInter, int selectedItemPosition) {
        this.mContext = mContext;
        this.segmentsBean = segmentsBean;
        this.onClickInter = onClickInter;
        // Writes the shared static field, so creating any entry resets the selection for every
        // entry.
        this.selectedItemPosition = selectedItemPosition;
    }

    @com.sam.placer.annotations.View(R.id.tvModuleName)
    TextView tvModuleName;

    @com.sam.placer.annotations.View(R.id.image_view)
    AppCompatImageView imageView;

    @com.sam.placer.annotations.View(R.id.sagment_view)
    LinearLayout sagment_view;

    @Position
    int pos;


    @Resolve
    public void onResolve() {
        // Example: with the shared value 5, only the segment whose id is 5 gets the filled
        // background and white text.
        if (selectedItemPosition == segmentsBean.getId()) {
            sagment_view.setBackground(mContext.getResources().getDrawable(R.drawable.custom_item_fill));
            tvModuleName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            sagment_view.setBackground(mContext.getResources().getDrawable(R.drawable.custom_item_module));
            tvModuleName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        tvModuleName.setText(segmentsBean.getName());
        Glide.with(mContext)
                .load(segmentsBean.getImage())
                .into(imageView);
    }


    /**
     * Grocery sub groups and handyman groups are reported by a fixed name, other segments by their title.
     */
    @Click(R.id.sagment_view)
    public void onRootClick() {
        // Only the stored value changes; entries already drawn keep their colours until onResolve
        // runs for them again.
        selectedItemPosition = segmentsBean.getId();
        Log.e("######",""+segmentsBean.getSegment_group_id());
        // The null check guards the unboxing; this test runs first, so sub group 2 with group id 2
        // reports GROCERY.
        if (segmentsBean.getSegment_sub_group() != null && segmentsBean.getSegment_sub_group() == 2) {
            onClickInter.onClick("GROCERY", segmentsBean.getId());
        } else if (segmentsBean.getSegment_group_id() == 2) {
            onClickInter.onClick("HANDYMAN", segmentsBean.getId());
        } else {
            onClickInter.onClick(segmentsBean.getTitle(), segmentsBean.getId());
        }

    }
}
