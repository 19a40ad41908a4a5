/*
 * Binds one service tile in a list of tiles: the constructor takes the context, the cell's data
 * bean, the list size, coordinates and a fragment-change callback. The resolve step fills in the
 * name, loads the image through Glide into the shimmer view ivCategory, and chooses decorations
 * from the bound position. Tapping the card forwards the bean to the callback. position is filled
 * in through the placer annotation and compared with size, so size is expected to be the number of
 * tiles in the same list.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.bumptech.glide.Glide;
import com.elyeproj.loaderviewlibrary.LoaderImageView;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

@Layout(R.layout.service_options_view)
public class ServiceOptionsView {


    @Position
    int position;


    @com.sam.placer.annotations.View(R.id.ivCategory)
    LoaderImageView ivCategory;

    @com.sam.placer.annotations.View(R.id.tvServiceName)
    TextView tvServiceName;


    ModelMultService.DataBean.CellContentsBean cellContentsBean;



    String service_agent;
    Context context;
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;
    Double lat, lng;

    @com.sam.placer.annotations.View(R.id.progressBar)
    ProgressBar progressBar;




    @com.sam.placer.annotations.View(R.id.frame_service_number)
    FrameLayout frame_service_number;


    @com.sam.placer.annotations.View(R.id.number_of_Services)
    TextView number_of_services;

    @com.sam.placer.annotations.View(R.id.viewShadowright)
    View viewShadowright;

    /**
     * Total number of tiles in the list: with size 4, only the tile at position 3 shows the right
     * shadow, and with size 0 no position matches.
     */
    int size;


    public static String segment_id="";

    /**
     * onSetData reads cellContentsBean and context, and onClick calls onFrgamentChange, so none of
     * them may be null.
     */
    public ServiceOptionsView(Context context, ModelMultService.DataBean.CellContentsBean cellContentsBean, int size,
                              Double lat, Double lng, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this.context = context;
        this.cellContentsBean = cellContentsBean;
        this.size = size;
        this.lat = lat;
        this.lng = lng;
        this.onFrgamentChange = onFrgamentChange;
    }

    @Click(R.id.cardview)
    public void onClick(
    ) {

        // Same contract as the recent card: the title, the whole bean and an empty third argument.
        onFrgamentChange.fragmentChangeListner(cellContentsBean.getTitle(),cellContentsBean,"");
    }

    @Resolve
    public void onSetData() {
        tvServiceName.setText(cellContentsBean.getName());


        Glide.with(context).load(cellContentsBean.getImage()).listener(new RequestListener<Drawable>(){
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                // Returning false leaves failure handling to Glide, and the shimmer keeps running
                // because resetLoader is not called.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Stops the shimmer once the drawable is ready, and returning false afterwards
                // still lets Glide set the image into ivCategory.
                ivCategory.resetLoader();

                return false;
            }
        }).into(ivCategory);


        // The service-count badge is hidden on every bind, whatever the bean holds.
        frame_service_number.setVisibility(View.GONE);


        if(cellContentsBean.getSegment_sub_group()!=null){


        }

        // Only the last item in the row shows the right-hand shadow
        if(position==size - 1){

            viewShadowright.setVisibility(View.VISIBLE);

        }





    }
}
