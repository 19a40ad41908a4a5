/*
 * Binds one recent-service card: the constructor stores the context, the cell's data bean and a
 * fragment-change callback, the resolve step loads the bean's image with Glide into
 * ivServiceImage, and a tap on the card forwards the bean to the callback. While the image loads,
 * loadingImage stands in as a placeholder, and only a successful load hides it and reveals
 * ivServiceImage.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.bumptech.glide.Glide;
import com.elyeproj.loaderviewlibrary.LoaderImageView;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

@Layout(R.layout.recent_options_view)
public class RecentOptionsView {



    @com.sam.placer.annotations.View(R.id.ivServiceImage)
    ImageView ivServiceImage;
    @com.sam.placer.annotations.View(R.id.loadingImage)
    LoaderImageView loadingImage;


    @com.sam.placer.annotations.View(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * Supplies the image URL used in onResolve and the title and payload sent on click, so it must
     * be non-null before either runs.
     */
    ModelMultService.DataBean.CellContentsBean cellContentsBean;
    String service_agent;
    Context context;
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;


    public RecentOptionsView(Context context, ModelMultService.DataBean.CellContentsBean cellContentsBean
            , MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this.context =context;
        this.cellContentsBean = cellContentsBean;
        this.onFrgamentChange = onFrgamentChange;


    }

    @Click(R.id.cardview)
    public void onClick(
    ) {

        // The bean's title is the first argument, the bean itself is passed whole, and this card
        // always sends the empty string as the third argument.
        onFrgamentChange.fragmentChangeListner(cellContentsBean.getTitle(),cellContentsBean,"");


    }

    @Resolve
    public void onResolve() {

        Glide.with(context).load(cellContentsBean.getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                // Returning false leaves failure handling to Glide, and the loader stays showing
                // because nothing here hides it.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                // Image arrived: stop the placeholder loader and show the real image
                loadingImage.resetLoader();
                loadingImage.setVisibility(View.GONE);
                ivServiceImage.setVisibility(View.VISIBLE);
                // Returning false still lets Glide put the drawable into ivServiceImage after the
                // swap above.
                return false;
            }
        }).into(ivServiceImage);



    }

}
