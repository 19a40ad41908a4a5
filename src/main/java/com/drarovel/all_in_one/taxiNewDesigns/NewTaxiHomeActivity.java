/*
 * Runs the taxi home screen: a map whose centre is the pickup point, a rotating banner, a
 * navigation drawer, service and vehicle-category pickers in two bottom sheets, and a repeating
 * nearby-driver poll. Positions come from the saved session location, the fused location client
 * and camera-idle events, and land in PICK_LAT/PICK_LNG. TaskRunner reverse-geocodes each settled
 * position off the main thread, then shows the address and requests the car list. onFetchComplete
 * handles every network reply by tag, rebuilding the placeholder lists, map markers and user
 * details. The chosen vehicle lives in activity fields and the static Loader indices, and
 * makeSelected packs it into a HashMap for checkout; onCreate must run first because it binds
 * views and creates sessionManager and apiManagerNew.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.ConsentUserBottomDialog;
import com.drarovel.all_in_one.DragAction;
import com.drarovel.all_in_one.FcmManager;
import com.drarovel.all_in_one.LinearLayoutTouchListener;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.ChildListActivity;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.CustomerSupportActivity;
import com.drarovel.all_in_one.taxi.activities.EditProfileActivity;
import com.drarovel.all_in_one.taxi.activities.EditProfileActivityPopup;
import com.drarovel.all_in_one.taxi.activities.EmergencyContatcsActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.FavouriteDriverActivity;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.ModelViewServcesAndCarsCategory;
import com.drarovel.all_in_one.taxi.activities.PriceCardActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.TripHistoryActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.holders.ResultCheckHomeServices;
import com.drarovel.all_in_one.taxi.models.ModelActiveRide;
import com.drarovel.all_in_one.taxi.models.ModelDrivers;
import com.drarovel.all_in_one.taxi.models.ModelHomeScreen;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.drarovel.all_in_one.taxiNewDesigns.MyPoints.PointsActivity;
import com.drarovel.all_in_one.taxiNewDesigns.newCheckout.NewCheckoutActivity;
import com.drarovel.all_in_one.taxiNewDesigns.outstation.OutStationMainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.rental.RentalMainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.SetAddressActivity;
import com.google.android.gms.location.LocationServices;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.play.core.install.model.AppUpdateType;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.sam.placer.annotations.Click;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.sam.placer.annotations.Resolve;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.onesignal.OneSignal;
import com.sam.placer.annotations.Layout;
import unnamed.LoadingDialog;
import com.sam.placer.annotations.Position;
import unnamed.ErrorLogger2;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.location.LocationCallback;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.app.ActivityCompat;
import com.google.android.material.snackbar.Snackbar;

/**
 * Acts as its own OnMapReadyCallback, ApiManagerNew.APIFETCHER and DragAction, so map readiness,
 * every network reply and drag gestures on the overlay all come back into this activity.
 */
