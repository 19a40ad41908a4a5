/*
 * Binds one store item to its item layout and forwards taps on it. The constructor keeps the
 * context, the item, its surrounding list, the section title, coordinates and a fragment-change
 * callback. onSetData fills the image, name and distance views from the item, and onClick passes
 * the item back through the callback. Both methods need the annotated view fields to be bound
 * before they run.
 */
package com.drarovel.all_in_one;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;

import java.util.List;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_item_popular_store)
public class PopularRestro {

    List<ModelMultService.DataBean.CellContentsBean> cell_contents;
    @com.sam.placer.annotations.View(R.id.img)
    ImageView img;
    @com.sam.placer.annotations.View(R.id.txt_dish_name)
    TextView txt_dish_name;
    @com.sam.placer.annotations.View(R.id.txt_delivery_distance)
    TextView txt_delivery_distance;
    @com.sam.placer.annotations.View(R.id.txt_delivery_time)
    TextView txt_delivery_time;
    /**
     * Section title passed back unchanged to the callback on click, so the receiver knows which
     * section the tapped item came from.
     */
    String cell_title;
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;
    SessionManager sessionManager;
    Context context;
    ModelMultService.DataBean.CellContentsBean cellContentsBean;
    Double lat, lng;

    public PopularRestro(Context context, List<ModelMultService.DataBean.CellContentsBean> cell_contents, String cell_title, Double lat, Double lng, MultiHomeFragment.OnFrgamentChange onFrgamentChange, ModelMultService.DataBean.CellContentsBean cellContentsBean) {
        this.context = context;
        this.cell_contents = cell_contents;
        this.cell_title = cell_title;
        this.lat = lat;
        this.lng = lng;
        this.onFrgamentChange = onFrgamentChange;
        this.cellContentsBean = cellContentsBean;
        this.sessionManager = new SessionManager(this.context);

    }

    @Resolve()
    public void onSetData() {
        // override(600, 600) makes Glide load the image at 600x600 pixels instead of sizing it
        // from the view.
        Glide.with(img.getContext()).
                load(
                        cellContentsBean.getImage()
                ).override(600, 600)
                .into(img);
        txt_dish_name.setText(cellContentsBean.getName());
        // The time must not be null, because equals is called on it. For example, distance "2 km"
        // with time "15 min" shows "2 km | 15 min", and an empty time shows just "2 km".
        if (cellContentsBean.getTime().equals("")) {
            // Prefixing "" turns the distance into a String, so a null distance shows as "null".
            txt_delivery_distance.setText("" + cellContentsBean.getDistance());
        } else {
            txt_delivery_distance.setText(cellContentsBean.getDistance() + " | " + cellContentsBean.getTime());
        }

    }

    @Click(R.id.ll_main)
    public void onClick() {
        // Passes the item's title, the item itself and the section title to the callback.
        onFrgamentChange.fragmentChangeListner(cellContentsBean.getTitle(),cellContentsBean,cell_title);
    }


}
