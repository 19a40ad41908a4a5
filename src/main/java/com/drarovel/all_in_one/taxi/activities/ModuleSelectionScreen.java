/*
 * Runs the home screen that lists the service segments from the stored app configuration, fills a
 * navigation drawer with the user's profile and the configured menu entries, and shows the
 * device's address. onCreate binds the views and creates the session, API and location helpers
 * before anything reads them, then fills the drawer header, the drawer body and the segment list.
 * The last known device location is sent in a reverse-geocode request. The API manager calls back
 * into onFetchComplete with a code string that picks how each reply is handled. Drawer rows call
 * onNavigationMenuClick with a flag that opens a screen, a dialog or an email chooser, or starts
 * logout.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelReverseGeocode;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.drarovel.all_in_one.taxi.Holder_Navigation_Drawer;
import com.drarovel.all_in_one.taxi.holders.HolderModule;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorLogger2;
import unnamed.TextSetter;
import androidx.appcompat.app.AlertDialog;

/**
 * The activity is registered as its own click listener and as the API callback, so both view
 * clicks and request results arrive in this class.
 */
public class ModuleSelectionScreen extends BaseActivity implements View.OnClickListener, ApiManagerNew.APIFETCHER {
    private final String TAG = "ModuleSelectionScreen";
    /**
     * Set only through setCurrentLocation, once a last location arrives. callReverGeoCodeApi reads
     * it, so it must be set before that call runs.
     */
    private LatLng CURRENT_LOCATION;
    private List<String> dataList = new ArrayList<>();
    private SessionManager mSessionManager;
    private ApiManagerNew mApiManager;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Holds the fix from the last-location request, or null when the provider had none.
     */
    Location userLocation;
    @BindView(R.id.llDrawerBtn)
    LinearLayout llDrawerBtn;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.llProfile)
    LinearLayout llProfile;
    @BindView(R.id.cvUserImage)
    CircleImageView cvUserImage;
    @BindView(R.id.iv_profile_pic)
    CircleImageView ivProfilePic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.modulePlaceholder)
    PlaceHolderView modulePlaceholder;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_placeholder)
    PlaceHolderView nav_placeholder;
    @BindView(R.id.profile_menu_btn)
    LinearLayout profileMenuBtn;
    @BindView(R.id.banner_image)
    ImageView banner_image;
    private Holder_Navigation_Drawer holder_navigation_drawer;

    @Override
    public void onClick(View v) {

        // initListeners registers only the drawer button and the profile menu button, so no other
        // id is expected here.
        switch (v.getId()) {
            case R.id.llDrawerBtn:
                // For the stored language "ar" the drawer opens from the right edge; for every
                // other value it opens from the left.
                if (mSessionManager.getLanguage().equals("ar")) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.profile_menu_btn:
                startActivity(new Intent(ModuleSelectionScreen.this, EditProfileActivity.class));
                drawerLayout.closeDrawers();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_selection_screen);
        // These steps run in this order because initialization binds the views and creates
        // mSessionManager, which the three fill steps and initListeners all read; moving any of
        // them first would touch unbound or null fields.
        initialization();
        setContentToNavHeader();
        setContentToNavBody();
        setSegmentDataToScreen();
        initListeners();
    }

    private void initListeners() {
        llDrawerBtn.setOnClickListener(this);
        profileMenuBtn.setOnClickListener(this);
    }

    private void initialization() {
        // Binding must come first so the @BindView fields are set before any listener or fill step
        // uses them.
        ButterKnife.bind(this);
        mApiManager = new ApiManagerNew(this, this);
        mSessionManager = new SessionManager(this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        holder_navigation_drawer = new Holder_Navigation_Drawer(this, this);
        // The request is asynchronous, and onSuccess runs later. The listener is registered with
        // this activity, so it is removed when the activity stops.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A null location skips the geocode request, so tvLocation keeps whatever the
                // layout shows.
                if (location != null) {
                    userLocation = location;
                    // The point is stored before the request because callReverGeoCodeApi reads
                    // CURRENT_LOCATION.
                    setCurrentLocation(ModuleSelectionScreen.this, new LatLng(location.getLatitude(), location.getLongitude()));
                    reverseGeocodeCurrentLocation(ModuleSelectionScreen.this);
                } else {
                    userLocation = null;
                }
            }
        });
    }


    /**
     * position is the tapped row of the language dialog. Rows were added in the same order as the
     * configured languages list, so row 1 stores the locale of the second configured language.
     * This activity and MainActivity.activity are both finished, and SplashActivity is started, so
     * the app starts again from the splash screen with the new setting stored.
     */
    private void applyLanguageSelection(DialogInterface dialog, int position) {
        mSessionManager.setLanguage("" + mSessionManager.getAppConfig().getData().getLanguages().get(position).getLocale());
        finish();
        MainActivity.activity.finish();
        Intent i = new Intent(this, SplashActivity.class);
        startActivity(i);
        dialog.dismiss();
    }

    private static void dismissLanguageDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void setContentToNavHeader() {

        // The image loads only when the stored user_image value is not the literal text "null".
        // The same URL fills both circular image views.
        if (!mSessionManager.getUserDetails().get("user_image").equals("null")) {
            Glide.with(this).load("" + mSessionManager.getUserDetails().get("user_image"))
                    .into(ivProfilePic);

            Glide.with(this)
                    .load("" + mSessionManager.getUserDetails().get("user_image"))
                    .into(cvUserImage);
        }
        TextSetter.setText(new StringBuilder(""), mSessionManager.getUserDetails().get("user_phone_number"), tvPhoneNumber);
        // The name is built as the first name plus a space, and the last name is passed separately
        // to TextSetter.
        TextSetter.setText(new StringBuilder("").append(mSessionManager.getUserDetails().get("user_first_name")).append(" "), mSessionManager.getUserDetails().get("user_last_name"), tvName);
    }

    private void setContentToNavBody() {
        // One drawer row is added for each configured navigation entry. Each row gets its index so
        // it can find its own entry through mSessionManager, and an empty list leaves the drawer
        // body empty.
        for (int i = 0; i < mSessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
            nav_placeholder.addView(new Holder_Navigation(this, mSessionManager, i, this));
        }

    }

    private void setSegmentDataToScreen() {
        // Each configured segment becomes one HolderModule row, added in list order under a
        // vertical linear layout manager.
        modulePlaceholder.setLayoutManager(new LinearLayoutManager(this));
        for (int i = 0; i < mSessionManager.getAppConfig().getData().getSegments().size(); i++) {
            modulePlaceholder.addView(new HolderModule(this, mSessionManager.getAppConfig().getData().getSegments().get(i)));
        }

    }

    @Override
    public void onAPIRunningState(int state, String apiCode) {

    }

    @Override
    public void onFetchComplete(Object data, String apiCode) {

        // apiCode matches the first argument passed to _post, so that code tells apart the
        // requests started here. Codes not listed fall through with no effect.
        switch (apiCode) {
            case "LOGOUT":
                // The session data and the access token are cleared before the splash screen
                // starts. The new-task and clear-task flags empty the back stack, so no earlier
                // screen can be returned to.
                mSessionManager.logoutUser();
                mSessionManager.cleartAccessToken("");
                ModuleSelectionScreen.this.finish();
                startActivity(new Intent(ModuleSelectionScreen.this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                break;
            case "REVERSE_GEOCODE":
                // The raw reply is parsed into ModelReverseGeocode and only its address is shown.
                // The "" + turns a null address into the text "null".
                ModelReverseGeocode modelReverseGeocode = ErrorLogger2.parseJson("", data, SingletonGson.getInstance(), ModelReverseGeocode.class);
                tvLocation.setText("" + modelReverseGeocode.getData().getAddress());
                break;
        }
    }

    @Override
    public void onFetchResultZero(String msg, String apiCode) {

    }

    /**
     * flag is the menu key of the tapped drawer row. Most branches close the drawer and open a
     * screen, and a flag not listed does nothing.
     */
    public void onNavigationMenuClick(String flag) {
        switch (flag) {
            case "wallet-activity":
                startActivity(new Intent(ModuleSelectionScreen.this, WalletActivity.class));
                drawerLayout.closeDrawers();
                break;
            case "refer-and-earn":
                startActivity(new Intent(ModuleSelectionScreen.this, ReferAndEarnActivity.class));
                drawerLayout.closeDrawers();
                break;
            case "trip-history":
                startActivity(new Intent(ModuleSelectionScreen.this, TripHistoryActivity.class));
                drawerLayout.closeDrawers();
                break;
            case "promotion-views":
                startActivity(new Intent(ModuleSelectionScreen.this, NotificationActivity.class));
                drawerLayout.closeDrawers();
                break;
            case "card-list":
                startActivity(new Intent(ModuleSelectionScreen.this, CardListActivity.class));
                drawerLayout.closeDrawers();
                break;
            case "favourite-driver":
                startActivity(new Intent(ModuleSelectionScreen.this, FavouriteDriverActivity.class));
                break;
            case "price-card": {
                // A translucent, title-less, cancelable dialog lets the user pick which price card
                // to open. Both choices open PriceCardActivity with an empty area id; the taxi
                // card passes type "1" and the delivery card passes type "2".
                final Dialog dialog = new Dialog(ModuleSelectionScreen.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                dialog.setCancelable(true);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.select_price_card);
                LinearLayout taxiPriceCard = (LinearLayout) dialog.findViewById(R.id.taxi_price_card);
                LinearLayout deliveryPriceCard = (LinearLayout) dialog.findViewById(R.id.delivery_price_card);
                LinearLayout cancelButton = (LinearLayout) dialog.findViewById(R.id.ll_cancel);
                taxiPriceCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ModuleSelectionScreen.this, PriceCardActivity.class).putExtra("SELECTED_AREA_ID", "").putExtra("type", "1"));
                    }
                });
                deliveryPriceCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ModuleSelectionScreen.this, PriceCardActivity.class).putExtra("SELECTED_AREA_ID", "").putExtra("type", "2"));
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;
            }

            case "customer-support":
                drawerLayout.closeDrawers();
                startActivity(new Intent(ModuleSelectionScreen.this, CustomerSupportActivity.class));
                break;
            case "terms-and-condition":
                drawerLayout.closeDrawers();
                startActivity(new Intent(ModuleSelectionScreen.this, TermsAndConditionActivity.class).putExtra("from", "1"));
                break;
            case "privacy-policy":
                drawerLayout.closeDrawers();
                startActivity(new Intent(ModuleSelectionScreen.this, AboutActivity.class).putExtra("from", "2"));
                break;
            case "language":
                drawerLayout.closeDrawers();
                try {
                    // Any failure while building or showing the language list is shown as a toast
                    // instead of ending the screen.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ModuleSelectionScreen.this);
                    alertDialog.setTitle(R.string.select_language);
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(ModuleSelectionScreen.this, android.R.layout.select_dialog_singlechoice);
                    // Row order follows the configured languages list, and applyLanguageSelection
                    // relies on that order to map a tapped row back to its locale.
                    for (int i = 0; i < mSessionManager.getAppConfig().getData().getLanguages().size(); i++) {
                        arrayAdapter.add("" + mSessionManager.getAppConfig().getData().getLanguages().get(i).getName());
                    }
                    alertDialog.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dismissLanguageDialog(dialog, which));
                    alertDialog.setAdapter(arrayAdapter, (dialog, which) -> applyLanguageSelection(dialog, which));
                    alertDialog.show();
                } catch (Exception e) {
                    Toast.makeText(ModuleSelectionScreen.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "contact-us":
                drawerLayout.closeDrawers();
                try {
                    // The configured support address goes into a mailto URI with a preset subject
                    // and an empty body, and a chooser offers the apps that can send it. Any
                    // exception here is shown as a toast.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "" + mSessionManager.getAppConfig().getData().getCustomer_support().getMail(), null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.report_issue));
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(emailIntent, "" + getResources().getString(R.string.send_email)));
                    emailIntent.setType("text/plain");
                } catch (Exception e) {
                    Toast.makeText(ModuleSelectionScreen.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "about-us":
                drawerLayout.closeDrawers();
                // The app_version extra that this screen received is passed on. If it was absent,
                // the "" + turns null into the text "null".
                startActivity(new Intent(ModuleSelectionScreen.this, AboutActivity.class).putExtra("from", "1")
                        .putExtra("app_version", "" + getIntent().getStringExtra("app_version")));
                break;
            case "logout":
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ModuleSelectionScreen.this);
                // Back presses and outside taps do not close this dialog, so the user must pick OK
                // or cancel.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle(R.string.logout_small);
                alertDialogBuilder.setMessage(R.string.are_you_sure_to_log_out);
                alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        try {
                            // Only the request is sent here. The session is cleared later, in
                            // onFetchComplete, once the LOGOUT reply arrives.
                            mApiManager._post("LOGOUT", "api/user/logout", null, mSessionManager);
                        } catch (Exception e) {
                            Toast.makeText(ModuleSelectionScreen.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
                        }
                    }
                });
                alertDialogBuilder.setNeutralButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });

                drawerLayout.closeDrawers();
                alertDialogBuilder.create().show();
                break;
        }
    }

    private void showPackageSelectorDialog() {
    }


    /**
     * Sends CURRENT_LOCATION as latitude and longitude strings under the REVERSE_GEOCODE code. It
     * must not run before a location is stored, and a failure to send is only printed.
     */
    private void callReverGeoCodeApi() {
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", "" + CURRENT_LOCATION.latitude);
        params.put("longitude", "" + CURRENT_LOCATION.longitude);
        try {
            mApiManager._post("REVERSE_GEOCODE", "api/user/location", params, mSessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The static helpers below reach this activity's private members through an explicit instance.
     * This one stores the point that the next reverse-geocode request sends.
     */
    public static void setCurrentLocation(ModuleSelectionScreen moduleSelectionScreen, LatLng latLng) {
        moduleSelectionScreen.CURRENT_LOCATION = latLng;
    }

    public static void reverseGeocodeCurrentLocation(ModuleSelectionScreen moduleSelectionScreen) {
        moduleSelectionScreen.callReverGeoCodeApi();
    }

    /**
     * Closes the language dialog without changing the stored language.
     */
    public static void cancelLanguageSelection(DialogInterface dialog, int which) {
        dismissLanguageDialog(dialog, which);
    }

    /**
     * Forwards to the instance method, so the same locale store and restart follow.
     */
    public static void applyLanguageSelection(ModuleSelectionScreen moduleSelectionScreen, DialogInterface dialog, int position) {
        moduleSelectionScreen.applyLanguageSelection(dialog, position);
    }

    public static ApiManagerNew getApiManager(ModuleSelectionScreen moduleSelectionScreen) {
        return moduleSelectionScreen.mApiManager;
    }

    public static SessionManager getSessionManager(ModuleSelectionScreen moduleSelectionScreen) {
        return moduleSelectionScreen.mSessionManager;
    }
}
