/*
 * One row of a PlaceHolderView list of rental packages, built from the item_rental_packages
 * layout. After the list library fills the annotated views and position, setdata shows the package
 * name. It highlights the row whose position equals the package index stored in the
 * SessionManager. That index is kept through getServiceTypeRentalPackage and
 * setServiceTypeForRentalPackage, separate from the vehicle-type index. A click refreshes the
 * list, stores this row's position, and passes the package data to RentalMainActivity when that is
 * the host.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.item_rental_packages)
public class RentalCartYpesForPackage {
    /**
     * Package data for this row; it supplies the shown name and is forwarded to the activity on
     * click.
     */
    ModleRentalDetails.DataBean.ArrPackageBean roundBean;
    int SELECT_PACKAGE;
    PlaceHolderView placeHolderView;
    Context context;
    @com.sam.placer.annotations.View(R.id.root_width_layout)
    RelativeLayout root_width_layout;
    @com.sam.placer.annotations.View(R.id.tv_package_name)
    TextView tv_package_name;
    @com.sam.placer.annotations.View(R.id.tv_price)
    TextView tv_price;
    @Position
    int position;
    SessionManager sessionManager;
    Activity activity ;

    public RentalCartYpesForPackage(Activity activity , PlaceHolderView placeHolderView, Context context, ModleRentalDetails.DataBean.ArrPackageBean roundBean) {
        this.roundBean = roundBean;
        this.placeHolderView = placeHolderView;
        // setdata reads the selected package index from this session, and onClickRoot writes it.
        sessionManager =  new SessionManager(context);
        this.activity = activity;
    }

    @Resolve
    private void setdata() {
        tv_package_name.setText(roundBean.getPackage_name());

       // For example, with a stored index of 0, only the first package row is filled and the rest
       // get the bordered background.
       if(sessionManager.getServiceTypeRentalPackage()==position)
           root_width_layout.setBackground(activity.getResources().getDrawable(R.drawable.custom_fill_linear_layour));
        else
           root_width_layout.setBackground(activity.getResources().getDrawable(R.drawable.custom_border_out_linear));

    }

    @Click(2131429757)
    public void onClickRoot(){
        SELECT_PACKAGE = 2;
        placeHolderView.refresh();
        sessionManager.setServiceTypeForRentalPackage(position);

        // Only a RentalMainActivity host receives the chosen package; with any other host the
        // click just refreshes the list and stores the position.
        if(activity instanceof RentalMainActivity)
        ((RentalMainActivity) activity).onHolderSendRoundDataForPackage(roundBean);

    }

}
