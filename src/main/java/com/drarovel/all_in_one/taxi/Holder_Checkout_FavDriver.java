/*
 * Draws one favourite-driver row in CheckOutFavDriver's list. The constructor stores the data bean
 * and its collaborators; the PlaceHolderView library then fills the @View fields and calls setData
 * to show the rating, name, phone and photo. Tapping the book area forwards the driver id to
 * CheckOutFavDriver.getDriverId. The row also listens to its own ApiManagerNew: it toggles its
 * progress bar, removes itself from the list when a fetch completes, and shows a snackbar on a
 * zero result. None of its methods starts a request.
 */
package com.drarovel.all_in_one.taxi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.google.android.material.snackbar.Snackbar;

/**
 * One row of the favourite-driver list, drawn from fav_driver_layout. Fields marked with
 * @View are filled from that layout before setData runs.
 */
@Layout(R.layout.fav_driver_layout)
public class Holder_Checkout_FavDriver implements ApiManagerNew.APIFETCHER {

    private Context context;
    /**
     * Set once in the constructor; setData and onClick both read from it.
     */
    private ModelFavouriteCheckOut.DataBean mData;
    private final String TAG = "HolderFavouriteDriver";
    private SessionManager sessionManager;
    @com.sam.placer.annotations.View(R.id.progressBar) ProgressBar progressBar;
    @com.sam.placer.annotations.View(R.id.driver_image) CircleImageView driverImage;
    @com.sam.placer.annotations.View(R.id.driver_name) TextView driverName;
    @com.sam.placer.annotations.View(R.id.driver_phone) TextView driverPhone;
    @com.sam.placer.annotations.View(R.id.ratingBar) RatingBar ratingBar;
    @com.sam.placer.annotations.View(R.id.ll_book) LinearLayout ll_book;
    View root_view;
    private PlaceHolderView placeHolderView;
    private ApiManagerNew apiManagerNew;
    String checkout_id;
    Activity activity;

    public Holder_Checkout_FavDriver(Context context, ModelFavouriteCheckOut.DataBean data, SessionManager sessionManager, View root_view, PlaceHolderView placeHolderView, String checkout_id,Activity activity) {
        this.context = context;
        this.mData = data;
        this.sessionManager = sessionManager;
        this.root_view = root_view;
        this.placeHolderView = placeHolderView;
        // The row is its own API listener, so the callbacks below affect only this row, not the
        // activity.
        apiManagerNew = new ApiManagerNew(this, context);

        this.checkout_id = checkout_id;
        this.activity = activity;
    }



    @Resolve
    private void setData() {
        try {
            // The rating goes through a string, so 4.5 becomes "4.5" and then 4.5f; a value that
            // cannot be parsed, including "null", throws and is caught below, and the name, phone
            // and photo are then not set.
            ratingBar.setRating( Float.parseFloat(""+mData.getRating()));
            driverName.setText(""+mData.getFullName());
            driverPhone.setText(""+mData.getPhoneNumber());
            // Glide loads the profile image address into the circular view; a null address becomes
            // the text "null".
            Glide.with(context).load(""+mData.getProfile_image()).into(driverImage);
        } catch (Exception e) {
            ErrorLogger2.logException(e,new StringBuilder(""),TAG);
        }
    }




    @Click(R.id.ll_book)
    public void onClick() {
        // Concatenation yields a string even when the id is null, as "null".
        String driver_id = ""+mData.getDriver_id();
        // The tap is forwarded only when the host is CheckOutFavDriver; in any other activity it
        // does nothing.
        if (activity instanceof CheckOutFavDriver) {
            ((CheckOutFavDriver) activity).getDriverId(driver_id);
        }
    }




    // status will be 0 when user call api
    @Override
    public void onAPIRunningState(int status, String task) {
        // 0 shows the row's progress bar; any other status hides it.
        if(status == 0)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFetchComplete(Object responce, String task) {
        // Any completed fetch on this row's manager removes this row from the list.
        placeHolderView.removeView(Holder_Checkout_FavDriver.this);
    }

    @Override
    public void onFetchResultZero(String responce, String task) {
        // Shows the server's response text as a short snackbar over the screen root.
        Snackbar.make(root_view,""+responce,Snackbar.LENGTH_SHORT).show();
    }
}
