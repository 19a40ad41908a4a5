/*
 * Shows a favourite control for one driver. When bound, it tints the heart red or grey from the
 * already-added flag and sets the label. A click posts the driver id to the favourite-driver
 * endpoint through ApiManagerNew. Results come back through this object's APIFETCHER callbacks:
 * the running state toggles the progress bar, success turns the icon red, and a zero result shows
 * a snackbar on the root view passed in.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.ModelFare;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.google.android.material.snackbar.Snackbar;

@Layout(R.layout.holder_add_driver_favourite)
public class HolderAddDriverAsFavourite implements ApiManagerNew.APIFETCHER {

    private final String TAG = "HolderAddDriverAsFavourite";
    @com.sam.placer.annotations.View(R.id.progress_bar)
    ProgressBar progressBar;
    @com.sam.placer.annotations.View(R.id.fav_image)
    ImageView favImage;
    @com.sam.placer.annotations.View(R.id.text)
    TextView text;
    private Context context;
    private View RootView;
    private ModelFare.DataBean.HolderDriverFavouriteBean.DriverDataBeanX mData;
    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
    /**
     * Set to true only in onFetchComplete.
     */
    private boolean IS_FAV = false;

    public HolderAddDriverAsFavourite(Context context, ModelFare.DataBean.HolderDriverFavouriteBean.DriverDataBeanX mData, SessionManager sessionManager, View Rootview) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.RootView = Rootview;
        this.mData = mData;
        // The manager gets this object as its listener, so request results arrive in the callback
        // methods below.
        apiManagerNew = new ApiManagerNew(this, context);
    }


    @Click(2131428356)
    private void onFavClick() {
        try {
            // The request body holds the driver id as a string, with segment_id and action fixed
            // at "1". ADD_FAVOURITE_DRIVER is the tag given with the call.
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put("driver_id", "" + mData.getDriver_id());
            mMap.put("segment_id", "1");
            mMap.put("action", "1");
            apiManagerNew._post("ADD_FAVOURITE_DRIVER", "api/user/favourite-driver", mMap, sessionManager);
        } catch (Exception e) {
            // A failure while logging is itself caught and passed to ErrorLogger2, so no exception
            // leaves the click handler.
            try {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            } catch (Exception e1) {
                ErrorLogger2.logException(e1, new StringBuilder("Exception caught while calling API "), TAG);
            }
        }
    }

    /*

    Should set the data accordingly
     */
    @Resolve
    private void setdata() {
        // The tint reflects the flag at bind time. Afterwards only onFetchComplete changes it, and
        // only to red.
        if (mData.isAlready_added()) {
            favImage.setColorFilter(context.getResources().getColor(R.color.icons_8_muted_red));
        } else {
            favImage.setColorFilter(context.getResources().getColor(R.color.icons_8_muted_grey));
        }
        text.setText("" + mData.getText());
    }

    /*

    0 - loading started
    otherwise - loading stopped
     */

    @Override
    public void onAPIRunningState(int state, String api) {
        if (state == 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFetchComplete(Object object, String api) {
        // Any completed fetch marks the driver as a favourite. The response object is not
        // inspected.
        this.IS_FAV = true;
        favImage.setColorFilter(context.getResources().getColor(R.color.icons_8_muted_red));
    }

    @Override
    public void onFetchResultZero(String message, String api) {
        // A null message is shown as "null".
        Snackbar.make(RootView, "" + message, Snackbar.LENGTH_SHORT).show();
    }
}
