/*
 * Describes one service tile. The class annotations link it to a layout and link its two view
 * fields to ids in that layout. onSetData fills those views from the cell passed to the
 * constructor: it loads the cell's image with Glide and shows its title. Both view fields must be
 * set before onSetData runs.
 */
package com.drarovel.all_in_one.multiService.ui.SearchService;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.bumptech.glide.Glide;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.serach_service_view)
public class SearchServiceView {
    @com.sam.placer.annotations.View(R.id.ivCategory)
    ImageView ivCategory;
    @com.sam.placer.annotations.View(R.id.tvServiceName)
    TextView tvServiceName;
        Context context;

     ModelMultService.DataBean.CellContentsBean cellContentsBean;

    public SearchServiceView(Context context, ModelMultService.DataBean.CellContentsBean cellContentsBean) {
        this.context = context;
        this.cellContentsBean = cellContentsBean;
    }

    @Resolve
    public void onSetData() {
        Glide.with(context)
                .load(cellContentsBean.getImage())
                .into(ivCategory);
        // The empty-string prefix turns a null title into the text "null" instead of passing null
        // to setText.
        tvServiceName.setText("" + cellContentsBean.getTitle());
    }
}
