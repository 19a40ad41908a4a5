package com.drarovel.all_in_one.delivery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.drarovel.all_in_one.taxi.activities.FavouriteDriverActivity;
import com.drarovel.all_in_one.taxi.activities.SplashActivity;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Delivery home screen with the navigation drawer. Views are bound by MainScreenActivity_ViewBinding.
 */
public class MainScreenActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    @BindView(R.id.car_layout)
    LinearLayout carLayout;
    @BindView(R.id.recentlaceholder)
    PlaceHolderView recentlaceholder;
    @BindView(R.id.package_layout)
    LinearLayout packageLayout;
    @BindView(R.id.rental_packages)
    PlaceHolderView rentalPackages;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.transfer_packages)
    PlaceHolderView transferPackages;
    @BindView(R.id.llBottomBttons)
    LinearLayout llBottomBttons;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.llBottomBttonsDelivery)
    LinearLayout llBottomBttonsDelivery;
    @BindView(R.id.favourite_layout)
    LinearLayout favouriteLayout;
    @BindView(R.id.bottom_layout_new)
    LinearLayout bottom_layout_new;
    @BindView(R.id.home)
    RadioButton home;
    @BindView(R.id.work)
    RadioButton work;
    @BindView(R.id.others)
    RadioButton others;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.fav_address)
    TextView favAddress;
    @BindView(R.id.cancel_fav)
    Button cancelFav;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.current_location)
    TextView current_location;
    @BindView(R.id.drop_address_txt_new)
    TextView drop_address_txt_new;
    @BindView(R.id.pick_address_first_screen)
    CardView pick_address_first_screen;
    @BindView(R.id.bottomSheetSearch)
    CardView bottomSheetSearch;
    @BindView(R.id.top_layout_mainscreen)
    LinearLayout top_layout_mainscreen;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.menu_btn)
    ImageView menuBtn;
    @BindView(R.id.iv_profile_pic)
    CircleImageView ivProfilePic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.nav_placeholder)
    PlaceHolderView nav_placeholder;
    @BindView(R.id.backBtn)
    RelativeLayout backBtn;
    @BindView(R.id.ll_pickup_delivery)
    LinearLayout ll_pickup_delivery;
    @BindView(R.id.ph_carrier)
    PlaceHolderView ph_carrier;
    @BindView(R.id.pick_address_txt)
    TextView pick_address_txt;
    @BindView(R.id.tv_drop_point)
    TextView tv_drop_point;
    @BindView(R.id.ll_instant)
    CardView ll_instant;
    @BindView(R.id.ll_latter_delivery)
    TextView ll_latter_delivery;
    @BindView(R.id.llStops)
    ImageView llStops;
    @BindView(R.id.tvStops)
    TextView tvStops;
    @BindView(R.id.placeHolderCars)
    PlaceHolderView placeHolderCar;
    @BindView(R.id.tv_checkout_delivery)
    TextView tv_checkout_delivery;
    @BindView(R.id.linearProgress_bar)
    ProgressBar linearProgress_bar;
    @BindView(R.id.profile_menu_btn)
    LinearLayout profile_menu_btn;
    @BindView(R.id.loading_ride_type_text)
    TextView loadingRideTypeText;
    @BindView(R.id.green_icon)
    ImageView green_icon;
    @BindView(R.id.loading_layout)
    FrameLayout loadingLayout;
    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;
    @BindView(R.id.cancel)
    CardView cancel;
    @BindView(R.id.llServiceAvailable)
    LinearLayout llServiceAvailable;
    @BindView(R.id.address_name)
    EditText addressName;
    @BindView(R.id.pick_fav_image)
    ImageView pickFavImage;
    @BindView(R.id.drop_fav_image)
    ImageView dropFavImage;
    @BindView(R.id.first_layout)
    LinearLayout first_layout;

    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        setContentToNavHeader();
        for (int i = 0; i < sessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
            nav_placeholder.addView(new Holder_Navigation(this, sessionManager, i, this));
        }
        menuBtn.setOnClickListener(v -> drawerLayout.openDrawer(sessionManager.getLanguage().equals("ar") ? Gravity.RIGHT : Gravity.LEFT));
    }

    private void setContentToNavHeader() {
        if (!("" + sessionManager.getUserDetails().get("user_image")).equals("null")) {
            Glide.with(this).load("" + sessionManager.getUserDetails().get("user_image")).into(ivProfilePic);
        }
        tvPhoneNumber.setText("" + sessionManager.getUserDetails().get("user_phone_number"));
        tvName.setText(sessionManager.getUserDetails().get("user_first_name") + " " + sessionManager.getUserDetails().get("user_last_name"));
    }

    /**
     * slug is a drawer entry key from the config. Keys not listed here only close the drawer.
     */
    public void onNavigationMenuClick(String slug) {
        drawerLayout.closeDrawers();
        switch (slug) {
            case "refer-and-earn":
                startActivity(new Intent(this, ReferAndEarnActivity.class));
                break;
            case "promotion-views":
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case "favourite-driver":
                startActivity(new Intent(this, FavouriteDriverActivity.class));
                break;
            case "terms-and-condition":
                startActivity(new Intent(this, TermsAndConditionActivity.class).putExtra("from", "1"));
                break;
            case "privacy-policy":
                startActivity(new Intent(this, AboutActivity.class).putExtra("from", "2"));
                break;
            case "about-us":
                startActivity(new Intent(this, AboutActivity.class).putExtra("from", "1")
                        .putExtra("app_version", "" + getIntent().getStringExtra("app_version")));
                break;
            case "language": {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.select_language);
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
                for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {
                    arrayAdapter.add("" + sessionManager.getAppConfig().getData().getLanguages().get(i).getName());
                }
                builder.setNegativeButton(getResources().getString(R.string.cancel), MainScreenActivity::dismissDialog);
                builder.setAdapter(arrayAdapter, (dialog, which) -> selectLanguage(this, dialog, which));
                builder.show();
                break;
            }
            case "logout":
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(R.string.logout_small)
                        .setMessage(R.string.are_you_sure_to_log_out)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            try {
                                apiManagerNew._post("LOGOUT", "api/user/logout", null, sessionManager);
                            } catch (Exception e) {
                                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNeutralButton(R.string.cancel_new, MainScreenActivity::dismissDialog)
                        .show();
                break;
        }
    }

    /**
     * Stores the language at position in the configured list and restarts from SplashActivity.
     */
    public static void selectLanguage(MainScreenActivity activity, DialogInterface dialog, int position) {
        activity.sessionManager.setLanguage("" + activity.sessionManager.getAppConfig().getData().getLanguages().get(position).getLocale());
        activity.finish();
        activity.startActivity(new Intent(activity, SplashActivity.class));
        dialog.dismiss();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onAPIRunningState(int state, String apiCode) {
    }

    @Override
    public void onFetchComplete(Object data, String apiCode) {
        if (apiCode.equals("LOGOUT")) {
            sessionManager.logoutUser();
            sessionManager.cleartAccessToken("");
            finish();
            startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Override
    public void onFetchResultZero(String msg, String apiCode) {
    }
}
