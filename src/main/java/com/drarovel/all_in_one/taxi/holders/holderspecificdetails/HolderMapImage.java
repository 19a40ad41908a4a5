/*
 * Shows a trip's map image in a PlaceHolderView card: the URL given to the constructor is kept,
 * and once the ImageView is bound the @Resolve method hands it to Glide.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.drarovel.all_in_one.R;
import com.bumptech.glide.Glide;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

/**
 * Holder for the trip's route map image, loaded from the URL the server sends.
 */
@Layout(R.layout.holder_map_image)
public class HolderMapImage {
    private Context context;
    private Activity activity;
    private String mapImage;

    @com.sam.placer.annotations.View(R.id.map_image)
    ImageView mapImageView;

    public HolderMapImage(Context context, Activity activity, String mapImage) {
        this.context = context;
        this.activity = activity;
        this.mapImage = mapImage;
    }

    /**
     * Glide ties the request to the context's lifecycle and loads asynchronously; the
     * concatenation makes the model a String, so a null mapImage becomes the text "null" rather
     * than a null model.
     */
    @Resolve
    private void setData() {
        Glide.with(context).load("" + mapImage).into(mapImageView);
    }
}
