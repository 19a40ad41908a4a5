/*
 * Car category panel. When bound, it makes the service list horizontal and posts the map camera
 * centre to the cars endpoint. On success it parses the reply into a model, adds one service chip
 * per service type, puts the normal selector into the playground and schedules a parent height
 * update. The chips share the model and SELECTED_POSITION. Tapping a different chip records its
 * position, refreshes the list so the highlight moves, and swaps the playground between the normal
 * selector (position 0) and the abnormal one (any other position).
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.customviews.typefaces.FontCache;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import com.google.android.gms.maps.GoogleMap;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holde_car_category_layout)
public class HolderCarCategory implements ApiManagerNew.APIFETCHER {

    private final String TAG = "HolderCarCategory";
    @com.sam.placer.annotations.View(R.id.placeholder_services)
    PlaceHolderView placeholderServices;
    @com.sam.placer.annotations.View(R.id.placeholder_playground)
    PlaceHolderView placeholderPlayground;
    /**
     * Index of the highlighted chip, starting at the first. It is written by performClick and read
     * by every chip's setData.
     */
    int SELECTED_POSITION = 0;
    int NormalSelectorHeight = 390;
    int AbNormalSelectorHeight = 530;
    private Context context;
    private SessionManager sessionManager;
    private GoogleMap googleMap;
    private ModelViewServcesAndCars modelViewServcesAndCars;
    private PlaceHolderView parentHolder;
    private View activityRootView;
    ApiManagerNew apiManagerNew;

    public HolderCarCategory(Context context,
                             GoogleMap mGoogleMap,
                             SessionManager sessionManager,
                             View root1,
                             PlaceHolderView parentHolder) {
        // The manager gets this object as its listener, so the request started in setdata reports
        // back to onFetchComplete.
        apiManagerNew = new ApiManagerNew(this, context);
        this.context = context;
        this.googleMap = mGoogleMap;
        this.sessionManager = sessionManager;
        this.activityRootView = root1;
        this.parentHolder = parentHolder;
    }

    @Resolve
    private void setdata() {
        // The layout manager is set before the request, so chips added later lay out horizontally.
        placeholderServices.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        try {
            HashMap<String, String> mMap = new HashMap<>();
            // Sends the centre of the current camera view as strings. googleMap must already be
            // set when the holder is bound.
            mMap.put("latitude", "" + googleMap.getCameraPosition().target.latitude);
            mMap.put("longitude", "" + googleMap.getCameraPosition().target.longitude);
            apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", mMap, sessionManager);
        } catch (Exception e) {

            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }


    }

    @Override
    public void onAPIRunningState(int state, String api) {

    }

    @Override
    public void onFetchComplete(Object object, String api) {
        placeholderServices.getViewAdapter().notifyDataSetChanged();
        // The parsed model is kept in a field because each chip's setData reads its service name
        // from it by position.
        modelViewServcesAndCars =
                (ModelViewServcesAndCars)
                        ErrorLogger2.parseJson("",
                                object,
                                SingletonGson.getInstance(),
                                ModelViewServcesAndCars.class);

        // One chip per service type. A chip's index comes from its @Position field, not from this
        // loop.
        for (int i = 0; i < modelViewServcesAndCars.getData().getResponse_data().getService_types().size(); i++) {
            placeholderServices.addView(new HolderServicesCtegory(context));
        }

        // The first selector is the normal one, matching the initial SELECTED_POSITION of 0.
        placeholderPlayground.addView(new HolderNormaSelector());
        setParentHeight(NormalSelectorHeight);

    }

    @Override
    public void onFetchResultZero(String message, String api) {

    }


    private void setParentHeight(int size) { // POSTPONE THE TASK
        // Delays 100 ms so the newly added views have been measured. The no-argument Handler posts
        // to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View parent = parentHolder;
                int CalculatedSize = placeholderServices.getMeasuredHeight() +
                        placeholderPlayground.getMeasuredHeight();
                // The height is the sum of the two measured placeholders: 120 plus 390 gives a
                // minimum of 510. A minimum only sets a floor, so the parent can still grow
                // taller.
                parent.setMinimumHeight(CalculatedSize);
            }
        }, 100);
    }

    @Layout(R.layout.holder_services)
    public class HolderServicesCtegory {

        @com.sam.placer.annotations.View(R.id.service_name)
        TextView serviceName;

        /**
         * Filled in by the placeholder library with this chip's adapter position.
         */
        @Position
        int mPosition;

        Context context;

        public HolderServicesCtegory(Context context) {
            this.context = context;
        }

        @Click(2131429874)
        private void performClick() {
            // Tapping the chip that is already selected does nothing.
            if (SELECTED_POSITION != mPosition) {
                SELECTED_POSITION = mPosition;
                // refresh rebinds the chips and reruns setData, moving the bold blue style to the
                // newly selected chip.
                placeholderServices.refresh();

                // The current selector is removed before another is added, so the playground shows
                // one selector at a time.
                if (placeholderPlayground.getChildCount() > 0) {
                    placeholderPlayground.removeView(0);
                }

                // Position 0 gets the normal selector and every other position the abnormal one.
                // For example, tapping position 2 while 0 is selected removes the normal selector,
                // adds the abnormal one and schedules a new height.
                if (mPosition == 0) {
                    placeholderPlayground.addView(new HolderNormaSelector());
                    setParentHeight(NormalSelectorHeight);
                } else {
                    placeholderPlayground.addView(new HolderAbNormalSelecor());
                    setParentHeight(AbNormalSelectorHeight);
                }


            }
        }

        @Resolve
        private void setData() {
            Typeface bold = FontCache.getTypeface("fonts/amman_font_bold.ttf", context);
            Typeface light = FontCache.getTypeface("fonts/amman_font_light.ttf", context);
            // Pads the name with a space on each side.
            serviceName.setText(" " + modelViewServcesAndCars
                    .getData().getResponse_data().getService_types().get(mPosition).getServiceName()
                    + " ");

            // The selected chip is bold on blue. All others are light on grey.
            if (SELECTED_POSITION == mPosition) {
                serviceName.setTypeface(bold);
                serviceName.setBackgroundResource(R.color.icons_8_muted_blue);
            } else {
                serviceName.setTypeface(light);
                serviceName.setBackgroundResource(R.color.icons_8_muted_grey);
            }
        }
    }

    @Layout(R.layout.hoder_normal_selector_layout)
    public class HolderNormaSelector {

        @com.sam.placer.annotations.View(R.id.placeholder)
        PlaceHolderView placeHolderView;

        @Resolve
        private void setdata() {
            placeHolderView.setLayoutManager(
                    new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            // Fills the normal selector with a fixed 35 empty items in a horizontal row.
            for (int i = 0; i < 35; i++) {
                placeHolderView.addView(new MHolder());
            }
        }

        @Layout(R.layout.item)
        public class MHolder {

            private MHolder() {
            }
        }
    }

    @Layout(R.layout.holder_abnormal_selector_layout)
    public class HolderAbNormalSelecor {

        @com.sam.placer.annotations.View(R.id.holder)
        PlaceHolderView holder;

        @Resolve
        private void setdata() {
            holder.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));

            // Fills the abnormal selector with a fixed 9 empty items.
            for (int i = 0; i < 9; i++) {
                holder.addView(new MHolder());
            }
        }
        @Layout(R.layout.item)
        public class MHolder {

            private MHolder() {
            }
        }



    }

}
