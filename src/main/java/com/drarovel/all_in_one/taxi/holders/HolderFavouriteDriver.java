/*
 * Shows one favourite driver in a list row and lets the user delete it. The @Resolve method fills
 * the rating bar, rating text, name, phone and photo from the bean. Tapping the menu icon opens a
 * popup whose delete entry posts the bean id through ApiManagerNew, which was given this holder as
 * its listener. Those listener callbacks swap the menu icon for a progress bar while the request
 * runs. On success they remove this row from the PlaceHolderView; otherwise they show the returned
 * message in a Snackbar on root_view.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.ModelFavouriteDrivers;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.google.android.material.snackbar.Snackbar;

@Layout(R.layout.holder_favourit_layout)
public class HolderFavouriteDriver implements ApiManagerNew.APIFETCHER {

    private final String TAG = "HolderFavouriteDriver";
    View root_view;
    @com.sam.placer.annotations.View(R.id.driver_image)
    CircleImageView driverImage;
    @com.sam.placer.annotations.View(R.id.driver_name)
    TextView driverName;
    @com.sam.placer.annotations.View(R.id.driver_phone)
    TextView driverPhone;
    @com.sam.placer.annotations.View(R.id.ratingBar)
    RatingBar ratingBar;
    @com.sam.placer.annotations.View(R.id.rating_text)
    TextView ratingText;
    @com.sam.placer.annotations.View(R.id.pop_up_menu)
    ImageView popUpMenu;
    @com.sam.placer.annotations.View(R.id.progressBar)
    ProgressBar progressBar;
    private ModelFavouriteDrivers.DataBean mData;
    private Context context;
    private SessionManager sessionManager;
    private PlaceHolderView placeHolderView;
    private ApiManagerNew apiManagerNew;

    public HolderFavouriteDriver(Context context, ModelFavouriteDrivers.DataBean dataBean, SessionManager sessionManager, View root_view, PlaceHolderView placeHolderView) {
        this.context = context;
        this.mData = dataBean;
        this.sessionManager = sessionManager;
        this.root_view = root_view;
        this.placeHolderView = placeHolderView;
        // One manager is created per row with this holder as its callback target, so the callbacks
        // below act on this row only.
        apiManagerNew = new ApiManagerNew(HolderFavouriteDriver.this, context);
    }

    @Resolve
    private void setData() {
        // Everything runs in one try, and the rating is parsed first. A null or non-numeric rating
        // ("" + null gives "null") throws NumberFormatException, which leaves the text, name,
        // phone and photo unset, and the error is only logged.
        try {
            ratingBar.setRating(Float.parseFloat("" + mData.getDriver_rating()));
            ratingText.setText(" " + mData.getDriver_rating());
            driverName.setText("" + mData.getDriver_name());
            driverPhone.setText("" + mData.getDriver_phone());
            Glide.with(context).load("" + mData.getDriver_image()).into(driverImage);
        } catch (Exception ex) {
            ErrorLogger2.logException(ex, new StringBuilder(""), TAG);
        }
    }

    @Click(R.id.pop_up_menu)
    private void showMenu() {
        PopupMenu popup = new PopupMenu(context, popUpMenu);
        popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are matched by their visible title against the delete string, so any other
                // menu entry does nothing. True is returned in every case, which marks the click
                // as handled.
                if (item.getTitle().equals(context.getResources().getString(R.string.delete))) {
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        // The "" + prefix turns the id into text, so a null id would be sent as
                        // "null".
                        params.put("driver_id", "" + mData.getId());
                        apiManagerNew._post("DELETE_FAVOURITE_DRIVER", "api/user/favourite/delete", params,sessionManager);
                    } catch (Exception ex) {
                        ErrorLogger2.logException(ex, new StringBuilder("Exception caught while calling API "), TAG);
                    }
                }
                return true;
            }
        });
        popup.show();
    }

    @Override
    public void onAPIRunningState(int callback, String TAG) {
        // A value of 0 means a request is running. Hiding the menu icon then keeps a second delete
        // from being started, and any other value restores the icon.
        if (callback == 0) {
            progressBar.setVisibility(View.VISIBLE);
            popUpMenu.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            popUpMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFetchComplete(Object callback, String TAG) {
        // Success removes this holder's row from the list it was added to.
        placeHolderView.removeView(HolderFavouriteDriver.this);
    }

    @Override
    public void onFetchResultZero(String message, String TAG) {
        Snackbar snackbar = Snackbar.make(root_view, "" + message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
}
