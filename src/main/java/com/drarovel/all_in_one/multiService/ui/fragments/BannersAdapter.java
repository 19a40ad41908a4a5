/*
 * Placer view class for one banner cell: it inflates the banner_image layout, and once its views
 * are bound it has Glide load the cell's image address as a bitmap into the banner's ImageView.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.content.Context;
import android.widget.ImageView;

import com.drarovel.all_in_one.R;
import com.bumptech.glide.Glide;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.banner_image)
public class BannersAdapter {

    Context context;
    ModelMultService.DataBean.CellContentsBean cellContentsBean;

    public BannersAdapter(Context context, ModelMultService.DataBean.CellContentsBean cellContentsBean){
        this.context=context;
        this.cellContentsBean=cellContentsBean;
    }


    @com.sam.placer.annotations.View(R.id.ivBanner)
    ImageView ivBanner;

    @Resolve
    public void onResolved() {
        // Glide.with(context) ties the image request to the lifecycle of that context.
        Glide.with(context).asBitmap().load(cellContentsBean.getImage()).into(ivBanner);
    }

}
