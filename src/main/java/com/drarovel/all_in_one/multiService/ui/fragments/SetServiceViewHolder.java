/*
 * Builds one titled section of the list. The placer library inflates set_service_view_holder,
 * binds placeholder and tv_view_name, then calls onSetData. onSetData writes the title and adds a
 * RecentOptionsView for each entry in cell_contents, in list order.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.holders.RecentOptionsView;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.PlaceHolderZoomOutAnimation;

import java.util.List;

import com.sam.placer.annotations.Resolve;
import unnamed.TextSetter;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.set_service_view_holder)
public class SetServiceViewHolder {

    @com.sam.placer.annotations.View(R.id.placeholder)
    PlaceHolderView placeholder;

    @com.sam.placer.annotations.View(R.id.tv_view_name)
    TextView tv_view_name;

    Context context;
    List<ModelMultService.DataBean.CellContentsBean> cell_contents;
    String cell_title;

    MultiHomeFragment.OnFrgamentChange onFrgamentChange;

    public SetServiceViewHolder(Context context, List<ModelMultService.DataBean.CellContentsBean> cell_contents, String cell_title, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this.context = context;
        this.cell_contents = cell_contents;
        this.cell_title = cell_title;
        this.onFrgamentChange = onFrgamentChange;
    }

    @Resolve
    public void onSetData(){
        placeholder.setLayoutManager(new PlaceHolderZoomOutAnimation(0));

        // With an empty cell_contents nothing is added and the title is never written, because it
        // is only set on the first pass.
        for (int i = 0; i < cell_contents.size(); i++){
            if (i==0){
                TextSetter.setText(new StringBuilder(""), cell_title, tv_view_name);
            }

            // Each child receives the same context and the same onFrgamentChange callback that
            // were given to this holder.
            placeholder.addView(new RecentOptionsView(context, cell_contents.get(i), onFrgamentChange));
        }
    }
}
