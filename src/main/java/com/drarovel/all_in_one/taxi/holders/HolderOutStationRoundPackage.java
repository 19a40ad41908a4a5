/*
 * Round-trip counterpart of HolderOutStationPackage: it uses the same layout, the same views and
 * the same stored SessionManager service type, but is fed from a RoundBean. The @Resolve method
 * fills the name, base fare, description and image, and sets the row background by comparing the
 * stored value with this row's position. A click stores the position, refreshes the list and
 * forwards the package to OutStationDetailsNewActivity through onHolderSendRoundData.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.ModelOutStationDetails;
import com.drarovel.all_in_one.taxiNewDesigns.outstation.OutStationDetailsNewActivity;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_outstaion_vehicle)
public class HolderOutStationRoundPackage  {

    @com.sam.placer.annotations.View(R.id.tvVehiclePackage)
    TextView tvVehiclePackage;
    @com.sam.placer.annotations.View(R.id.tvPrice)
    TextView tvPrice;
    @com.sam.placer.annotations.View(R.id.tvDescription)
    TextView tvDescription;
    @com.sam.placer.annotations.View(R.id.iv_car)
    ImageView iv_car;
    @com.sam.placer.annotations.View(R.id.llRoot)
    LinearLayout llRoot;
    @Position
   int position;

    Context context;
    Activity activity;
    ModelOutStationDetails.DataBean.RoundBean roundBean;
    /**
     * Always 2 after a click; it is the round-trip marker passed to the activity beside the
     * position, where the one-way holder uses 1.
     */
    int SELECT_PACKAGE;
    PlaceHolderView placeHolderView;

    SessionManager sessionManager;

    public HolderOutStationRoundPackage(PlaceHolderView placeHolderView, Activity activity, Context context, ModelOutStationDetails.DataBean.RoundBean roundBean) {
        this.activity = activity;
        this.roundBean = roundBean;
        this.context = context;
        this.placeHolderView = placeHolderView;
        sessionManager = new SessionManager(context);

    }
    @Resolve
    private void setdata(){
        // The "" + prefix shows null fields as the text "null". A null image URL likewise becomes
        // the string "null", and that string is what Glide is given to load.
        tvVehiclePackage.setText(""+roundBean.getVechile_name());
        tvPrice.setText(""+roundBean.getBase_fare());
        tvDescription.setText(""+roundBean.getVechile_description());

        Glide.with(context).load(""+ roundBean.getVechile_image()).into(iv_car);

        // As in HolderOutStationPackage, the matching row gets the fill drawable and the others
        // custom_bo.
        if(sessionManager.getServiceTypeOUT()==position) {
            llRoot.setBackground(activity.getResources().getDrawable(R.drawable.custom_fill_linear_layour));
        }
        else {
            llRoot.setBackground(activity.getResources().getDrawable(R.drawable.custom_bo));

        }
    }

    @Click(R.id.llRoot)
    public void onClickRoot(){
        SELECT_PACKAGE = 2;


        placeHolderView.refresh();
        sessionManager.setServiceTypeForOUt(position);

        // Only OutStationDetailsNewActivity is notified. Example: tapping row 0 stores 0 and sends
        // (description, 0, 2, roundBean).
        if(activity instanceof OutStationDetailsNewActivity)
            ((OutStationDetailsNewActivity) activity).onHolderSendRoundData(roundBean.getVechile_description(),position,SELECT_PACKAGE,roundBean);

    }
}
