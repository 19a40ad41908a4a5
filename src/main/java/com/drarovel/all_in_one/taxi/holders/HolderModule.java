/*
 * Shows one service segment (name, description, icon) as a tappable row and sends the tap to the
 * matching part of the app. The constructor stores the context and the segment bean. The @Resolve
 * method copies the bean into the views, and the root click reads the segment's slag to choose
 * which activity to start.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.bumptech.glide.Glide;

import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_module)
public class HolderModule {

    @com.sam.placer.annotations.View(R.id.root)
    LinearLayout root;
    @com.sam.placer.annotations.View(R.id.segment_icon)
    ImageView segment_icon;
    @com.sam.placer.annotations.View(R.id.tv_heading)
    TextView tv_heading;
    @com.sam.placer.annotations.View(R.id.tvDescription)
    TextView tvDescription;
    private Context mContext;
    private ModelAppConfiguration.DataBean.SegmentsBean segmentsBean;
     @Position
   int pos;

    public HolderModule(Context mContext, ModelAppConfiguration.DataBean.SegmentsBean segmentsBean) {
        this.mContext = mContext;
        this.segmentsBean = segmentsBean;
    }

    @Resolve
    private void onResolve() {
        // The "" + prefix shows a null name or description as the text "null" instead of failing.
        tv_heading.setText(""+segmentsBean.getName());
        tvDescription.setText(""+segmentsBean.getDescription());
        Glide.with(mContext).load(segmentsBean.getIcon()).into(segment_icon);

    }

    @Click(R.id.root)
    public void onRootClick() {
        // The slag is compared ignoring case, so "taxi" or "Taxi" also open MainActivity. A slag
        // other than TAXI or DELIVERY starts nothing, and a null slag throws here.
        if(segmentsBean.getSlag().equalsIgnoreCase("TAXI"))
        {
            Intent intent = new Intent(mContext, MainActivity.class);
            mContext.startActivity(intent);

        }
        else if(segmentsBean.getSlag().equalsIgnoreCase("DELIVERY")){
            Intent intent = new Intent(mContext, MainScreenActivity.class);
            mContext.startActivity(intent);

        }

    }
}
