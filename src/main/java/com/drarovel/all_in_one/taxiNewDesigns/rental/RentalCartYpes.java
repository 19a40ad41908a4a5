/*
 * One row of a PlaceHolderView list of rental vehicle types, built from the rental_car_type
 * layout. The list library fills the annotated view fields and the row's position, then calls
 * setdata, which shows the vehicle name and image. setdata highlights the row whose position
 * equals the rental service type stored in the SessionManager. A click refreshes the list, stores
 * this row's position in the session, and passes this row's data to RentalMainActivity when that
 * is the host activity.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.rental_car_type)
public class RentalCartYpes {
    /**
     * Data for this row; it is read in setdata and handed to the activity on click.
     */
    ModleRentalDetails.DataBean roundBean;
    int SELECT_PACKAGE;
    PlaceHolderView placeHolderView;
    Context context;
    @com.sam.placer.annotations.View(R.id.root)
    LinearLayout root;
    @Position
    int position;
    @com.sam.placer.annotations.View(R.id.car_name)
    TextView car_name;
    @com.sam.placer.annotations.View(R.id.iv_car)
    ImageView iv_car;
    SessionManager sessionManager;
    Activity activity ;


    public RentalCartYpes(Activity activity,PlaceHolderView placeHolderView, Context context, ModleRentalDetails.DataBean roundBean) {
        this.roundBean = roundBean;
        this.placeHolderView = placeHolderView;
        this.context = context;
        // The selected index is read from and written to this session rather than being kept in
        // the row.
        sessionManager =  new SessionManager(context);
        this.activity = activity;
    }

    @Resolve
    private void setdata() {
        car_name.setText(roundBean.getVehicle_type_name());
        // Any exception from the image load is swallowed, so the row still shows its name.
        try {
            Glide.with(context)
                    .load(roundBean.getVehicle_type_image())
                    .into(iv_car);
        }catch (Exception ex ){}

        // For example, if the stored value is 1, only the row at position 1 gets the filled
        // background and every other row gets the bordered one.
        if(sessionManager.getServiceTypeRental()==position)
            root.setBackground(activity.getResources().getDrawable(R.drawable.custom_fill_linear_layour));
        else
            root.setBackground(activity.getResources().getDrawable(R.drawable.custom_border_out_linear));

    }

    @Click(2131429757)
    public void onClickRoot(){
        SELECT_PACKAGE = 2;
        placeHolderView.refresh();
        sessionManager.setServiceTypeForRental(position);
        // Only a RentalMainActivity host receives the selected vehicle type; with any other host
        // the click just refreshes the list and stores the position.
        if(activity instanceof  RentalMainActivity)
        {
            ((RentalMainActivity) activity).onHolderSendRoundData(roundBean);

        }

    }



}
