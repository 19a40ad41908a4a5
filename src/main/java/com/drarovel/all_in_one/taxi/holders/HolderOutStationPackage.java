/*
 * Shows one one-way outstation vehicle package and lets the user pick it. The @Resolve method
 * fills the name, base fare, description and image from the bean, and picks the row background by
 * comparing this row's position with the service type stored in SessionManager. A click stores
 * this row's position there, refreshes the list, and hands the package to the activity when it is
 * an OutStationDetailsNewActivity. The selection is kept only in SessionManager, so it is shared
 * with HolderOutStationRoundPackage, which reads and writes the same value.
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
public class HolderOutStationPackage  {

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

    Context context;
    Activity activity;
    ModelOutStationDetails.DataBean.SingleBean singleBean;
    /**
     * Set to 1 on click and passed to the activity to mark a one-way pick; the round holder passes
     * 2 in the same slot.
     */
    int SELECT_PACKAGE;
    PlaceHolderView placeHolderView;
   @Position int mPosition;

    SessionManager sessionManager;

    public HolderOutStationPackage(PlaceHolderView placeHolderView, Activity activity, Context context, ModelOutStationDetails.DataBean.SingleBean singleBean) {
        this.activity = activity;
        this.singleBean = singleBean;
        this.context = context;
        this.placeHolderView = placeHolderView;

        // Each row builds its own SessionManager and shares no fields with other rows, so rows see
        // one another's selection only through the stored service type.
        sessionManager = new SessionManager(context);

    }
    @Resolve
    private void setdata(){
        tvVehiclePackage.setText(""+singleBean.getVechile_name());
        tvPrice.setText(""+singleBean.getBase_fare());
        tvDescription.setText(""+singleBean.getVechile_description());

        Glide.with(context).load(""+singleBean.getVechile_image()).into(iv_car);
        // The row whose position equals the stored service type gets the fill drawable, every
        // other row custom_bo, as in the round holder. The round holder reads the same stored
        // value, so position 2 chosen here also matches position 2 there.
        if(sessionManager.getServiceTypeOUT()==mPosition) {

            llRoot.setBackground(activity.getResources().getDrawable(R.drawable.custom_fill_linear_layour));
        }
       else {
            llRoot.setBackground(activity.getResources().getDrawable(R.drawable.custom_bo));

        }
    }


    @Click(R.id.llRoot)
    public void onClickRoot() {
        SELECT_PACKAGE = 1;

        placeHolderView.refresh();
        sessionManager.setServiceTypeForOUt(mPosition);

        // Any other host activity gets no callback. Example: tapping the third row (mPosition 2)
        // stores 2 and sends (description, 2, 1, singleBean).
        if(activity instanceof OutStationDetailsNewActivity)
            ((OutStationDetailsNewActivity)activity).onHolderSendData(singleBean.getVechile_description(),mPosition,SELECT_PACKAGE,singleBean);

    }
}
