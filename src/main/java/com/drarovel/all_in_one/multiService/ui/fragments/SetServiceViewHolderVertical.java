/*
 * Builds a grid section for a list of services. The placer library inflates set_service_vertical,
 * binds the three views, then calls onSetData. onSetData takes the grid's column count from the
 * stored app config. It then either shows no_Service_text for an empty list, or adds one
 * ServiceOptionsView per entry, passing each the list size, the coordinates and the callback.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.holders.ServiceOptionsView;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;

import java.util.List;

import com.sam.placer.annotations.Resolve;
import unnamed.TextSetter;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.set_service_vertical)
public class SetServiceViewHolderVertical {

    @com.sam.placer.annotations.View(R.id.placeholder)
    PlaceHolderView placeholder;

    @com.sam.placer.annotations.View(R.id.no_Service_text)
    TextView no_Service_text;

    @com.sam.placer.annotations.View(R.id.tv_view_name)
    TextView tv_view_name;

    Context context;
    List<ModelMultService.DataBean.CellContentsBean> cell_contents;
    String cell_title;
    SessionManager sessionManager;
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;

    /**
     * The coordinates are handed unchanged to each ServiceOptionsView.
     */
    Double lat, lng;

    public SetServiceViewHolderVertical(Context context, List<ModelMultService.DataBean.CellContentsBean> cell_contents, String cell_title,
                                        Double lat, Double lng, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this.context=context;
        this.cell_contents=cell_contents;
        this.cell_title=cell_title;
        this.lat=lat;
        this.lng=lng;
        this.onFrgamentChange = onFrgamentChange;
        // Created here so that onSetData can read the app config when the row resolves.
        sessionManager = new SessionManager(context);
    }

    @Resolve
    public void onSetData(){
        PlaceHolderView.Builder builder = placeholder.getBuilder();
        // The column count is parsed from the configured segment-per-row string; "3" gives three
        // columns, and a non-numeric value makes parseInt throw NumberFormatException.
        GridLayoutManager layoutManager = new GridLayoutManager(context, Integer.parseInt(sessionManager.getAppConfig().getData().getGeneral_config().getSegment_per_raw()));
        builder.placeHolderView.setLayoutManager(layoutManager);

        // An empty list hides the grid and shows the message instead, and the title is left unset.
        if (cell_contents.size()==0){
            no_Service_text.setVisibility(View.VISIBLE);
            placeholder.setVisibility(View.GONE);
        }else {
            no_Service_text.setVisibility(View.GONE);
            placeholder.setVisibility(View.VISIBLE);
            // The title is set once; one ServiceOptionsView is added per entry, in list order.
            for (int i = 0; i < cell_contents.size(); i++) {
                if (i == 0) {
                    TextSetter.setText(new StringBuilder(""), cell_title, tv_view_name);
                }
                placeholder.addView(new ServiceOptionsView(context, cell_contents.get(i), cell_contents.size(), lat, lng, onFrgamentChange));
            }
        }

    }
}