public class NewTaxiHomeActivity extends BaseActivity implements OnMapReadyCallback, ApiManagerNew.APIFETCHER, DragAction {
    /**
     * Driver-poll task posted on mHandelerDrivers. startDriverFetchingInterval replaces it,
     * fetchDriversPeriodically re-posts it every 30 seconds, and onPause removes it.
     */
    Runnable mRunnableDrivers;
    SupportMapFragment mapFragment;
    @BindView(R.id.nav_placeholder)
    PlaceHolderView nav_placeholder;
    ImageView support;
    /**
     * Preference file and key that record whether the in-app review flow has completed once. After
     * the key is true, launchReviewFlow returns at once on every later call.
     */
    private static final String PREFS_NAME = "review_prefs";
    private static final String KEY_REVIEW_SHOWN = "review_shown";
    View locationButton;
    @BindView(R.id.imageSwitcher)
    ImageSwitcher imageSwitcher;
    Dialog dialog;
    /**
     * Last parsed car-and-services reply. onClick reads categories from its first service type, so
     * a VIEW_CARS_AND_SERVICES reply must have filled it before any category tile is tapped.
     */
    ModelViewServcesAndCarsCategory mModelViewServcesAndCars;
    private GoogleMap mGoogleMap;
    /**
     * Root view of the map fragment, taken in onCreate before getMapAsync.
     * onLocationPermissionGranted searches inside it for the map's built-in my-location button.
     */
    View locationButtonView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.ivProfilePic)
    CircleImageView ivProfilePic;
    @BindView(R.id.menuBtn)
    LinearLayout menuBtn;
    @BindView(R.id.profileMenuBtn)
    LinearLayout profileMenuBtn;
    @BindView(R.id.wallet_amount_text)
    TextView wallet_amount_text;
    @BindView(R.id.myPoints)
    LinearLayout myPoints;
    @BindView(R.id.myPointsNew)
    RelativeLayout myPointsNew;
    @BindView(R.id.walletContainer)
    RelativeLayout walletContainer;
    @BindView(R.id.place_holder2)
    PlaceHolderView place_holder2;
    @BindView(R.id.chargeCard)
    Button chargeCard;
    LinearLayout mainContainer;
    ImageView lockMap;

    /**
     * One vehicle row inside an expanded category. The row whose position equals
     * Loader.SelectedSubItem is drawn with the selected background and also writes
     * estimateTimeOfVehicle.
     */
    @Layout(R.layout.car_type_holder)
    public class HolderServicesViewCarTypes {
        @com.sam.placer.annotations.View(R.id.root)
        LinearLayout root;
        @Position
        int position3;
        @com.sam.placer.annotations.View(R.id.serviceName)
        TextView serviceNameTwo;
        @com.sam.placer.annotations.View(R.id.ivCarType)
        ImageView ivCarType;
        @com.sam.placer.annotations.View(R.id.estimate_fare)
        TextView estimate_fare;
        @com.sam.placer.annotations.View(R.id.cat_estimate_time)
        TextView cat_estimate_time;
        ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean vehicleBean;
        Activity activity;
        com.sam.placer.PlaceHolderView mPlaceHolderView;


        /**
         * The third argument is the list that holds this row. onCLick refreshes it so every row
         * redraws against the new Loader.SelectedSubItem.
         */
        public HolderServicesViewCarTypes(Activity activity, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean vehicleBeanNew
                , com.sam.placer.PlaceHolderView context) {
            vehicleBean = vehicleBeanNew;
            this.activity = activity;
            mPlaceHolderView = context;
        }

        @Resolve
        private void setdata() {
            Integer placeholder = R.drawable.loading_spinner;
            // Only the selected row writes estimateTimeOfVehicle, so after a refresh the field
            // holds the ETA of the chosen vehicle. In both branches Glide shows the spinner
            // drawable as a thumbnail until the vehicle image loads.
            if (position3 == Loader.SelectedSubItem) {
                serviceNameTwo.setText(vehicleBean.getVehicleTypeName());
                root.setBackground(ContextCompat.getDrawable(NewTaxiHomeActivity.this, R.drawable.cat_select));
                estimateTimeOfVehicle = vehicleBean.getEta();
                ((RequestBuilder) Glide.with(NewTaxiHomeActivity.this).load(vehicleBean.getVehicleTypeImage()).centerCrop())
                        .thumbnail(Glide.with(NewTaxiHomeActivity.this)
                                .load(placeholder))
                        .into(ivCarType);
            } else {
                serviceNameTwo.setText(vehicleBean.getVehicleTypeName());
                root.setBackground(ContextCompat.getDrawable(NewTaxiHomeActivity.this, R.drawable.cat_nonselect));
                ((RequestBuilder) Glide.with(NewTaxiHomeActivity.this).load(vehicleBean.getVehicleTypeImage()).centerCrop())
                        .thumbnail(Glide.with(NewTaxiHomeActivity.this)
                                .load(placeholder))
                        .into(ivCarType);
            }

            // An empty ETA or fare string hides its label and a non-empty one shows it. The
            // getters must not return null, because equals is called on their result.
            if (vehicleBean.getEta().equals("")) {
                cat_estimate_time.setVisibility(View.GONE);
            } else {
                cat_estimate_time.setVisibility(View.VISIBLE);
                cat_estimate_time.setText("" + vehicleBean.getEta());
            }
            if (vehicleBean.getEstimate_fare().equals("")) {
                estimate_fare.setVisibility(View.GONE);
            } else {
                estimate_fare.setVisibility(View.VISIBLE);
                estimate_fare.setText("" + vehicleBean.getEstimate_fare());
            }
        }

        /**
         * Copies every field of the tapped vehicle into the activity-level selection that
         * makeSelected and callDriversAPI read. It then refreshes the list so the highlight moves
         * to this row.
         */
        @Click(R.id.root)
        public void onCLick() {
            Loader.SelectedSubItem = position3;
            SELECTED_VEHICLE_ID = String.valueOf(vehicleBean.getId());
            SELECTED_SERVICE_ID = String.valueOf(vehicleBean.getService_type_id());
            VEHICLE_NAME = vehicleBean.getVehicleTypeName();
            VEHICLE_ETA = vehicleBean.getEta();
            VEHICLE_ESTIMATE_FARE = vehicleBean.getEstimate_fare();
            VEHICLE_IMAGE = vehicleBean.getVehicleTypeImage();
            // The literal "drop-off" in the server text is replaced by the localized string. A
            // null drop-off value would throw here before the list refresh.
            DROP_OFF = vehicleBean.getDrop_off().replace("drop-off", getString(R.string.dropofff));
            estimateTimeOfVehicle = vehicleBean.getEta();
            mPlaceHolderView.refresh();
        }
    }

    /**
     * A category tile in the horizontal categoryPlaceholder list. Every tile is drawn with the
     * selected background and black text, whatever Loader.SelectedItem holds.
     */
    @Layout(R.layout.cars_catogory)
    public class HolderCatgoryServices {
        @com.sam.placer.annotations.View(R.id.cars)
        ImageView cars;
        @com.sam.placer.annotations.View(R.id.cat_name)
        TextView cat_name;
        @com.sam.placer.annotations.View(R.id.cat_estimate_time)
        TextView cat_estimate_time;
        @com.sam.placer.annotations.View(R.id.root_cat)
        LinearLayout root_cat;
        @Position
        int mPosition;
        @com.sam.placer.annotations.View(R.id.estimate_text)
        TextView estimate_text;
        ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean arrCategoryBean;
        Context context;

        public HolderCatgoryServices(Context contextn, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean arrCategoryBeanNew) {
            context = contextn;
            arrCategoryBean = arrCategoryBeanNew;
        }

        @Resolve
        private void setData() {
            ((RequestBuilder) Glide.with(NewTaxiHomeActivity.this).load(arrCategoryBean.getCategory_image()).centerCrop())
                    .thumbnail(Glide.with(NewTaxiHomeActivity.this)
                            .load(R.drawable.loading_spinner))
                    .into(cars);
            cat_name.setText("" + arrCategoryBean.getName());
            // An empty category ETA hides both the ETA and its caption and clears the text.
            // Otherwise only the ETA is made visible, and the caption keeps its layout visibility.
            if (arrCategoryBean.getCategory_eta().equals("")) {
                cat_estimate_time.setVisibility(View.GONE);
                estimate_text.setVisibility(View.GONE);
                cat_estimate_time.setText("");
            } else {
                cat_estimate_time.setVisibility(View.VISIBLE);
                cat_estimate_time.setText("" + arrCategoryBean.getCategory_eta());
            }
            root_cat.setBackground(ContextCompat.getDrawable(context, R.drawable.cat_select));
            cat_name.setTextColor(ContextCompat.getColor(context, R.color.black));
            cat_estimate_time.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        /**
         * The tap reaches the activity's onClick only when the holder was built with this activity
         * as its context, as onFetchComplete does. With any other context the tap does nothing.
         */
        @Click(R.id.root_cat)
        private void performClick() {
            if (context instanceof NewTaxiHomeActivity) {
                ((NewTaxiHomeActivity) context).onClick(mPosition, arrCategoryBean.getCategory_id());
            }
        }

    }

    /**
     * Called through DragAction when the touch listener on mainContainer reports a drag. The lock
     * button's handler shows that overlay only while map gestures are disabled, so the hint tells
     * the user to unlock the map to choose a place.
     */
    @Override
    public void onDragMap() {
        showMapHint(lockMap);
    }

    /**
     * Content of the expanded vehicle sheet for one category. It fills an inner list with one
     * HolderServicesViewCarTypes row per vehicle and settles which vehicle starts out selected.
     */
    @Layout(R.layout.view_category)
    public class HolderServicesViewCategory {
        @com.sam.placer.annotations.View(R.id.categoryName)
        TextView categoryName;
        ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean categoryBean;
        @Position
        int position3;
        @com.sam.placer.annotations.View(R.id.placeHolderCategories)
        PlaceHolderView placeHolderCategories;
        @com.sam.placer.annotations.View(R.id.close_expand_view)
        ImageView close_expand_view;
        Context context;

        public HolderServicesViewCategory(Context contextNew, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean categoryBeanNew) {
            categoryBean = categoryBeanNew;
            this.context = contextNew;
        }

        @Resolve
        private void setdatanew() {

            categoryName.setText(categoryBean.getName());
            // The vehicle at index Loader.SelectedSubItem is copied into the selection. With no
            // selection (-1), index 0 is taken instead and becomes the selection. Example: three
            // vehicles and SelectedSubItem -1 select vehicle 0 and set SelectedSubItem to 0 before
            // row 0 resolves, so that row is highlighted. If SelectedSubItem is at or beyond the
            // vehicle count, no vehicle is copied.
            for (int i = 0; i < categoryBean.getVehicle().size(); i++) {
                if (i == Loader.SelectedSubItem) {
                    ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean vehicleBean = categoryBean.getVehicle().get(i);
                    SELECTED_VEHICLE_ID = String.valueOf(vehicleBean.getId());
                    SELECTED_SERVICE_ID = String.valueOf(vehicleBean.getService_type_id());
                    VEHICLE_NAME = vehicleBean.getVehicleTypeName();
                    VEHICLE_ETA = vehicleBean.getEta();
                    VEHICLE_ESTIMATE_FARE = vehicleBean.getEstimate_fare();
                    VEHICLE_IMAGE = vehicleBean.getVehicleTypeImage();
                    DROP_OFF = vehicleBean.getDrop_off().replace("drop-off", getString(R.string.dropofff));
                    Loader.SelectedSubItem = i;
                } else if (i == 0 && Loader.SelectedSubItem == -1) {
                    ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean vehicleBean = categoryBean.getVehicle().get(i);
                    SELECTED_VEHICLE_ID = String.valueOf(vehicleBean.getId());
                    SELECTED_SERVICE_ID = String.valueOf(vehicleBean.getService_type_id());
                    VEHICLE_NAME = vehicleBean.getVehicleTypeName();
                    VEHICLE_ETA = vehicleBean.getEta();
                    VEHICLE_ESTIMATE_FARE = vehicleBean.getEstimate_fare();
                    VEHICLE_IMAGE = vehicleBean.getVehicleTypeImage();
                    DROP_OFF = vehicleBean.getDrop_off().replace("drop-off", getString(R.string.dropofff));
                    Loader.SelectedSubItem = i;

                }
                // Each row gets the inner list so it can refresh its siblings when tapped.
                placeHolderCategories.addView(new HolderServicesViewCarTypes(NewTaxiHomeActivity.this, categoryBean.getVehicle().get(i), placeHolderCategories));
            }
        }

        /**
         * Closing hides the vehicle sheet and dim layer, shows the category sheet again and clears
         * the sub-selection, so the next expansion defaults to the first vehicle. The vehicle
         * fields copied earlier stay as they were.
         */
        @Click(R.id.close_expand_view)
        public void onCLick() {
            bottomSheetBackgroundLayer.setVisibility(View.GONE);
            bottom_sheet.setVisibility(View.GONE);
            cat_bottom_sheet.setVisibility(View.VISIBLE);
            Loader.SelectedSubItem = -1;
        }
    }

    /**
     * Static selection indices shared by the holders and the activity. SelectedItem is the
     * category position within the first service type, and SelectedSubItem is the vehicle position
     * within that category; -1 means none. Because they are static, they outlive a single activity
     * instance within the process.
     */
    public static class Loader {
        public static int SelectedItem = -1;
        public static int SelectedSubItem = -1;
    }

    /**
     * A category with exactly one vehicle skips the vehicle sheet: that vehicle is copied into the
     * selection and makeSelected starts checkout. Otherwise the category sheet collapses and the
     * vehicle sheet expands, rebuilt from the first service type's categories. Example: tapping
     * position 2, whose category has three vehicles, opens the sheet with those three rows and
     * sets Loader.SelectedItem to 2.
     */
    public void onClick(int position, int category_id) {

        if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().get(position).getVehicle().size() == 1) {
            ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean vehicleBean = mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().get(position).getVehicle().get(0);
            SELECTED_VEHICLE_ID = String.valueOf(vehicleBean.getId());
            SELECTED_SERVICE_ID = String.valueOf(vehicleBean.getService_type_id());
            VEHICLE_NAME = vehicleBean.getVehicleTypeName();
            VEHICLE_ETA = vehicleBean.getEta();
            VEHICLE_ESTIMATE_FARE = vehicleBean.getEstimate_fare();
            VEHICLE_IMAGE = vehicleBean.getVehicleTypeImage();
            DROP_OFF = vehicleBean.getDrop_off().replace("drop-off", getString(R.string.dropofff));
            estimateTimeOfVehicle = vehicleBean.getEta();
            Loader.SelectedItem = position;
            makeSelected();
        } else {
            // The category sheet is collapsed and hidden before the vehicle sheet expands, so only
            // one sheet is visible at a time.
            catbehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
            cat_bottom_sheet.setVisibility(View.GONE);
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottom_sheet.setVisibility(View.VISIBLE);
            bottomSheetBackgroundLayer.setVisibility(View.VISIBLE);
            place_holder2.removeAllViews();
            Loader.SelectedItem = position;
            // Adds a HolderServicesViewCategory for every category whose id matches the tapped
            // one. An exception on one category is logged and the loop goes on to the next.
            for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().size(); i++) {
                try {
                    if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().get(i).getCategory_id() == category_id) {
                        place_holder2.addView(new HolderServicesViewCategory(NewTaxiHomeActivity.this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().get(i)));

                    }
                } catch (Exception e) {
                    Log.e("££", "" + e.getMessage());
                }
            }
        }
    }

    /**
     * Shows the in-app review at most once for this app's stored data. The stored flag is checked
     * first, then a ReviewInfo is requested asynchronously and handed to onReviewInfoReady.
     * Exceptions are printed and swallowed. onResume calls it whenever the consent dialog is not
     * due.
     */
    public void launchReviewFlow(Activity activity) {
        try {
            SharedPreferences prefs = activity.getSharedPreferences(
                    PREFS_NAME,
                    Context.MODE_PRIVATE
            );

            boolean reviewShown = prefs.getBoolean(
                    KEY_REVIEW_SHOWN,
                    false
            );

            // If already shown, stop here
            if (reviewShown) {
                return;
            }

            // The ReviewManager is built from the application context, and the activity itself is
            // used only if that context is null.
            Context context = activity.getApplicationContext();
            if (context == null) {
                context = activity;
            }

            ReviewManager manager = ReviewManagerFactory.create(context);

            Task<ReviewInfo> request =
                    manager.requestReviewFlow();

            request.addOnCompleteListener(task ->
                    onReviewInfoReady(manager, activity, prefs, task)
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, launches the review UI over the given activity and sets the stored flag when
     * that flow completes. On failure, the exception is cast to ReviewException to read its error
     * code, and any cast error is printed. The flag is written only on the success path, so a
     * failed request is tried again on a later onResume.
     */
    private static void onReviewInfoReady(
            ReviewManager manager,
            Activity activity,
            SharedPreferences prefs,
            Task<ReviewInfo> task
    ) {
        // isSuccessful must be checked before getResult, because getResult on a failed Task
        // throws.
        if (task.isSuccessful()) {
            try {
                ReviewInfo reviewInfo = task.getResult();

                Task<?> flow =
                        manager.launchReviewFlow(activity, reviewInfo);

                flow.addOnCompleteListener(t ->
                        onReviewFlowComplete(prefs, t)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The error code is read but not stored, and the catch covers a null exception or one
            // of another type.
            try {
                Exception exception = task.getException();
                ((ReviewException) exception).getErrorCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void onReviewFlowComplete(
            SharedPreferences prefs,
            Task<?> task
    ) {
        // Mark review flow as shown, irrespective of success/failure
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_REVIEW_SHOWN, true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next launchReviewFlow check already sees true.
        edit.apply();
    }

    /**
     * Order matters here. The layout is set before ButterKnife.bind, binding comes before
     * drawerLayout or imageSwitcher are used, and sessionManager and apiManagerNew exist before
     * getDetails, lastLocation and the navigation holders run. The map arrives later through
     * onMapReady, so several handlers check mGoogleMap for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_taxi_home);
        // Registers for onMessageEvent, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Clears the static marker registries shared with MapUtils, so counts left from an earlier
        // instance are not compared against this new, empty map.
        MapUtils.Markerbank.driver_id_data.clear();
        MapUtils.Markerbank.markers_data.clear();
        ButterKnife.bind(this);
        drawerLayout.setTouchMode(1);
        // Each view the switcher creates fills the switcher and stretches its image with FIT_XY.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }
        });
        imageSwitcher.setImageResource(imageList[0]);
        // Banner carousel: every 3 seconds it advances currentIndex, wraps to 0 at count, shows
        // imageList[currentIndex] with slide animations and re-posts itself. Example: with count 5
        // the indices run 1, 2, 3, 4, 0, 1 and so on. onDestroy removes it from handler.
        runnable = new Runnable() {
            @Override
            public void run() {
                Log.d("Timer", "Task executed");

                imageSwitcher.setInAnimation(NewTaxiHomeActivity.this, R.anim.from_left);
                imageSwitcher.setOutAnimation(NewTaxiHomeActivity.this, R.anim.to_right);


                // The index wraps at count rather than at imageList.length, so count must not
                // exceed the array length.
                currentIndex++;

                // Reset the index when it reaches the end of the array
                if (currentIndex == count) {
                    currentIndex = 0;
                }
                imageSwitcher.setImageResource(imageList[currentIndex]);
                handler.postDelayed(this, 3000);
            }
        };
        // The first banner switch happens 3 seconds after creation, since the image at index 0 is
        // already set.
        handler.postDelayed(runnable, 3000);
        mainContainer = findViewById(R.id.mainContainer);
        // The listener reports drags on the overlay back through DragAction.onDragMap.
        mainContainer.setOnTouchListener(new LinearLayoutTouchListener(NewTaxiHomeActivity.this,NewTaxiHomeActivity.this));
        support = findViewById(R.id.support);
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent k = new Intent(NewTaxiHomeActivity.this, SupportActivity.class);
                startActivity(k);
            }
        });
        lockMap = findViewById(R.id.lockMap);
        // Toggles map gestures. Unlocking enables scroll, zoom and rotate and hides mainContainer.
        // Locking disables them, shows mainContainer and re-runs configLocationSettings so fresh
        // fixes recentre the camera. Before onMapReady sets mGoogleMap, taps are ignored.
        lockMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoogleMap != null) {
                    if (isMapLocked == true) {
                        mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
                        mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
                        mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
                        lockMap.setImageResource(R.drawable.unlock_map);
                        mainContainer.setVisibility(View.GONE);
                    } else {
                        mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
                        mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
                        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
                        lockMap.setImageResource(R.drawable.lock_map);
                        mainContainer.setVisibility(View.VISIBLE);
                        // Locking re-requests location updates, because a user drag in
                        // onCameraMoveStarted or a destination result in destintionSelection
                        // removes them.
                        configLocationSettings();
                    }
                    isMapLocked = !isMapLocked;
                }
            }
        });
        // array1 is static, so this reset also clears a drop list kept by any earlier instance in
        // the process.
        array1 = new JSONArray();
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // The dim layer follows the vehicle sheet: shown when expanded, hidden when collapsed.
        // Other states such as dragging or settling leave it unchanged.
        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Log.e("££", "hello");
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Log.e("££", "hello");
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBackgroundLayer.setVisibility(View.VISIBLE);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBackgroundLayer.setVisibility(View.GONE);
                }
            }
        });
        // catbehaviour controls the category sheet; onFetchComplete sets its peek height once
        // categories are shown.
        catbehaviour = BottomSheetBehavior.from(findViewById(R.id.cat_bottom_sheet));
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The fragment's view is saved before getMapAsync so onLocationPermissionGranted can find
        // the location button inside it.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag_main);
        locationButtonView = mapFragment.getView();
        mapFragment.getMapAsync(this);
        // Address-screen results go to destintionSelection. The launcher is registered in
        // onCreate, before the activity starts, as the Activity Result API requires.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::destintionSelection);
        walletContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(NewTaxiHomeActivity.this, WalletActivity.class);
                startActivity(it);
            }
        });
        // Back presses are handled by hanldeBackButton rather than the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                hanldeBackButton();
            }
        });
        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoogleMap != null) {
                    showMapTypeSelectorDialog();
                }

            }
        });
        // Opens the address screen centred on the map target. openSetAddress does nothing until
        // the map is ready.
        findViewById(R.id.llSelectDestination).setOnClickListener(this::openSetAddress);
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeSelected();
            }
        });
        profileMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewTaxiHomeActivity.this, EditProfileActivity.class));
                drawerLayout.closeMenu();
            }
        });
        myPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewTaxiHomeActivity.this, PointsActivity.class));
                drawerLayout.closeMenu();
            }
        });
        myPointsNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewTaxiHomeActivity.this, PointsActivity.class));
                drawerLayout.closeMenu();
            }
        });
        // The charge-card result goes to someActivityResultLauncher, which opens the wallet on
        // RESULT_OK.
        chargeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewTaxiHomeActivity.this, ChargeCardActivity.class);
                someActivityResultLauncher.launch(intent, null);
                drawerLayout.closeMenu();
            }
        });
        // Requests the user profile. The USER_DETAILS reply refreshes the session, the points
        // labels and the wallet total.
        getDetails();
        findViewById(R.id.ride_later_clock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewTaxiHomeActivity.this, NotificationActivity.class));
                badge_chat_tv.setText("");
                badge_chat_tv.setVisibility(View.GONE);
            }
        });
        // Both branches open the drawer the same way, so the language check changes nothing here.
        menuBtn.setOnClickListener(view -> {
            if (sessionManager.getLanguage().equals("ar")) {
                drawerLayout.openMenu(true);
                return;
            }
            drawerLayout.openMenu(true);
        });
        findViewById(R.id.menu_btn).setOnClickListener(view -> {
            if (sessionManager.getLanguage().equals("ar")) {
                drawerLayout.openMenu(true);
                return;
            }
            drawerLayout.openMenu(true);
        });
        // Seeds the pickup from the saved session location and starts geocoding before the first
        // GPS fix arrives.
        lastLocation();
        // A geo link in the launching intent is kept in geoPointFromIntent, and setAddressText
        // offers it once the first address is known. The intent data is cleared when a point was
        // parsed.
        geoPointFromIntent = getGeoPointDtoFromIntent(getIntent());
        if (geoPointFromIntent != null) {
            getIntent().setData(null);
        }
        // Adds one Holder_Navigation per configured drawer entry. A missing app config throws, is
        // printed, and leaves the drawer list empty.
        try {
            for (int i = 0; i < sessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
                nav_placeholder.addView(new Holder_Navigation(this, sessionManager, i, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fills the drawer header from session data. onResume refreshes the same fields again
        // later.
        buildMenu();
        checkUpdate();
        // Area-notification handling runs 3 seconds later, via handleNotificationUser.
        handleNotificationUser();
    }

    /**
     * Sends the map centre and the current pickup text to SetAddressActivity, and the result
     * returns to destintionSelection. Before the map is ready the tap is ignored.
     */
    private void openSetAddress(View view) {
        if (mGoogleMap != null) {
            Intent intent = new Intent(this, SetAddressActivity.class);
            intent.putExtra("LAT", "" + mGoogleMap.getCameraPosition().target.latitude);
            intent.putExtra("LNG", "" + mGoogleMap.getCameraPosition().target.longitude);
            intent.putExtra("PICKUP", PICKUP_ADDRESS);
            launcher.launch(intent, null);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            // Clearing both geo-link targets means a later GOOGLE_PLACE_PICKER_GEO reply changes
            // neither pickup nor drop.
            geoPointFromIntentSrc = null;
            geoPointFromIntentDes = null;
        }
    }

    /**
     * Created in onCreate and read by almost every method. Methods that run before onCreate
     * completes would find it null.
     */
    SessionManager sessionManager;
    /**
     * Starts true to match onMapReady, which turns map gestures off.
     */
    boolean isMapLocked = true;
    private BottomSheetBehavior mBottomSheetBehavior;
    private BottomSheetBehavior catbehaviour;
    @BindView(R.id.cat_bottom_sheet)
    LinearLayout cat_bottom_sheet;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;
    @BindView(R.id.bottomSheetBackgroundLayer)
    View bottomSheetBackgroundLayer;
    @BindView(R.id.drop_pin)
    ImageView drop_pin;
    @BindView(R.id.pick_pin)
    ImageView pick_pin;
    @BindView(R.id.category_placeholder)
    com.sam.placer.PlaceHolderView categoryPlaceholder;
    @BindView(R.id.tv_product_image2)
    TextView tv_product_image2;
    @BindView(R.id.tv_product_image)
    TextView tv_product_image;
    /**
     * Vehicle selection written by the holders and onClick, and read by makeSelected and
     * callDriversAPI. All are null until a vehicle is chosen, and the ride-now path of
     * makeSelected refuses to continue while SELECTED_VEHICLE_ID is null.
     */
    String VEHICLE_ESTIMATE_FARE, VEHICLE_NAME, VEHICLE_ETA, VEHICLE_IMAGE, SELECTED_SERVICE_ID, SELECTED_VEHICLE_ID;
    private ApiManagerNew apiManagerNew;
    /**
     * DROP_LAT_CHECK picks the branch in makeSelected: null or "0" means no drop. makeSelected
     * resets it to "0" each time it starts checkout.
     */
    String PICKUP_ADDRESS = "", DROP_ADDRESS = "", DROP_LAT_CHECK, DROP_LNG_CHECK;
    /**
     * Static drop array parsed from the address-screen result in destintionSelection. It is shared
     * across instances in the process.
     */
    public static JSONArray array1;
    /**
     * Static guard that opens the terms screen at most once per process when a driver reply
     * reports term_status 1.
     */
    public static int openScreenTerms = 0;
    LoadingDialog progressDialog;
    @BindView(R.id.selected)
    CardView selected;
    /**
     * Reused request map, cleared before each driver request so keys from callDriversAPI such as
     * service_type do not leak into the home-drivers request.
     */
    private HashMap<String, String> data = new HashMap<>();

    /**
     * Returns true when either fine or coarse location is granted. When neither is granted, it
     * requests fine location with LOCATION_PERMISSION_REQUEST_CODE, shows a toast and returns
     * false.
     */
    private boolean checkPermission() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            // Only fine location is requested, though either grant satisfies the check above.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Starts checkout with the current selection on the ride-now path. When the config requires a
     * drop location for ride now, a missing vehicle or pickup latitude shows a toast and returns;
     * otherwise the pickup is the map's centre and no drop is sent. The values travel as a HashMap
     * in the extra "hashMap".
     */
    public void makeSelected() {
        if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_now()) {
            if (SELECTED_VEHICLE_ID == null) {
                Toast.makeText(this, getString(R.string.please_select_car), Toast.LENGTH_SHORT).show();
                return;
            }
            if (PICK_LAT == null) {
                Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                return;

            }
            // The branch is chosen by DROP_LAT_CHECK: a value other than null or "0" sends "d" as
            // "1" and reads the drop back from the JSON, otherwise "d" is "0". Both send pickup
            // coordinates from PICK_LAT/PICK_LNG and the drop list from jsonArray.
            if (DROP_LAT_CHECK != null && !DROP_LAT_CHECK.equals("0")) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("SERVICE_VEHICLE_ID", SELECTED_VEHICLE_ID);
                hashMap.put("SELECTED_SERVICE_ID", SELECTED_SERVICE_ID);
                hashMap.put("VEHICLE_NAME", VEHICLE_NAME);
                hashMap.put("VEHICLE_ETA", VEHICLE_ETA);
                hashMap.put("VEHICLE_ESTIMATE_FARE", VEHICLE_ESTIMATE_FARE);
                hashMap.put("VEHICLE_IMAGE", VEHICLE_IMAGE);
                hashMap.put("estimateTimeOfVehicle", estimateTimeOfVehicle);
                hashMap.put("SELECTED_AREA_ID", SELECTED_AREA_ID);
                hashMap.put("d", "1");
                hashMap.put("PICK_LAT", PICK_LAT);
                hashMap.put("PICK_LNG", PICK_LNG);
                hashMap.put("PICKUP_ADDRESS", PICKUP_ADDRESS);
                hashMap.put("DROP_OFF", "" + DROP_OFF);
                hashMap.put("JSON_ARRAY", jsonArray);
                bottomSheetBackgroundLayer.setVisibility(View.GONE);
                bottom_sheet.setVisibility(View.GONE);
                cat_bottom_sheet.setVisibility(View.VISIBLE);
                // After the reset, the first drop object of JSON_ARRAY refills DROP_LAT_CHECK and
                // DROP_LNG_CHECK. A JSONException logs and leaves DROP_LAT_CHECK at "0".
                DROP_LAT_CHECK = "0";

                try {
                    String readJasonArray = hashMap.get("JSON_ARRAY");
                    JSONArray jsonArray = new JSONArray(readJasonArray);
                    JSONObject jsonObj = jsonArray.getJSONObject(0);
                    DROP_LAT_CHECK = "" + jsonObj.getString("drop_latitude");
                    DROP_LNG_CHECK = jsonObj.getString("drop_longitude");
                    Log.d("DROP_LAT_CHECK", DROP_LNG_CHECK);

                } catch (JSONException e) {
                    Log.d("JSONException", "" + e.getMessage().toString());
                }
                startActivity(new Intent(this, NewCheckoutActivity.class).putExtra("hashMap", hashMap));
            } else {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("SERVICE_VEHICLE_ID", SELECTED_VEHICLE_ID);
                hashMap.put("SELECTED_SERVICE_ID", SELECTED_SERVICE_ID);
                hashMap.put("VEHICLE_NAME", VEHICLE_NAME);
                hashMap.put("VEHICLE_ETA", VEHICLE_ETA);
                hashMap.put("VEHICLE_ESTIMATE_FARE", VEHICLE_ESTIMATE_FARE);
                hashMap.put("VEHICLE_IMAGE", VEHICLE_IMAGE);
                hashMap.put("estimateTimeOfVehicle", estimateTimeOfVehicle);
                hashMap.put("SELECTED_AREA_ID", SELECTED_AREA_ID);
                hashMap.put("d", "0");
                hashMap.put("PICK_LAT", PICK_LAT);
                hashMap.put("PICK_LNG", PICK_LNG);
                hashMap.put("PICKUP_ADDRESS", PICKUP_ADDRESS);
                hashMap.put("DROP_OFF", "" + DROP_OFF);
                hashMap.put("JSON_ARRAY", jsonArray);
                bottomSheetBackgroundLayer.setVisibility(View.GONE);
                bottom_sheet.setVisibility(View.GONE);
                cat_bottom_sheet.setVisibility(View.VISIBLE);
                DROP_LAT_CHECK = "0";
                startActivity(new Intent(this, NewCheckoutActivity.class).putExtra("hashMap", hashMap));
            }
        } else {
            // Without the ride-now drop requirement, the pickup is the map's camera centre, not
            // PICK_LAT/PICK_LNG, and JSON_ARRAY is empty. This path needs mGoogleMap to be set.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("SERVICE_VEHICLE_ID", SELECTED_VEHICLE_ID);
            hashMap.put("SELECTED_SERVICE_ID", SELECTED_SERVICE_ID);
            hashMap.put("VEHICLE_NAME", VEHICLE_NAME);
            hashMap.put("VEHICLE_ETA", VEHICLE_ETA);
            hashMap.put("VEHICLE_ESTIMATE_FARE", VEHICLE_ESTIMATE_FARE);
            hashMap.put("VEHICLE_IMAGE", VEHICLE_IMAGE);
            hashMap.put("estimateTimeOfVehicle", estimateTimeOfVehicle);
            hashMap.put("SELECTED_AREA_ID", SELECTED_AREA_ID);
            hashMap.put("PICK_LAT", "" + mGoogleMap.getCameraPosition().target.latitude);
            hashMap.put("PICK_LNG", "" + mGoogleMap.getCameraPosition().target.longitude);
            hashMap.put("PICKUP_ADDRESS", PICKUP_ADDRESS);
            hashMap.put("DROP_OFF", "" + DROP_OFF);
            hashMap.put("JSON_ARRAY", "");
            bottomSheetBackgroundLayer.setVisibility(View.GONE);
            bottom_sheet.setVisibility(View.GONE);
            cat_bottom_sheet.setVisibility(View.VISIBLE);
            DROP_LAT_CHECK = "0";
            // Clears the stored drop list so the next checkout does not carry the previous
            // destination.
            jsonArray = "";
            startActivity(new Intent(this, NewCheckoutActivity.class).putExtra("hashMap", hashMap));
        }
    }

    /**
     * Turns on the map's my-location layer and moves its built-in button. The button is looked up
     * inside the map fragment's view, its top and end alignment rules are cleared, and it is
     * vertically centred with margins of 50 left and right and 200 below. Any exception in the
     * lookup or cast is printed, and the remaining steps, including configLocationSettings, are
     * skipped.
     */
    private void onLocationPermissionGranted() {
        try {
            if (!checkPermission()) {
                return;
            }
            mGoogleMap.setMyLocationEnabled(true);
            locationButton = ((View) locationButtonView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // Passing 0 as the rule value removes that rule, so the button no longer pins to the
            // top end corner.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
            rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            rlp.setMargins(50, 0, 50, 200);
            // A tap on the relocated button re-requests location updates, which recentre the
            // camera on the next fix, instead of the map's default behaviour.
            locationButton.setOnClickListener(view -> configLocationSettings());
            ((ImageView) locationButton).setImageResource(R.drawable.mylocation);
            showToolTip(locationButton);
            configLocationSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A tooltip pointing at the location button for two seconds. Gravity 48 is Gravity.TOP, so it
     * appears above the anchor.
     */
    private void showToolTip(View locationButton) {
        final SimpleTooltip simpleTooltip;
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this);
        builder.arrowHeight(5.0F);
        builder.anchorView(locationButton);
        builder.text(getString(R.string.Press_Here_To_Go_Your_Location));
        builder.textColor(Color.WHITE);
        // 48 is the value of Gravity.TOP.
        builder.gravity(48);
        builder.dismissOnInsideTouch(true);
        builder.animationDuration(500L);
        builder.showArrow(false);
        builder.backgroundColor(getColor(R.color.main_color));
        simpleTooltip = builder.build();
        simpleTooltip.show();
        // The Handler is built on the calling thread's looper, so this must be called on a thread
        // with a looper; here that is the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                simpleTooltip.dismiss();
            }
        }, 2000);
    }

    /**
     * Same tooltip style as showToolTip, placed below the anchor and showing the unlock-map hint.
     * onDragMap passes the lock button as the anchor.
     */
    private void showMapHint(View locationButton) {
        final SimpleTooltip simpleTooltip;
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this);
        builder.arrowHeight(5.0F);
        builder.anchorView(locationButton);
        builder.text(getString(R.string.unlock_map_to_choose_location));
        builder.textColor(Color.WHITE);
        builder.gravity(Gravity.BOTTOM);
        builder.dismissOnInsideTouch(true);
        builder.backgroundColor(getColor(R.color.main_color));
        builder.animationDuration(500L);
        builder.showArrow(false);
        simpleTooltip = builder.build();
        simpleTooltip.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                simpleTooltip.dismiss();
            }
        }, 2000);
    }

    /**
     * Stores the map, caps zoom at 20 and starts with gestures off, matching isMapLocked true. It
     * then enables location if permitted, saves the initial camera target to the session, wires
     * the camera listeners, and jumps to CURRENT_LOCATION at zoom 17 when lastLocation already
     * found one.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;
        mGoogleMap.setMaxZoomPreference(20.0F);
        mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        // checkPermission also requests permission and shows a toast when neither location
        // permission is granted.
        if (checkPermission()) {
            onLocationPermissionGranted();
        }
        try {
            // The camera target at this moment may be the map's default position. Any exception is
            // ignored.
            sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
        } catch (Exception e) {
        }
        mGoogleMap.setOnCameraMoveStartedListener(this::onCameraMoveStarted);
        mGoogleMap.setOnCameraIdleListener(this::onCameraIdle);
        // Zoom 17 with no tilt or bearing; the same camera position is used by every location
        // update below.
        if (CURRENT_LOCATION != null) {
            LatLng latLng = new LatLng(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude);
            CameraPosition cameraPosition = new CameraPosition(latLng, 17, 0, 0);
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * The position of each label equals the GoogleMap type constant minus one: normal 1, satellite
     * 2, terrain 3, hybrid 4. The dialog relies on that offset.
     */
    private static final CharSequence[] MAP_TYPE_ITEMS = {"Road Map", "Satellite", "Terrain", "Hybrid"};

    private void showMapTypeSelectorDialog() {
        try {
            // Prepare the dialog by setting up a Builder.
            final String fDialogTitle = getString(R.string.seletc_map_type);


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(fDialogTitle);

            // Preselects the current type. Example: hybrid (4) checks index 3. A map type of none
            // (0) gives -1, which checks no item.
            int currentMapTypeIndex = mGoogleMap.getMapType() - 1;
            builder.setSingleChoiceItems(MAP_TYPE_ITEMS, currentMapTypeIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    switch (item) {
                        case 0:
                            mGoogleMap.setMapType(1);

                            break;
                        case 1:
                            mGoogleMap.setMapType(2);
                            break;
                        case 2:
                            mGoogleMap.setMapType(3);
                            break;
                        case 3:
                            mGoogleMap.setMapType(4);
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                }
            });

            // Build and show the dialog.
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ETA of the chosen vehicle, set by the holders and onClick and sent to checkout under
     * "estimateTimeOfVehicle".
     */
    String estimateTimeOfVehicle;

    /**
     * A service tab in placeHolderServices. It is highlighted when its position equals the service
     * type stored in sessionManager.
     */
    @Layout(R.layout.holder_services)
    public class HolderServicesCtegory {
        @com.sam.placer.annotations.View(R.id.cardViewService)
        LinearLayout cardViewService;
        @com.sam.placer.annotations.View(R.id.service_name)
        TextView service_name;
        @Position
        int mPosition;
        ModelViewServcesAndCarsCategory modelViewServcesAndCars;
        ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean serviceTypesBean;
        com.sam.placer.PlaceHolderView placeHolderView;
        Context context;

        public HolderServicesCtegory(Context contextnew, com.sam.placer.PlaceHolderView placeHolderViewnew, ModelViewServcesAndCarsCategory modelViewServcesAndCarsnew, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean serviceTypesBeannew) {
            modelViewServcesAndCars = modelViewServcesAndCarsnew;
            serviceTypesBean = serviceTypesBeannew;
            placeHolderView = placeHolderViewnew;
            context = contextnew;
        }

        @Resolve
        private void setData() {
            // The comparison is by list position, not service id. onPause stores 0, which
            // highlights the first tab after the screen resumes.
            if (sessionManager.getServiceType() == mPosition) {
                cardViewService.setBackground(ContextCompat.getDrawable(context, R.drawable.service_fill_view));
                service_name.setTextColor(ContextCompat.getColor(context, R.color.service_text_selected));
            } else {
                cardViewService.setBackground(ContextCompat.getDrawable(context, R.drawable.border_service_layout));
                service_name.setTextColor(ContextCompat.getColor(context, R.color.service_name_unselected));
            }

            service_name.setText(serviceTypesBean.getServiceName());
        }

        /**
         * Stores the tapped position as both service type and main id. Service id 2 opens the
         * rental flow and id 4 the outstation flow, each given the area id, the map centre and the
         * pickup address. Other ids start no screen.
         */
        @Click(R.id.cardViewService)
        private void performClick() {
            placeHolderView.refresh();
            sessionManager.setServiceType(mPosition);
            sessionManager.setServiceMainId(mPosition);
            // Reads mGoogleMap's camera, so the tab must not be tapped before the map is ready.
            if (serviceTypesBean.getId() == 2) {
                startActivity(new Intent(NewTaxiHomeActivity.this, RentalMainActivity.class).putExtra("AREA_ID", "" + SELECTED_AREA_ID).putExtra("PICK_LAT", "" + mGoogleMap.getCameraPosition().target.latitude).putExtra("PICK_LNG", "" + mGoogleMap.getCameraPosition().target.longitude)
                        .putExtra("PICKUP_ADDRESS", "" + PICKUP_ADDRESS));
            } else if (serviceTypesBean.getId() == 4) {
                startActivity(new Intent(NewTaxiHomeActivity.this, OutStationMainActivity.class).putExtra("AREA_ID", "" + SELECTED_AREA_ID).putExtra("PICK_LAT", "" + mGoogleMap.getCameraPosition().target.latitude).putExtra("PICK_LNG", "" + mGoogleMap.getCameraPosition().target.longitude)
                        .putExtra("PICKUP_ADDRESS", "" + PICKUP_ADDRESS));
            }
        }
    }

    /**
     * Requests the car list for the map centre with an empty drop. It is skipped when the latitude
     * is exactly 0. Any exception, such as mGoogleMap still null, is printed.
     */
    public void callViewServicesCarsApi() {
        try {
            // A latitude of exactly 0 is treated as not yet positioned.
            if (mGoogleMap.getCameraPosition().target.latitude != 0) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("latitude", "" + mGoogleMap.getCameraPosition().target.latitude);
                hashMap.put("longitude", "" + mGoogleMap.getCameraPosition().target.longitude);
                hashMap.put("segment_id", "1");
                hashMap.put("ride_type", "1");
                hashMap.put("drop_location", "");

                apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", hashMap, sessionManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drop-location JSON array as a string, from SetAddressActivity or setAddressTextGeo. It is
     * sent to the car list and to checkout as JSON_ARRAY.
     */
    String jsonArray;
    /**
     * Last position handed to geocoding. onPostExecute and callGoogleAPi read it, so it must be
     * set before they run.
     */
    Location targetLocation;
    /**
     * SELECTED_AREA_ID starts as "" and takes the car-list reply's id, so requests sent before the
     * first reply carry an empty area.
     */
    String SELECTED_AREA_ID = "", PICK_LAT, PICK_LNG, DROP_OFF;

    /**
     * Handles the address-screen result. On RESULT_OK with extras, it stops live location updates,
     * stores the pickup and drop JSON, moves and zooms the map to the pickup, and shows the drop
     * address. When online, it then requests the car list with the drop included.
     */
    public void destintionSelection(ActivityResult result) {
        int selectDropoff = result.getResultCode();
        try {
            if (selectDropoff == Activity.RESULT_OK) {
                Intent userIntent = result.getData();

                if (userIntent != null && userIntent.getExtras() != null) {
                    FusedLocationProviderClient client = mFusedLocationClient;
                    if (client != null) {
                        if (mLocationCallback != null) {
                            // Updates are removed so the location callback does not pull the
                            // camera back from the chosen pickup.
                            client.removeLocationUpdates(mLocationCallback);
                        }
                    }

                    // jsonArray is read from the extras before the parsing steps, so it keeps the
                    // new value even if a later step fails.
                    jsonArray = userIntent.getExtras().getString("jsonArray");
                    PICK_LAT = userIntent.getStringExtra("PICK_LAT");
                    PICK_LNG = userIntent.getStringExtra("PICK_LNG");
                    try {
                        PICKUP_ADDRESS = userIntent.getStringExtra("PICK_UP_ADDRESS");
                        tv_product_image.setText("" + PICKUP_ADDRESS);
                        LatLng latLng = new LatLng(Double.parseDouble(PICK_LAT), Double.parseDouble(PICK_LNG));
                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                        mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
                        array1 = new JSONArray(jsonArray);

                        // Writes each drop address in turn, so the label ends with the last stop.
                        // Example: with two stops, the second one is shown.
                        for (int i = 0; i < array1.length(); i++) {
                            JSONObject obj = array1.getJSONObject(i);
                            tv_product_image2.setText("" + obj.getString("drop_location"));

                        }
                    } catch (Exception e) {

                    }

                    // Parsed again separately, so a failure in the camera or label block above
                    // does not stop the car-list request. A missing or invalid array throws here
                    // and is printed.
                    try {
                        array1 = new JSONArray(jsonArray);
                        Log.e("JsonArray", String.valueOf(array1));
                        if (array1 == null) {
                            return;
                        }

                        // Offline, the new pickup and drop are kept, but no car list is requested.
                        if (Config.isConnectingToInternet(NewTaxiHomeActivity.this)) {

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("latitude", "" + PICK_LAT);
                            hashMap.put("longitude", "" + PICK_LNG);
                            hashMap.put("segment_id", "1");
                            hashMap.put("ride_type", "1");
                            hashMap.put("drop_location", "" + jsonArray);

                            apiManagerNew._post("VIEW_CARS_AND_SERVICES", "api/user/cars", hashMap, sessionManager);
                        }


                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        } catch (Exception e) {

            Log.e("Exception", "" + e);
        }
    }

    /**
     * Sends device information, namely SDK level, manufacturer, model, device id and the token
     * from AppUtils.getFireBaseToken, to the user-details endpoint. The reply is handled in the
     * USER_DETAILS case of onFetchComplete.
     */
    public void getDetails() {
        HashMap<String, String> hashMapParams = new HashMap<>();
        hashMapParams.put("player_id", "");
        hashMapParams.put("firebase_id", "" + AppUtils.getFireBaseToken(this));
        hashMapParams.put("apk_version", "5.23.11");
        hashMapParams.put("device", "1");
        hashMapParams.put("operating_system", "" + Build.VERSION.SDK_INT);
        hashMapParams.put("manufacture", "" + Build.MANUFACTURER);
        hashMapParams.put("model", "" + Build.MODEL);
        // Settings.Secure.ANDROID_ID is a per-device identifier read from the content resolver.
        hashMapParams.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        hashMapParams.put("package_name", "com.example.rideapp");
        try {
            apiManagerNew._post("USER_DETAILS", "api/user/details", hashMapParams, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request code passed to requestPermissions in checkPermission.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;
    /**
     * Latest device position, from lastLocation or fused-location fixes. It stays null until one
     * is known, and onCameraIdle does nothing while it is null.
     */
    private LatLng CURRENT_LOCATION;

    // Accessors for the geo-link dialog listener (GeoLinkDialogListener).
    static FusedLocationProviderClient getFusedLocationClient(NewTaxiHomeActivity a) { return a.mFusedLocationClient; }
    static LocationCallback getLocationCallback(NewTaxiHomeActivity a) { return a.mLocationCallback; }
    static LatLng getCurrentLocation(NewTaxiHomeActivity a) { return a.CURRENT_LOCATION; }
    static void setCurrentLocation(NewTaxiHomeActivity a, LatLng latLng) { a.CURRENT_LOCATION = latLng; }
    static void setPickLocation(NewTaxiHomeActivity a, LatLng latLng) { a.PICK_LOCATION = latLng; }
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Last position that was geocoded. onCameraIdle skips the lookup within 100 m of it, and
     * dismissing the consent dialog sets it to null so the next idle geocodes again.
     */
    private Location oldLocation;

    /**
     * Dispatches each API reply by tag, parsing the raw response with the shared Gson instance. An
     * exception in any case is logged once through ErrorLogger2 and ends that case.
     */
    @Override
    public void onFetchComplete(Object response, String tag) {
        try {
            switch (tag) {
                case "VIEW_CARS_AND_SERVICES":
                    Log.e("Obejetc", "" + response);
                    ResultCheckHomeServices resultCheckHomeServices = SingletonGson.getInstance().fromJson("" + response, ResultCheckHomeServices.class);
                    // A result of "1" clears the service tabs and the vehicle sheet. Only when
                    // home_screen is null are they rebuilt: one tab per service type, one category
                    // tile per category of the first service type, then either the collapsed
                    // category sheet or a rebuilt vehicle sheet. The area id is saved and nearby
                    // drivers are requested last.
                    if (resultCheckHomeServices.getResult().equals("1")) {
                        llServices.setVisibility(View.GONE);
                        this.placeHolderServices.getAdapter().notifyDataSetChanged();
                        this.placeHolderServices.removeAllViews();
                        place_holder2.getAdapter().notifyDataSetChanged();
                        place_holder2.removeAllViews();
                        // The lists have already been cleared above, so a reply that carries
                        // home_screen leaves them empty.
                        if (resultCheckHomeServices.getHome_screen() == null) {
                            try {
                                mModelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + response, ModelViewServcesAndCarsCategory.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.placeHolderServices.setVisibility(View.VISIBLE);
                            this.placeHolderServices.removeAllViews();
                            this.placeHolderServices.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                            for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().size(); i++) {
                                this.placeHolderServices.addView(new HolderServicesCtegory(NewTaxiHomeActivity.this, placeHolderServices, mModelViewServcesAndCars, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(i)));
                            }
                            categoryPlaceholder.removeAllViews();
                            categoryPlaceholder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                            for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().size(); i++) {
                                categoryPlaceholder.addView(new HolderCatgoryServices(NewTaxiHomeActivity.this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().get(i)));
                            }
                            // With no vehicle selected, the screen returns to the category sheet
                            // and the vehicle sheet is hidden.
                            if (Loader.SelectedSubItem == -1) {
                                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                bottom_sheet.setVisibility(View.GONE);
                                cat_bottom_sheet.setVisibility(View.VISIBLE);
                                bottomSheetBackgroundLayer.setVisibility(View.GONE);
                                // The peek height is 300 dp in pixels; for example, at a density
                                // of 2.0 that is 600 px.
                                catbehaviour.setPeekHeight(dpToPx(this, 300));
                            }
                            try {
                                // With a vehicle selected, the open sheet is rebuilt for the
                                // category at Loader.SelectedItem so it shows the vehicles from
                                // this reply. An out-of-range index throws inside the inner try
                                // and is logged once per category.
                                if (Loader.SelectedSubItem != -1) {
                                    place_holder2.removeAllViews();
                                    for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().size(); i++) {
                                        try {
                                            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().get(i).getCategory_id() == mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().get(Loader.SelectedItem).getCategory_id()) {
                                                place_holder2.addView(new HolderServicesViewCategory(NewTaxiHomeActivity.this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().get(i)));

                                            }
                                        } catch (Exception e) {
                                            Log.e("££", "" + e.getMessage());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The area id is the response_data id. Both driver requests send it as
                            // "area".
                            SELECTED_AREA_ID = String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getId());
                            callHomeDriversAPI();

                        }
                    }
                    break;
                // Nearby drivers for the home map. When the driver count differs from the number
                // of markers held in MapUtils.Markerbank, the map and both registries are cleared
                // before MapUtils.setHomeMarker draws. Equal counts keep the existing markers. An
                // empty list clears everything. Example: 4 markers and 3 drivers clear the map,
                // then 3 are drawn.
                case "HOME_SCREEN_DRIVERS":
                    ModelHomeScreen modelHomeScreen = SingletonGson.getInstance().fromJson("" + response, ModelHomeScreen.class);
                    try {
                        if (!modelHomeScreen.getData().getResponse_data().isEmpty()) {
                            try {
                                // mGoogleMap.clear() also removes every other shape on the map,
                                // not only the driver markers.
                                if (MapUtils.Markerbank.markers_data.size() != modelHomeScreen.getData().getResponse_data().size()) {
                                    mGoogleMap.clear();
                                    MapUtils.Markerbank.driver_id_data.clear();
                                    MapUtils.Markerbank.markers_data.clear();
                                }
                                String url = ContextCompat.getDrawable(NewTaxiHomeActivity.this, R.drawable.car) + "";
                                MapUtils.setHomeMarker(this, modelHomeScreen, mGoogleMap, url);
                            } catch (Exception e) {
                                DrarovelLog.logE("NewTaxiHomeActivity", "Exception caught while setting marker " + e.getMessage());
                            }
                        } else {
                            mGoogleMap.clear();
                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();
                        }
                        // A term_status of 1 opens the terms screen once per process, guarded by
                        // the static openScreenTerms.
                        if (modelHomeScreen.getData().getTerm_status() == 1) {
                            if (openScreenTerms == 0) {
                                startActivity(new Intent(this, TermsAndConditionActivity.class).putExtra("termscondition", "acceptmain").putExtra("from", "1"));
                                openScreenTerms = 1;
                            }
                        }
                    } catch (Exception e) {
                        DrarovelLog.logE("NewTaxiHomeActivity", "Exception caught while setting marker " + e.getMessage());
                    }
                    break;
                // Reply to the 30-second poll, using the same count-compare-and-clear logic as
                // HOME_SCREEN_DRIVERS but with ModelDrivers and MapUtils.setMarker.
                case "DRIVERS":
                    try {
                        ModelDrivers modelDrivers = SingletonGson.getInstance().fromJson("" + response, ModelDrivers.class);
                        if (modelDrivers.getData().getResponse_data().size() > 0) {
                            try {
                                if (MapUtils.Markerbank.markers_data.size() != modelDrivers.getData().getResponse_data().size()) {
                                    mGoogleMap.clear();
                                    MapUtils.Markerbank.driver_id_data.clear();
                                    MapUtils.Markerbank.markers_data.clear();
                                }
                                String url = ContextCompat.getDrawable(NewTaxiHomeActivity.this, R.drawable.car) + "";
                                MapUtils.setMarker(this, modelDrivers, mGoogleMap, url);
                            } catch (Exception e) {
                                DrarovelLog.logE("NewTaxiHomeActivity", "Exception caught while setting marker " + e.getMessage());
                            }
                        } else {
                            mGoogleMap.clear();
                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();
                        }
                        if (modelDrivers.getData().getTerm_status() == 1) {
                            if (openScreenTerms == 0) {
                                startActivity(new Intent(this, TermsAndConditionActivity.class).putExtra("termscondition", "acceptmain").putExtra("from", "1"));
                                openScreenTerms = 1;
                            }
                        }
                    } catch (Exception e) {
                        DrarovelLog.logE("NewTaxiHomeActivity", "Exception caught while setting marker " + e.getMessage());
                    }
                    break;
                // With status "OK", the first result's formatted address becomes the pickup
                // through setAddressText. Any other status leaves whatever onPostExecute
                // displayed, such as raw coordinates.
                case "GOOGLE_PLACE_PICKER":
                    Log.e("Obejetc", "" + response);
                    ModelGoogleApiStatus modelGoogleApiStatus = SingletonGson.getInstance().fromJson("" + response, ModelGoogleApiStatus.class);
                    if (modelGoogleApiStatus.getStatus().equals("OK")) {
                        ModelGetAddress modelGetAddress = SingletonGson.getInstance().fromJson("" + response, ModelGetAddress.class);
                        try {
                            PICKUP_ADDRESS = "" + modelGetAddress.getResults().get(0).getFormatted_address();
                            setAddressText(PICKUP_ADDRESS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    break;
                // Like GOOGLE_PLACE_PICKER, but routed through setAddressTextGeo so the address
                // fills whichever geo-link target, pickup or drop, is pending.
                case "GOOGLE_PLACE_PICKER_GEO":
                    Log.e("Obejetc", "" + response);
                    ModelGoogleApiStatus modelGoogleApiStatusGEo = SingletonGson.getInstance().fromJson("" + response, ModelGoogleApiStatus.class);
                    if (modelGoogleApiStatusGEo.getStatus().equals("OK")) {
                        ModelGetAddress modelGetAddress = SingletonGson.getInstance().fromJson("" + response, ModelGetAddress.class);
                        try {
                            setAddressTextGeo(modelGetAddress.getResults().get(0).getFormatted_address());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    break;
                // Stores the returned profile in the session, then reads POINTS back from the
                // session for both labels.
                case "USER_DETAILS":
                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson("" + response, ModelUserDetails.class);
                    sessionManager.createLoginSession("" + modelUserDetails.getData().getId(), modelUserDetails.getData().getFirst_name(),
                            modelUserDetails.getData().getLast_name(), modelUserDetails.getData().getEmail(), modelUserDetails.getData().getPassword()
                            , modelUserDetails.getData().getUserPhone(), "" + modelUserDetails.getData().getPhone_code(), "" + modelUserDetails.getData().getUserProfileImage(),
                            "" + modelUserDetails.getData().getUser_gender(), "" + modelUserDetails.getData().getSmoker_type(), "" + modelUserDetails.getData().getAllow_other_smoker(), "" + modelUserDetails.getData().getUserSignupType(),
                            "", modelUserDetails.getData().getIsoCode(), modelUserDetails.getData().isMultiple_rides(), modelUserDetails.getData().getPoints(),
                            "" + modelUserDetails.getData().getNotify_area_id());
                    totalPoints.setText(String.format("%s %s", sessionManager.getUserDetails().get("POINTS"), getString(R.string.points)));
                    totalPointsNew.setText(String.format("%s", sessionManager.getUserDetails().get("POINTS")));
                    // The wallet shows wallet_balance plus adBalance, both parsed as doubles.
                    // Example: "12.5" and "2" show "14.5". A non-numeric value throws and is
                    // logged by the outer catch.
                    double totalBalancenew = Double.parseDouble(modelUserDetails.getData().getWallet_balance()) + Double.parseDouble(modelUserDetails.getData().getAdBalance());
                    wallet_amount_text.setText("" + String.valueOf(totalBalancenew));


                    break;
                // Only the first booking in the list is examined. Statuses "1002", "1003" and
                // "1004" open tracking, and "1005" with a payment status other than 1 opens the
                // fare screen.
                case "ACTIVE_RIDE":
                    ModelActiveRide modelActiveRide = SingletonGson.getInstance().fromJson("" + response, ModelActiveRide.class);
                    if (modelActiveRide.getData().get(0).getBooking_status().equals("1002") || modelActiveRide.getData().get(0).getBooking_status().equals("1003") || modelActiveRide.getData().get(0).getBooking_status().equals("1004")) {
                        if (!sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
                            // The static openTrackScreen keeps tracking from reopening on each
                            // onResume while the ride stays active. Users allowed multiple rides
                            // are not sent to tracking.
                            if (openTrackScreen == 0) {
                                openTrackScreen = 1;
                                startActivity(new Intent(NewTaxiHomeActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelActiveRide.getData().get(0).getId()));
                            }
                        }
                    } else if (modelActiveRide.getData().get(0).getBooking_status().equals("1005")) {
                        // There is no guard here, so the fare screen opens on every onResume that
                        // reports this status.
                        if (modelActiveRide.getData().get(0).getPayment_status() != 1) {
                            startActivity(new Intent(this, FareActivity.class).putExtra("BOOKING_ID", "" + modelActiveRide.getData().get(0).getId()));
                        }
                    }
                    break;
                // Logout and account deletion end the same way: toast the server message, clear
                // the session and access token, finish, and restart at the splash screen in a new
                // task with the old task cleared.
                case "LOGOUT":
                case "ACCOUNT_DELETE":
                    Toast.makeText(this, "" + SingletonGson.getInstance().fromJson("" + response, ModelResultCheck.class).message, Toast.LENGTH_SHORT).show();
                    sessionManager.logoutUser();
                    sessionManager.cleartAccessToken("");
                    finish();
                    Intent intent = new Intent(this, MultiServiceSplashScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }

    /**
     * Static guard so tracking opens once per process, not on every ACTIVE_RIDE reply.
     */
    static int openTrackScreen = 0;

    private final String TAG = "NewTaxiHomeActivity";

    /**
     * The switch reads the error argument. The HOME_SCREEN_DRIVERS case clears the map and the
     * marker registries. The ACTIVE_RIDE case handles a pending notification in the launching
     * intent. The VIEW_CARS_AND_SERVICES case removes the category tiles.
     */
    @Override
    public void onFetchResultZero(String tag, String error) {
        Log.i(TAG, tag + " " + error);
        switch (error) {
            case "HOME_SCREEN_DRIVERS":
                mGoogleMap.clear();
                MapUtils.Markerbank.driver_id_data.clear();
                MapUtils.Markerbank.markers_data.clear();
                break;
            case "ACTIVE_RIDE":
                // The notification extra is removed once handled, so later onResume calls do not
                // reopen the notification list. A missing segment_type would throw here, and
                // nothing catches it in this method.
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("notification") && getIntent().getStringExtra("notification").equals("1")) {
                        getIntent().removeExtra("notification");
                        String segmentType = getIntent().getStringExtra("segment_type");
                        if (segmentType.equals("NOTIFICATION")) {
                            startActivity(new Intent(this, NotificationActivity.class));
                        }


                    }
                }

                break;
            case "VIEW_CARS_AND_SERVICES":
                categoryPlaceholder.removeAllViews();

                break;
        }
    }

    /**
     * Maps drawer entry keys to screens or dialogs. Unknown keys do nothing. Some entries close
     * the drawer and others leave it open behind the new screen.
     */
    public void onNavigationMenuClick(String menuName) {

        Intent intent;
        switch (menuName) {

            // Languages are listed in config order, so the tapped index maps straight to the same
            // entry in onLanguageSelected. A config failure shows its message in a Snackbar.
            case "language":
                drawerLayout.closeMenu();
                try {
                    androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppThemeDialog));
                    alertDialog.setTitle(R.string.select_language);
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice);
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {
                        arrayAdapter.add("" + sessionManager.getAppConfig().getData().getLanguages().get(i).getName());
                    }
                    alertDialog.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                    alertDialog.setAdapter(arrayAdapter, this::onLanguageSelected);
                    alertDialog.show();
                } catch (Exception e) {
                    Snackbar.make(drawerLayout, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
                break;
            // The price card gets the current area id, which is "" until the first car-list reply.
            case "price-card":
                intent = new Intent(this, PriceCardActivity.class).putExtra("SELECTED_AREA_ID", "" + SELECTED_AREA_ID).putExtra("segment", "1");
                startActivity(intent);
                break;
            case "child-list":
                startActivity(new Intent(this, ChildListActivity.class));
                break;

            // About-us and help-center both open AboutActivity, distinguished by the "from" code,
            // and pass on app_version from the launching intent. If that extra is absent, the
            // string "null" is sent.
            case "about-us":

                drawerLayout.closeMenu();
                intent = new Intent(this, AboutActivity.class).putExtra("from", "1").putExtra("app_version","" + getIntent().getStringExtra("app_version"));
                startActivity(intent);
                break;

            case "terms-and-condition":
                drawerLayout.closeMenu();
                intent = new Intent(this, TermsAndConditionActivity.class).putExtra("from", "1");
                startActivity(intent);
                break;
            case "help_center":
                drawerLayout.closeMenu();
                intent = new Intent(this, AboutActivity.class).putExtra("from", "9").putExtra("app_version","" + getIntent().getStringExtra("app_version"));
                startActivity(intent);
                break;

            case "privacy-policy":
                drawerLayout.closeMenu();
                intent = new Intent(this, AboutActivity.class).putExtra("from", "2");
                startActivity(intent);
                break;
            case "refund-policy":
                drawerLayout.closeMenu();
                intent = new Intent(this, AboutActivity.class).putExtra("from", "5");
                startActivity(intent);
                break;

            case "emergency-contacts":
                startActivity(new Intent(this, EmergencyContatcsActivity.class));
                break;

            case "refer-and-earn":
                startActivity(new Intent(this, ReferAndEarnActivity.class));
                drawerLayout.closeMenu();
                break;

            case "wallet-activity":
                startActivity(new Intent(this, WalletActivity.class));
                drawerLayout.closeMenu();
                break;

            case "contact-us":
                drawerLayout.closeMenu();
                startActivity(new Intent(this, SupportActivity.class));
                break;

            case "customer-support":
                drawerLayout.closeMenu();
                startActivity(new Intent(this, CustomerSupportActivity.class));
                break;

            case "trip-history":
                startActivity(new Intent(this, TripHistoryActivity.class));
                drawerLayout.closeMenu();
                break;

            // Non-cancelable confirmation. OK posts LOGOUT with no body, and the LOGOUT case in
            // onFetchComplete clears the session. Cancel only closes the dialog.
            case "logout":
                androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
                alert.setCancelable(false);
                alert.setTitle(R.string.logout_small);
                alert.setMessage(R.string.are_you_sure_to_log_out);
                alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            apiManagerNew._post("LOGOUT", "api/user/logout", null, sessionManager);
                        } catch (Exception e) {
                            Snackbar.make(drawerLayout, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                        }
                    }
                });
                alert.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                drawerLayout.closeMenu();
                alert.create().show();
                break;
            case "favourite-driver":
                startActivity(new Intent(this, FavouriteDriverActivity.class));
                break;
            case "promotion-views":
                startActivity(new Intent(this, NotificationActivity.class));

                drawerLayout.closeMenu();
                break;
            // Same confirmation pattern for account deletion. The reply lands in the shared
            // ACCOUNT_DELETE/LOGOUT case, and a failed call shows a toast with the exception
            // message.
            case "account-delete":
                androidx.appcompat.app.AlertDialog.Builder alertDialogOne = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogOne.setCancelable(false);
                alertDialogOne.setTitle(getString(R.string.account_delete));
                alertDialogOne.setMessage(getString(R.string.are_you_sure_you_want_to_delete_account));
                alertDialogOne.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            apiManagerNew._post("ACCOUNT_DELETE", "api/user/account-delete", null, sessionManager);
                        } catch (Exception e) {
                            Toast.makeText(NewTaxiHomeActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                alertDialogOne.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialogOne.create().show();

                break;
            case "card-list":
                startActivity(new Intent(this, CardListActivity.class));

                drawerLayout.closeMenu();
                break;

        }
    }

    /**
     * Saves the locale of the chosen index and sets the stored string version to "0.0". It then
     * finishes and restarts the app from the splash screen in a new task with the old task
     * cleared.
     */
    private void onLanguageSelected(DialogInterface dialogInterface, int which) {
        sessionManager.setUpdatedStringVersion("0.0");
        sessionManager.setLanguage("" + sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale());
        finish();
        startActivity(new Intent(this, MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        dialogInterface.dismiss();
    }

    /**
     * A geo link in a new intent opens the pickup-or-drop chooser after 500 ms. Otherwise a
     * notification extra opens the notification list. Any exception, such as a missing
     * segment_type, is swallowed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            LatLng geoPointFromIntent = getGeoPointDtoFromIntent(intent);
            // The 500 ms delay lets the activity come to the front before the dialog is shown.
            if (geoPointFromIntent != null) {
                new Handler().postDelayed(() -> chooseLocation(geoPointFromIntent), 500);
            } else if (intent.getExtras() != null) {
                if (intent.getExtras() != null && intent.getExtras().containsKey("notification") && intent.getStringExtra("notification").equals("1")) {
                    intent.removeExtra("notification");
                    String segmentType = intent.getStringExtra("segment_type");
                    if (segmentType.equals("NOTIFICATION")) {
                        startActivity(new Intent(this, NotificationActivity.class));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Non-cancelable two-choice dialog. The chosen item sets FROM to "SRC" or "DES", sends the geo
     * point and the current pickup to SetAddressActivity, and records the point as the pending
     * pickup or drop target read by setAddressTextGeo.
     */
    public void chooseLocation(final LatLng geoPointFromIntent) {
        final String[] name_of_location = {getString(R.string.pick_up_point), getString(R.string.drop_off_point)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_new);
        builder.setCancelable(false);
        builder.setItems(name_of_location, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Intent intent = new Intent(NewTaxiHomeActivity.this, SetAddressActivity.class);
                if (item == 0) {
                    intent.putExtra("FROM", "SRC");
                } else if (item == 1) {
                    intent.putExtra("FROM", "DES");
                }
                intent.putExtra("LAT", "" + geoPointFromIntent.latitude);
                intent.putExtra("LNG", "" + geoPointFromIntent.longitude);
                intent.putExtra("PICKUP", PICKUP_ADDRESS);
                launcher.launch(intent, null);
                if (item == 0) {
                    geoPointFromIntentSrc = geoPointFromIntent;
                } else if (item == 1) {
                    geoPointFromIntentDes = geoPointFromIntent;

                }

            }
        });
        builder.show();
    }

    /**
     * Every resume checks for an active ride, prompts for GPS if it is off, refreshes the drawer
     * header from the session and restarts the driver poll. It then shows either the consent
     * dialog, once per stored flag, or the review flow.
     */
    @Override
    public void onResume() {
        super.onResume();

        checkRideInfo();
        // Nothing else in onResume waits for the GPS dialog, so the rest still runs while it is
        // shown.
        if (!AppUtils.checkGPSisOnOrNot(this)) {
            showGPSDialog();
        }

        try {
            // The literal string "null" for user_image means there is no picture, so the
            // placeholder image stays.
            if (!sessionManager.getUserDetails().get("user_image").equals("null")) {
                ((RequestBuilder) Glide.with(this)
                        .load("" + sessionManager.getUserDetails().get("user_image")).centerCrop())
                        .thumbnail(Glide.with(this)
                                .load(R.drawable.loading_spinner))
                        .into(ivProfilePic);
            }
            // English shows the dialling code before the number, and every other language shows
            // the number first.
            if (sessionManager.getLanguage().equals("en")) {
                tvPhoneNumber.setText(String.format(Locale.ENGLISH, "%s %s", sessionManager.getUserDetails().get("user_phone_code"), sessionManager.getUserDetails().get("user_phone_number")));
            } else {
                tvPhoneNumber.setText(String.format(Locale.ENGLISH, "%s %s", sessionManager.getUserDetails().get("user_phone_number"), sessionManager.getUserDetails().get("user_phone_code")));
            }
            tvName.setText(String.format("%s %s", sessionManager.getUserDetails().get("user_first_name"), sessionManager.getUserDetails().get("user_last_name")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restarted on each resume because onPause removes the poll.
        startDriverFetchingInterval();
        // The flag is cleared before the dialog is shown, so it appears only once. On dismissal
        // oldLocation is reset, so the next camera idle geocodes even within 100 m.
        if (sessionManager.getPrivacyPolicy()) {
            sessionManager.setPrivacyPolicy(false);
            showAlert(false, () -> oldLocation = null);
        } else {
            launchReviewFlow(this);

        }
    }

    /**
     * Shows the consent bottom sheet under the tag "alert". The callback runs when it is
     * dismissed.
     */
    public void showAlert(boolean canelable, ConsentUserBottomDialog.OnAlertDialogDismissListener callback) {
        try {
            DialogFragment fm = ConsentUserBottomDialog.newInstance(callback);
            fm.setCancelable(canelable);
            fm.show(getSupportFragmentManager(), "alert");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the GPS dialog only when none is already showing and the activity is alive, so
     * repeated resumes do not stack dialogs. The positive button opens the system location
     * settings, and the negative one finishes the activity.
     */
    public void showGPSDialog() {
        try {
            if ((dialog == null || !dialog.isShowing()) && !isFinishing() && !isDestroyed()) {
                DrarovelLog.logI("NewTaxiHomeActivity", "Now GPS Status = false, Now Showing Dialog");
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle(R.string.enable_app_location);
                builder.setPositiveButton(R.string.open_location_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivity(intent);
                    }
                });
                // Cancelling finishes the activity, because the home screen is not kept open
                // without location.
                builder.setNegativeButton(R.string.cancel, (dialogInterface, which) -> finish());
                dialog = builder.create();
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play for update information. onAppUpdateInfo handles success, and failures are ignored.
     */
    public void checkUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(NewTaxiHomeActivity.this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> onAppUpdateInfo(appUpdateManager, appUpdateInfo));
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });

    }

    /**
     * Reached only through the success listener in checkUpdate.
     */
    private void onAppUpdateInfo(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo) {
        // 2: an update is available
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // The update starts only when an immediate update is allowed.
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                AppUpdateOptions options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE);
                appUpdateManager.startUpdateFlow(appUpdateInfo, NewTaxiHomeActivity.this, options);
            }
        }
    }

    /**
     * Converts dp to pixels with the display density, and the cast truncates toward zero. Example:
     * 300 dp at a density of 2.75 gives 825 px.
     */
    public static int dpToPx(Context c, int dp) {
        Resources r = c.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    boolean isFirst = true;

    /**
     * Any camera move swaps the pickup pin for the drop pin and cancels the pending geocode timer.
     * A user gesture also stops live location updates, so new fixes no longer recentre the camera;
     * programmatic moves leave them running.
     */
    private void onCameraMoveStarted(int i) {
        // 1: the move was started by a user gesture
        if (i == 1) {
            if (mFusedLocationClient != null) {
                if (mLocationCallback != null) {
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                }
            }
        }
        pick_pin.setVisibility(View.GONE);
        drop_pin.setVisibility(View.VISIBLE);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Restores the pickup pin. Once a device location exists, it makes the camera target the
     * pickup and saves it to the session, then geocodes it one second later unless it lies within
     * 100 m of the last geocoded point.
     */
    private void onCameraIdle() {
        pick_pin.setVisibility(View.VISIBLE);
        drop_pin.setVisibility(View.GONE);
        try {
            if (CURRENT_LOCATION != null) {
                targetLocation = new Location("");
                targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
                targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
                PICK_LAT = "" + mGoogleMap.getCameraPosition().target.latitude;
                PICK_LNG = "" + mGoogleMap.getCameraPosition().target.longitude;
                PICK_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
                sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
                // Skip the address lookup when the map moved 100 m or less
                if (oldLocation != null) {
                    // Example: a 60 m pan updates PICK_LAT/PICK_LNG but keeps the old address,
                    // while a 250 m pan replaces oldLocation and schedules a lookup.
                    float distance = targetLocation.distanceTo(oldLocation);
                    Log.d("distance", String.valueOf(distance));
                    if (distance <= 100) {
                        return;
                    }
                }
                // oldLocation is updated before the lookup finishes, so a failed lookup still
                // counts as geocoded for the 100 m check.
                oldLocation = new Location("LocationA");
                oldLocation.setLatitude(targetLocation.getLatitude());
                oldLocation.setLongitude(targetLocation.getLongitude());
                try {

                    // The Timer runs on its own thread and only starts TaskRunner, whose callback
                    // onPostExecute runs on the main looper. A camera move within that second
                    // cancels the lookup, so a quick series of pans produces one lookup.
                    timer = new Timer();

                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            new TaskRunner().executeAsync(new LongRunningTask(targetLocation), NewTaxiHomeActivity.this::onPostExecute);
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    /**
     * Builds a short address. Feature plus country is used when the locality is missing, feature
     * plus locality when both exist, otherwise the sub-locality, else "". Example: feature "A" and
     * locality "B" give "A, B".
     */
    public String getAddress(Address mAddress) {
        try {
            if (mAddress.getLocality() == null && mAddress.getCountryName() != null && mAddress.getFeatureName() != null) {
                return mAddress.getFeatureName() + ", " + mAddress.getCountryName();
            } else if (mAddress.getLocality() != null && mAddress.getFeatureName() != null) {
                return mAddress.getFeatureName() + ", " + mAddress.getLocality();
            } else {
                if (mAddress.getSubLocality() != null)
                    return mAddress.getSubLocality();
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Callable wrapper so TaskRunner can run doInBackground for one Location off the main thread.
     */
    public class LongRunningTask implements Callable<String> {
        private final Location input;

        public LongRunningTask(Location input) {
            this.input = input;
        }

        @Override
        public String call() {
            return doInBackground(input);
        }
    }

    /**
     * Callable wrapper for doInBackgroundGeo, in the same pattern as LongRunningTask.
     */
    public class LongRunningTaskGeo implements Callable<String> {
        private final Location input;

        public LongRunningTaskGeo(Location input) {
            this.input = input;
        }

        @Override
        public String call() {
            return doInBackgroundGeo(input);
        }
    }

    /**
     * Reverse-geocodes the first location to at most one result, on the calling background thread.
     * An IOException returns "", and any other exception returns an error text with the
     * coordinates. It stores the country code in the session as a side effect.
     */
    public String doInBackground(Location... params) {

        Geocoder geocoder;
        List<Address> address;
        geocoder = new Geocoder(this, Locale.getDefault());
        Location mLocation = params[0];
        try {
            // Geocoder.getFromLocation blocks while it queries, which is why it is called from a
            // worker thread.
            address = geocoder.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);

        } catch (IOException e2) {
            return "";

        } catch (Exception exception) {
            String errorString = "Illegal arguments " + mLocation.getLatitude() + " , " + mLocation.getLongitude() + " passed to address service";
            Log.e("LocationSampleActivity", errorString);
            exception.printStackTrace();
            return errorString;
        }
        // A null or empty result list also returns "". onPostExecute then shows the coordinates
        // and asks the server.
        if (address != null && !address.isEmpty()) {
            Address address1 = address.get(0);
            try {
                String countryCode = address.get(0).getCountryCode();
                sessionManager.setCountrCode(countryCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("***Address", "" + address1);
            // getMaxAddressLineIndex greater than 0 means at least two lines, so getAddress builds
            // a short form. With index 0 the single line is used as it is.
            return "" + (address1.getMaxAddressLineIndex() > 0 ? getAddress(address1) : address1.getAddressLine(0));
        } else {
            return "";
        }
    }

    /**
     * Same lookup as doInBackground, reached through LongRunningTaskGeo.
     */
    public String doInBackgroundGeo(Location... params) {

        Geocoder geocoder;
        List<Address> address;
        geocoder = new Geocoder(this, Locale.getDefault());
        Location mLocation = params[0];
        try {
            address = geocoder.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);

        } catch (IOException e2) {
            return "";

        } catch (Exception exception) {
            String errorString = "Illegal arguments " + mLocation.getLatitude() + " , " + mLocation.getLongitude() + " passed to address service";
            Log.e("LocationSampleActivity", errorString);
            exception.printStackTrace();
            return errorString;
        }
        if (address != null && !address.isEmpty()) {
            Address address1 = address.get(0);
            try {
                String countryCode = address.get(0).getCountryCode();
                sessionManager.setCountrCode(countryCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("***Address", "" + address1);
            return "" + (address1.getMaxAddressLineIndex() > 0 ? getAddress(address1) : address1.getAddressLine(0));
        } else {
            return "";
        }
    }

    /**
     * The one-second delayed geocode scheduled by onCameraIdle and cancelled by
     * onCameraMoveStarted.
     */
    private Timer timer;

    /**
     * Applies the fused client's last known location. It sets the current and pickup positions,
     * saves them, tags the user's location, and jumps the camera there at zoom 17. A null
     * location, which getLastLocation may deliver, is ignored.
     */
    private void onLocationUpdate(Location mCurrentLocation) {
        if (mCurrentLocation != null) {
            CURRENT_LOCATION = new LatLng(mCurrentLocation.getLatitude(),
                    mCurrentLocation.getLongitude());
            PICK_LAT = "" + CURRENT_LOCATION.latitude;
            PICK_LNG = "" + CURRENT_LOCATION.longitude;
            PICK_LOCATION = new LatLng(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude);
            sessionManager.setLocation(String.valueOf(CURRENT_LOCATION.latitude), String.valueOf(CURRENT_LOCATION.longitude));
            // Tags the user with "lat,lng" as a single comma-joined string.
            OneSignal.getUser().addTag("user_location", mCurrentLocation.getLatitude() + "," + mCurrentLocation.getLongitude());
            LatLng latLng = new LatLng(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude);
            CameraPosition cameraPosition = new CameraPosition(latLng, 17, 0, 0);
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * When the session has a saved latitude, it becomes the current and pickup location and is
     * geocoded in the background, so an address can appear before the first GPS fix. Parse
     * failures are swallowed.
     */
    private void lastLocation() {
        try {
            if (sessionManager.getLocation().get("CURRENT_LAT") != null) {
                CURRENT_LOCATION = new LatLng(Double.parseDouble(sessionManager.getLocation().get("CURRENT_LAT")),
                        Double.parseDouble(sessionManager.getLocation().get("CURRENT_LNG")));
                PICK_LAT = "" + CURRENT_LOCATION.latitude;
                PICK_LNG = "" + CURRENT_LOCATION.longitude;
                PICK_LOCATION = new LatLng(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude);
                targetLocation = new Location("");
                targetLocation.setLatitude(CURRENT_LOCATION.latitude);
                targetLocation.setLongitude(CURRENT_LOCATION.longitude);
                // A copy of targetLocation is passed, so later changes to the field do not alter
                // this lookup.
                new TaskRunner().executeAsync(new LongRunningTask(new Location(targetLocation)), this::onPostExecute);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Polls drivers only for logged-in users when lat_long_storing_at is 1. It re-posts itself
     * after 30 seconds in every case, so the loop runs until onPause removes it. Example: a resume
     * at t = 0 polls at 0, 30 and 60 seconds.
     */
    private void fetchDriversPeriodically() {
        if (sessionManager.isLoggedIn()) {
            Log.e("CallDriverApi","CallDriverApi");
            if (sessionManager.getAppConfig().getData() != null)
            {
                if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at()==1)
                {

                    try {
                        callDriversAPI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // Re-posting happens even when the request was skipped, which keeps the loop alive
            // until conditions allow a request.
            mHandelerDrivers.postDelayed(mRunnableDrivers, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests drivers within distance "5" around the map centre for the selected area, service
     * and vehicle, under the DRIVERS tag. A null mGoogleMap or any other failure is logged.
     */
    private void callDriversAPI() {
        if (Config.isConnectingToInternet(this)) {
            try {
                data.clear();
                data.put("area", "" + SELECTED_AREA_ID);
                data.put("service_type", "" + SELECTED_SERVICE_ID);
                // vehicle_type is blank when no service is chosen or the service id is "5".
                // Example: service "1" with vehicle "7" sends "7".
                if (SELECTED_SERVICE_ID != null && !SELECTED_SERVICE_ID.equals("5")) {
                    data.put("vehicle_type", "" + SELECTED_VEHICLE_ID);
                } else {
                    data.put("vehicle_type", "");
                }
                data.put("segment_id", "1");
                data.put("distance", "5");
                data.put("latitude", "" + mGoogleMap.getCameraPosition().target.latitude);
                data.put("longitude", "" + mGoogleMap.getCameraPosition().target.longitude);
                apiManagerNew._postForTracking("DRIVERS", "api/user/driver", data, sessionManager);
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
            }
        }
    }

    /**
     * Same nearby-driver request without service or vehicle, under HOME_SCREEN_DRIVERS. It is sent
     * after each car-list reply.
     */
    private void callHomeDriversAPI() {
        if (Config.isConnectingToInternet(this)) {
            try {
                data.clear();
                data.put("area", "" + SELECTED_AREA_ID);
                data.put("segment_id", "1");
                data.put("distance", "5");
                data.put("latitude", "" + mGoogleMap.getCameraPosition().target.latitude);
                data.put("longitude", "" + mGoogleMap.getCameraPosition().target.longitude);
                apiManagerNew._postForTracking("HOME_SCREEN_DRIVERS", "api/user/homescree/driver", data, sessionManager);
            } catch (Exception e) {
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
            }
        }
    }

    /**
     * Created with the activity on the main thread, so posted driver polls run on the main looper.
     */
    Handler mHandelerDrivers = new Handler();

    /**
     * Asks for the active booking on every resume. The ACTIVE_RIDE case of onFetchComplete handles
     * the reply.
     */
    private void checkRideInfo() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("segment_type", "1");
            apiManagerNew._post("ACTIVE_RIDE", "api/user/booking/active", null, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    /**
     * Builds the location request and callback once, with a null mLocationCallback as the guard.
     * It then always calls connectGoogleClient, so every call re-requests updates with the same
     * request and callback.
     */
    public void configLocationSettings() {
        if (mLocationCallback == null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setInterval(10000L);
            mLocationRequest.setFastestInterval(20000L);
            // High accuracy priority
            mLocationRequest.setPriority(100);
            // With setWaitForAccurateLocation, the first update may be delayed until an accurate
            // fix is available.
            mLocationRequest.setWaitForAccurateLocation(true);
            final ArrayList<LocationRequest> requests = new ArrayList<>();
            if (mLocationRequest != null) {
                requests.add(mLocationRequest);
            }
            mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();
            // Each fix updates the current and pickup positions, the session and the user's
            // location tag, and moves the camera there at zoom 17. That move is programmatic, so
            // onCameraMoveStarted keeps updates running.
            mLocationCallback = new LocationCallback() {

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    try {
                        if (locationResult.getLastLocation() != null) {
                            CURRENT_LOCATION = new LatLng(locationResult.getLastLocation().getLatitude(),
                                    locationResult.getLastLocation().getLongitude());
                            PICK_LAT = "" + CURRENT_LOCATION.latitude;
                            PICK_LNG = "" + CURRENT_LOCATION.longitude;
                            Log.i("Pick Location", PICK_LAT + " " + PICK_LNG);
                            PICK_LOCATION = new LatLng(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude);
                            sessionManager.setLocation(String.valueOf(CURRENT_LOCATION.latitude), String.valueOf(CURRENT_LOCATION.longitude));
                            OneSignal.getUser().addTag("user_location", CURRENT_LOCATION.latitude + "," + CURRENT_LOCATION.longitude);
                            LatLng latLng = CURRENT_LOCATION;
                            Preconditions.checkNotNull(latLng, "location must not be null.");
                            CameraPosition cmpos = new CameraPosition(latLng, 17, 0, 0);
                            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cmpos));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
        }
        // Runs on every call, including repeated lock-button and location-button taps.
        connectGoogleClient();
    }

    /**
     * Requests location updates only when Play services are available.
     */
    private void connectGoogleClient() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // 0 is ConnectionResult.SUCCESS.
        if (resultCode == 0) {
            requestLocationUpdate();
            Log.d("", "Location update resumed .....................");
        }
    }

    /**
     * Stops the driver poll and resets the stored service tab to the first position. Location
     * updates and the banner carousel are stopped elsewhere.
     */
    @Override
    public void onPause() {
        super.onPause();
        // With 0 stored, HolderServicesCtegory highlights the first tab after the screen returns.
        sessionManager.setServiceType(0);
        sessionManager.setServiceMainId(0);
        try {
            if (mRunnableDrivers != null) {
                mHandelerDrivers.removeCallbacks(mRunnableDrivers);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler handler = new Handler();
    private Runnable runnable;
    int[] imageList = {R.drawable.banner, R.drawable.banner, R.drawable.banner, R.drawable.banner, R.drawable.banner};
    /**
     * Number of banners the carousel cycles through. It must stay at most imageList.length, or
     * setImageResource indexes past the array.
     */
    int count = 5;
    int currentIndex = 0;

    /**
     * Returns silently when neither location permission is granted. Otherwise it applies the last
     * known location once and then streams updates on the current thread's looper, the main looper
     * for every caller here.
     */
    private void requestLocationUpdate() {
        if (ContextCompat.checkSelfPermission(NewTaxiHomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(NewTaxiHomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The one-time last location gives an immediate camera position while the first streamed
        // fix is pending.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(NewTaxiHomeActivity.this, this::onLocationUpdate);
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    /**
     * Removes any pending poll first, so repeated resumes do not run two loops. It then posts a
     * fresh poll that runs right away.
     */
    private void startDriverFetchingInterval() {
        try {
            if (mRunnableDrivers != null)
                mHandelerDrivers.removeCallbacks(mRunnableDrivers);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mRunnableDrivers = this::fetchDriversPeriodically;
            mHandelerDrivers.post(mRunnableDrivers);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives request status changes. No case takes any action.
     */
    @Override
    public void onAPIRunningState(int mStatus, String mTag) {
        try {
            switch (mTag) {

                case "VIEW_CARS_AND_SERVICES":
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one Callable on a single-thread executor and posts its result to the main looper. Each
     * call site creates a new TaskRunner, and so a new executor. An exception from the Callable is
     * printed and the callback never runs.
     */
    public static class TaskRunner {
        private final Executor executor;
        private final Handler handler;

        public TaskRunner() {
            // The Handler is bound to the main looper, whatever thread creates the TaskRunner; the
            // Timer thread in onCameraIdle creates one.
            executor = Executors.newSingleThreadExecutor();
            handler = new Handler(Looper.getMainLooper());
        }

        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
            executor.execute(() -> runCallable(callable, callback));
        }

        /**
         * Runs on the executor's worker thread.
         */
        private <R> void runCallable(Callable<R> callable, Callback<R> callback) {

            try {
                R result = callable.call();
                // Posting to the main thread lets callbacks such as onPostExecute touch views.
                handler.post(() -> dispatchCompletion(callback, result));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private static <R> void dispatchCompletion(Callback<R> callback, R result) {
            callback.onComplete(result);
        }

        public interface Callback<R> {
            void onComplete(R result);
        }
    }

    /**
     * Geo link from the launching intent, offered once through setAddressText. setAddressTextGeo
     * clears it after applying it.
     */
    LatLng geoPointFromIntent;
    private LatLng PICK_LOCATION;

    /**
     * Main-thread end of a geocode. A name containing "Unnamed" triggers a server lookup, a usable
     * name is shown directly, and an empty result shows the raw coordinates while the server
     * lookup runs. In every case the car list is then requested.
     */
    public void onPostExecute(String address) {
        try {
            if (!address.isEmpty()) {
                // Example: an empty result at 10.5, 20.25 shows "10.5,20.25" until the
                // GOOGLE_PLACE_PICKER reply replaces it.
                if (address.contains("Unnamed")) {
                    callGoogleAPi();
                } else {
                    setAddressText(address);
                }
            } else {
                setAddressText(targetLocation.getLatitude() + "," + targetLocation.getLongitude());
                callGoogleAPi();
            }
            try {
                callViewServicesCarsApi();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for an address at targetLocation with a GET under GOOGLE_PLACE_PICKER. The
     * reply is applied in onFetchComplete.
     */
    private void callGoogleAPi() {
        try {
            apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    /**
     * Same request under GOOGLE_PLACE_PICKER_GEO, so the reply goes to setAddressTextGeo.
     */
    private void callGoogleAPiGeo() {
        try {
            apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER_GEO", "user/getGoogleAddress/" + targetLocation.getLatitude() + "," + targetLocation.getLongitude());
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    /**
     * Makes setAddressText offer the launching geo link only on its first call.
     */
    boolean isFirstGeo = true;
    /**
     * Pending geo-link targets set by chooseLocation. setAddressTextGeo and openSetAddress clear
     * them.
     */
    LatLng geoPointFromIntentSrc, geoPointFromIntentDes;

    /**
     * Same flow as onPostExecute, with every address routed to setAddressTextGeo and the GEO
     * server lookup.
     */
    public void onPostExecuteGeo(String address) {
        try {
            if (!address.isEmpty()) {
                if (address.contains("Unnamed")) {
                    callGoogleAPiGeo();
                } else {
                    setAddressTextGeo(address);
                }
            } else {

                setAddressTextGeo(targetLocation.getLatitude() + "," + targetLocation.getLongitude());
                callGoogleAPiGeo();
            }
            try {
                callViewServicesCarsApi();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies an address to whichever geo-link target is pending, pickup first. The pickup updates
     * the label, coordinates and camera. The drop builds a one-stop JSON array for later car
     * requests and checkout. With neither pending, nothing changes.
     */
    private void setAddressTextGeo(String addr) {
        try {
            if (geoPointFromIntentSrc != null) {
                PICKUP_ADDRESS = addr;
                tv_product_image.setText(addr);
                PICK_LAT = "" + geoPointFromIntentSrc.latitude;
                PICK_LNG = "" + geoPointFromIntentSrc.longitude;

                try {
                    LatLng latLng = new LatLng(Double.parseDouble(PICK_LAT), Double.parseDouble(PICK_LNG));
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing both fields means the chooser is not offered again and later GEO
                // replies change nothing.
                geoPointFromIntentSrc = null;
                geoPointFromIntent = null;

            } else if (geoPointFromIntentDes != null) {
                // DROP_ADDRESS holds the geo-link drop address.
                DROP_ADDRESS = addr;
                tv_product_image2.setText(addr);

                try {
                    // One stop with the fields the address screen's drop array carries: "stop"
                    // "0", the coordinates, "drop_location" and "status" "1". Example: a geo point
                    // 12.5, 77.25 produces a single object with those numbers.
                    JSONObject obj = new JSONObject();
                    obj.put("stop", "0");
                    obj.put("drop_latitude", geoPointFromIntentDes.latitude);
                    obj.put("drop_longitude", geoPointFromIntentDes.longitude);
                    obj.put("drop_location", addr);
                    obj.put("status", "1");

                    JSONArray array = new JSONArray();
                    array.put(obj);

                    jsonArray = array.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                geoPointFromIntentDes = null;
                geoPointFromIntent = null;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the address as the pickup. On the first call only, it offers a launching geo link
     * through chooseLocation after 500 ms, unless the activity is finishing.
     */
    private void setAddressText(String addr) {
        try {
            PICKUP_ADDRESS = addr;
            tv_product_image.setText(addr);
            // isFirstGeo is set false after every call, so the offer depends on the first address
            // only.
            if (geoPointFromIntent != null && isFirstGeo) {
                if (!isFinishing()) {
                    new Handler().postDelayed(() -> chooseLocation(geoPointFromIntent), 500);
                }
            }
            isFirstGeo = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the intent's data URI as a geo point ("geo:lat,lng..."), dropping one trailing "%"
     * first. Returns null for no intent, no data, another scheme or any parse error.
     */
    private LatLng getGeoPointDtoFromIntent(Intent intent) {
        LatLng toReturn = null;
        try {
            Uri uri = intent != null ? intent.getData() : null;
            String url = uri != null ? uri.toString() : null;
            if (url != null) {
                // One trailing "%" is dropped before parsing.
                if (url.endsWith("%")) {
                    url = url.substring(0, url.length() - 1);
                }
                Log.i("NewTaxiHomeActivity", getString(R.string.app_name) + ": received  " + url);
                Uri geo = Uri.parse(url);
                if ("geo".equals(geo.getScheme())) {
                    // Splits on comma, semicolon or question mark. Example: "geo:12.5,77.25?z=10"
                    // yields "12.5", "77.25" and "z=10", and the first two become the point.
                    String[] latLng = geo.getSchemeSpecificPart().split("[,;?]");
                    toReturn = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                }
            }
        } catch (Exception e) {
        }

        return toReturn;
    }

    /**
     * Set at the end of every back press and read by hanldeBackButton's last branch.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Closes the drawer if it is open. Otherwise an expanded vehicle sheet is hidden and the
     * sub-selection cleared. Otherwise the activity finishes only when the flag is already set.
     * Example: with the drawer open, back closes it and sets the flag, so the next back with the
     * sheets collapsed finishes at once.
     */
    private void hanldeBackButton() {
        if (drawerLayout.isMenuVisible()) {
            drawerLayout.closeMenu();
        } else if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBackgroundLayer.setVisibility(View.GONE);
            bottom_sheet.setVisibility(View.GONE);
            cat_bottom_sheet.setVisibility(View.VISIBLE);
            Loader.SelectedSubItem = -1;
        } else {
            if (doubleBackToExitPressedOnce) {
                finish();
            }
        }

        // Set after every branch, including the drawer and sheet branches.
        this.doubleBackToExitPressedOnce = true;
    }

    /**
     * Fills the drawer header from session data once, during onCreate. The literal "null" for
     * user_image means there is no picture.
     */
    private void buildMenu() {
        if (!sessionManager.getUserDetails().get("user_image").equals("null")) {
            ((RequestBuilder) Glide.with(this)
                    .load("" + sessionManager.getUserDetails().get("user_image")).centerCrop())
                    .thumbnail(Glide.with(this)
                            .load(R.drawable.loading_spinner))
                    .into(ivProfilePic);
        }
        tvPhoneNumber.setText(String.format("%s %s", sessionManager.getUserDetails().get("user_phone_code"), sessionManager.getUserDetails().get("user_phone_number")));
        tvName.setText(String.format("%s %s", sessionManager.getUserDetails().get("user_first_name"), sessionManager.getUserDetails().get("user_last_name")));
        totalPoints.setText(String.format("%s %s", sessionManager.getUserDetails().get("POINTS"), getString(R.string.points)));
        totalPointsNew.setText(String.format("%s", sessionManager.getUserDetails().get("POINTS")));

        LinearLayout allTrip = (LinearLayout) findViewById(R.id.allTrip);

        // The trip-history shortcut is shown only when multiple rides are allowed. multiple_rides
        // must be present in the session, or equals throws during onCreate.
        if (sessionManager.getUserDetails().get("multiple_rides").equals("1")) {
            allTrip.setVisibility(View.VISIBLE);
            allTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NewTaxiHomeActivity.this, TripHistoryActivity.class));
                }
            });
        } else {
            allTrip.setVisibility(View.GONE);

        }
    }

    /**
     * Delays the area check by 3 seconds. It runs on the main looper because onCreate calls this.
     */
    private void handleNotificationUser() {
        try {
            new Handler().postDelayed(this::checkNotifyArea, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A NOTIFY_AREA_ID of "-1" opens the popup profile editor. Any other value is passed to
     * FcmManager.subscribeToNewTopicNew. No id means no action.
     */
    private void checkNotifyArea() {
        try {
            String notifyAreaId = sessionManager.getUserDetails().get("NOTIFY_AREA_ID");
            if (notifyAreaId != null) {
                android.util.Log.e("notifyAreaId", "" + notifyAreaId);
                if (sessionManager.getUserDetails().get("NOTIFY_AREA_ID").equals("-1")) {
                    startActivity(new Intent(NewTaxiHomeActivity.this, EditProfileActivityPopup.class));
                } else {
                    FcmManager.subscribeToNewTopicNew(notifyAreaId);
                }
            }
        } catch (Exception e) {
            // On an exception, the id is read again, and "-1" opens the full profile editor
            // instead of the popup.
            String notifyAreaId = sessionManager.getUserDetails().get("NOTIFY_AREA_ID");
            if (notifyAreaId != null) {
                android.util.Log.e("notifyAreaId", "" + notifyAreaId);
                if (sessionManager.getUserDetails().get("NOTIFY_AREA_ID").equals("-1")) {
                    startActivity(new Intent(NewTaxiHomeActivity.this, EditProfileActivity.class));
                }
            }
        }
    }

    /**
     * Delivered on the main thread by EventBus. A PROMOTION_NOTIFICATION opens the notification
     * list and clears the badge, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification event) {
        try {
            String type = event.getType();
            if (type.equals("PROMOTION_NOTIFICATION")) {
                Intent intent = new Intent(this, NotificationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                badge_chat_tv.setText("");
                badge_chat_tv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.badge_chat_tv)
    TextView badge_chat_tv;

    @BindView(R.id.actionContainer)
    LinearLayout actionContainer;

    @BindView(R.id.totalPoints)
    TextView totalPoints;
    @BindView(R.id.totalPointsNew)
    TextView totalPointsNew;
    @BindView(R.id.drawerLayout)
    FlowingDrawer drawerLayout;
    @BindView(R.id.llServices)
    LinearLayout llServices;
    @BindView(R.id.placeHolderServices)
    com.sam.placer.PlaceHolderView placeHolderServices;

    /**
     * Registered while the field is initialized, before onCreate, as the Activity Result API
     * allows. RESULT_OK from the charge-card screen opens the wallet.
     */
    ActivityResultLauncher someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    startActivity(new Intent(NewTaxiHomeActivity.this, WalletActivity.class));
                }
            }
    );
    /**
     * Assigned in onCreate, so the address screen must not be launched before onCreate runs.
     */
    private ActivityResultLauncher launcher;

    /**
     * Stops the banner loop and location updates and leaves EventBus. An exception while removing
     * the banner callback is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception e) {

        }
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        EventBus.getDefault().unregister(this);

    }
}
