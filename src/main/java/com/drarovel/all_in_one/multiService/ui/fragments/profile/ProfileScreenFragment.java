/*
 * Shows the signed-in user's account screen. It fills the header from session-stored details,
 * refreshes those details from the server, and sends each settings row to an activity, a dialog or
 * a server call. onCreateView binds the views, builds the loading dialog, the ApiManagerNew and
 * the SessionManager, and uses the stored app configuration to decide which optional rows show. It
 * then calls initialization, which wires the shared click handler and posts the USER_DETAILS
 * request. Results come back through the APIFETCHER callbacks, and the session and app
 * configuration are the state the request, dialog and display methods share.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.database.ApiLogActivity;
import com.drarovel.all_in_one.multiService.LiveChatActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.multiService.ui.editProfile.EditProfileActivity;
import com.drarovel.all_in_one.multiService.ui.emergencyContacts.EmergencyContactsActivity;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ChangePasswordActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LoadingDialog;

/**
 * Implements View.OnClickListener, so one onClick handles most rows by view id. It also implements
 * ApiManagerNew.APIFETCHER, and apiManagerNew is built with this fragment as that listener, so
 * server results arrive in this class.
 */
public class ProfileScreenFragment extends Fragment implements View.OnClickListener, ApiManagerNew.APIFETCHER {

    /**
     * Holds the instance most recently made by newInstance; each call replaces it.
     */
    public static Fragment frag;
    /**
     * URL taken from the live-chat entry of the navigation drawer config and passed to
     * LiveChatActivity; it stays null unless such an entry exists.
     */
    String livechat;
    SessionManager sessionManager;
    /**
     * Names of country areas collected from a USER_DETAILS response and handed to
     * sessionManager.setDetails.
     */
    ArrayList<String> countryAreas = new ArrayList<>();
    String PLAYER_ID="";
    @BindView(R.id.rlAboutUs)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rlContactUs)
    RelativeLayout rlContactUs;
    @BindView(R.id.rlDeleteAccount)
    RelativeLayout rlDeleteAccount;
    @BindView(R.id.rlEmergencyContacts)
    RelativeLayout rlEmergencyContacts;
    @BindView(R.id.rlFaq)
    RelativeLayout rlFaq;
    @BindView(R.id.rlInviteFriends)
    RelativeLayout rlInviteFriends;
    @BindView(R.id.rlLanguage)
    RelativeLayout rlLanguage;
    @BindView(R.id.rlLogout)
    RelativeLayout rlLogout;
    @BindView(R.id.rlPaymentMethods)
    RelativeLayout rlPaymentMethods;
    @BindView(R.id.rlPrivacyPolicy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.rlRedundPolicy)
    RelativeLayout rlRedundPolicy;
    @BindView(R.id.rlTermsOfService)
    RelativeLayout rlTermsOfService;
    @BindView(R.id.rlUpdatePassword)
    RelativeLayout rlUpdatePassword;
    @BindView(R.id.rlWallet)
    RelativeLayout rlWallet;
    @BindView(R.id.rlWork)
    RelativeLayout rlWork;
    @BindView(R.id.rlMoreFavoriteLocations)
    RelativeLayout rlMoreFavoriteLocations;
    @BindView(R.id.rlHomeLocation)
    RelativeLayout rlHomeLocation;
    @BindView(R.id.rllivechat)
    RelativeLayout rllivechat;

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_home_location)
    TextView tvHomeLocation;

    @BindView(R.id.tv_wallet_balance)
    TextView tvWalletBalance;

    @BindView(R.id.tv_work_location)
    TextView tvWorkLocation;
  @BindView(R.id.tv_total_bookings)
    TextView tvTotalBookings;
    @BindView(R.id.iv_user_pic)
    ImageView ivImage;

    /**
     * Ten row icons that onCreateView turns 180 degrees when the stored language is "ar".
     */
    @BindView(R.id.iv1)
    ImageView iv1;@BindView(R.id.iv2)
    ImageView iv2;@BindView(R.id.iv3)
    ImageView iv3;@BindView(R.id.iv4)
    ImageView iv4;@BindView(R.id.iv5)
    ImageView iv5;@BindView(R.id.iv6)
    ImageView iv6;@BindView(R.id.iv7)
    ImageView iv7;@BindView(R.id.iv8)
    ImageView iv8;@BindView(R.id.iv9)
    ImageView iv9;
    @BindView(R.id.iv10)
    ImageView iv10;



    /**
     * Built in onCreateView and shown or dismissed by onAPIRunningState.
     */
    LoadingDialog progressDialog;
    /**
     * Created in onCreateView with this fragment passed as its APIFETCHER, so every _post made
     * here reports to this class's callbacks.
     */
    private ApiManagerNew apiManagerNew;
    /**
     * Returns a fresh fragment and also stores it in the static frag field.
     */
    public static Fragment newInstance() {
        frag = new ProfileScreenFragment();
        return frag;
    }


    /**
     * Registers this fragment as the click listener for the rows that onClick dispatches, then
     * starts the profile refresh. It must run after ButterKnife.bind, and after apiManagerNew and
     * sessionManager exist, because viewProfileApi uses both.
     */
    private void initialization() {

        rlWallet.setOnClickListener(this);
        rlPaymentMethods.setOnClickListener(this);
        rlEmergencyContacts.setOnClickListener(this);
        rlInviteFriends.setOnClickListener(this);
        rlContactUs.setOnClickListener(this);
        rlFaq.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        rlPrivacyPolicy.setOnClickListener(this);
        rlRedundPolicy.setOnClickListener(this);
        rlTermsOfService.setOnClickListener(this);
        rlLanguage.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        rllivechat.setOnClickListener(this);



        viewProfileApi();
    }

    /**
     * Posts USER_DETAILS with device data: the Firebase token, SDK level, manufacturer, model and
     * the secure android_id setting, plus a fixed version and package name. The response is parsed
     * in the USER_DETAILS branch of onFetchComplete. Values are prefixed with "", so a null is
     * sent as the text "null" instead of throwing.
     */
    private void viewProfileApi() {
        HashMap map = new HashMap<>();
        Log.e("**PlayerId*****", "" + PLAYER_ID);
        map.put("player_id", "");
        map.put("firebase_id", "" + AppUtils.getFireBaseToken(getActivity()));
        map.put("apk_version", "5.23.11");
        map.put("device", "1");
        map.put("operating_system", "" + Build.VERSION.SDK_INT);
        map.put("manufacture", "" + Build.MANUFACTURER);
        map.put("model", "" + Build.MODEL);
        map.put("unique_no", "" + Settings.Secure.getString(getContext().getContentResolver(), "android_id"));
        map.put("package_name", "com.example.user");
        Log.e("**PlayerId2", "" + PLAYER_ID);
        Log.e("**HashMap", "" + map.toString());
        // An exception while posting is only printed. The header then keeps the session-stored
        // details that setDatView shows.
        try {
            apiManagerNew._post("USER_DETAILS", "api/user/details", map, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. Views are bound first, then the loading dialog, ApiManagerNew and
     * SessionManager are built. The stored config then decides which optional rows show, and
     * initialization runs last so its request finds everything ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_screen, container, false);
        ButterKnife.bind(this, view);

         ImageView ivEdit = (ImageView)view.findViewById(R.id.ivEdit);


        TextView txt_toolbar = (TextView) view.findViewById(R.id.txt_toolbar);
        txt_toolbar.setText(getResources().getString(R.string.my_account));
        view.findViewById(R.id.back).setVisibility(View.GONE);
        progressDialog = new LoadingDialog(getContext());
        progressDialog.setLoadingText(getContext().getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        apiManagerNew = new ApiManagerNew(this, getContext());

        sessionManager = new SessionManager(getContext());
        // The emergency-contacts row is made visible only when the stored general config enables
        // it; otherwise it keeps its layout visibility.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isEmergency_contact()) {
            rlEmergencyContacts.setVisibility(View.VISIBLE);
        }

        // If getLanguage returns null, equals throws and the empty catch leaves the icons
        // unrotated.
        try {
            if (sessionManager.getLanguage().equals("ar")){
                iv1.setRotation(180);
                iv2.setRotation(180);
                iv3.setRotation(180);
                iv4.setRotation(180);
                iv5.setRotation(180);
                iv6.setRotation(180);
                iv7.setRotation(180);
                iv8.setRotation(180);
                iv10.setRotation(180);
                iv9.setRotation(180);


            }
        }catch (Exception e){

        }


        // A navigation drawer entry with slug "refund-policy" reveals rlRedundPolicy; without one,
        // the row keeps its layout visibility.
        for (ModelAppConfiguration.DataBean.NavigationDrawerBean navigationDrawerBean : sessionManager.getAppConfig().getData().getNavigation_drawer()){

            if (navigationDrawerBean.getSlug().equals("refund-policy")){

                rlRedundPolicy.setVisibility(View.VISIBLE);

            }

        }
     // Each "live-chat" entry reveals the live-chat row and overwrites livechat, so with two such
     // entries the URL of the later one is used.
     if (sessionManager.getAppConfig().getData().getNavigation_drawer().size()!=0) {
         for (ModelAppConfiguration.DataBean.NavigationDrawerBean navigationDrawerBean : sessionManager.getAppConfig().getData().getNavigation_drawer()) {
             if (navigationDrawerBean.getSlug().equals("live-chat")) {
                 rllivechat.setVisibility(View.VISIBLE);
                 livechat = navigationDrawerBean.getUrl();
             }
         }
     }

        // Delete-account asks for confirmation in a dialog that cannot be cancelled by tapping
        // outside. OK posts ACCOUNT_DELETE, and Cancel only closes the dialog.
        rlDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                alertDialog.setCancelable(false);
                alertDialog.setTitle("Account Delete");
                alertDialog.setMessage("Are you sure you want to delete account");

                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The request has no body. Success is handled by the logout branch
                            // of onFetchComplete.
                            apiManagerNew._post("ACCOUNT_DELETE", "api/user/account-delete", null, sessionManager);
                        } catch (Exception e) {
                            // A failure to post is shown as a toast with the exception message,
                            // and the session is left untouched.
                            Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                alertDialog.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.create().show();

            }
        });

        // A long press on the profile picture opens ApiLogActivity. Returning false leaves the
        // long click unconsumed.
        ivImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(new Intent(getContext(), ApiLogActivity.class));
                return false;
            }
        });


        // These two rows use method references instead of the shared onClick switch, so they need
        // no case there.
        ivEdit.setOnClickListener(this::editProfileClickInternal);
        rlUpdatePassword.setOnClickListener(this::changePasswordClickInternal);
        initialization();
        return view;

    }

    /**
     * Cancel handler for the language dialog. It is static because it needs no fragment state.
     */
    private static void dismissDialogInternal(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * item is the tapped position. It matches the languages list because onClick filled the
     * adapter from that list in the same order. The stored string version is reset to "0.0" before
     * the chosen locale is saved, and then the host activity is finished and the splash screen is
     * started.
     */
    private void languageSelectedInternal(final DialogInterface dialog, final int item) {
        sessionManager.setUpdatedStringVersion("0.0");
        sessionManager.setLanguage(sessionManager.getAppConfig().getData().getLanguages().get(item).getLocale()+"");
        getActivity().finish();
        startActivity(new Intent(getContext(), MultiServiceSplashScreen.class));
        dialog.dismiss();
    }

    private void editProfileClickInternal(View v) {
        startActivity(new Intent(getContext(), EditProfileActivity.class));
    }

    private void changePasswordClickInternal(View view) {
        startActivity(new Intent(getContext(), ChangePasswordActivity.class));
    }
    /**
     * Status 0 shows the loading dialog, and any other value dismisses it. Exceptions from the
     * dialog are swallowed, so they never reach ApiManagerNew.
     */
    @Override
    public void onAPIRunningState(int status, String apiName) {
        try {
            if (status == 0) {
                progressDialog.showLoading();
            } else {
                progressDialog.dismiss();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Branch 0 ends the session, and branch 1 stores and shows the profile. Any exception in
     * either branch is swallowed by the outer catch.
     */
    @Override
    public void onFetchComplete(Object result, String apiName) {
        try {
            int c = -1;
            // ACCOUNT_DELETE is sent to the logout branch below; any other name leaves c at -1,
            // so that response is ignored here.
            switch (apiName) {
                case "LOGOUT":
                    c = 0;
                    break;
                case "USER_DETAILS":
                    c = 1;
                    break;
            }
            if (apiName.equals("ACCOUNT_DELETE")) {
                c = 0;
            }
            if (c == 0) {
                // The session is cleared and the access token blanked before the activity finishes
                // and the splash screen is started.
                sessionManager.logoutUser();
                sessionManager.cleartAccessToken("");
                getActivity().finish();
                // The splash screen starts in a fresh task, so Back cannot return to screens from
                // the logged-out session.
                startActivity(new Intent(getContext(), MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else if (c == 1) {
                // The raw result is turned into a string and parsed with the shared Gson instance.
                ModelUserDetails userProfile = SingletonGson.getInstance().fromJson(result + "", ModelUserDetails.class);
                // Country-area names get their own try, so a missing list throws here without
                // stopping the login session below from being saved.
                try {
                    for (int i = 0; i < userProfile.getData().getCountry_areas().size(); i++) {
                        countryAreas.add(userProfile.getData().getCountry_areas().get(i).getName());
                    }
                    sessionManager.setDetails(countryAreas);
                } catch (Exception e) {
                }
                // Rewrites the stored login session from the response. Number and object fields
                // are joined with "", so a null becomes "null". For example, a null profile image
                // is stored as "null", and setDatView then skips loading it.
                sessionManager.createLoginSession(userProfile.getData().getId() + "", userProfile.getData().getFirst_name(), userProfile.getData().getLast_name(), userProfile.getData().getEmail(), userProfile.getData().getPassword(), userProfile.getData().getUserPhone(), userProfile.getData().getPhone_code() + "", userProfile.getData().getUserProfileImage() + "", userProfile.getData().getUser_gender() + "", userProfile.getData().getSmoker_type() + "", userProfile.getData().getAllow_other_smoker() + "", userProfile.getData().getUserSignupType() + "", "", userProfile.getData().getIsoCode(), userProfile.getData().isMultiple_rides(), userProfile.getData().getPoints(), userProfile.getData().getNotify_area_id() + "");
                // Redraws the header from the session just written.
                setDatView();
            }
        } catch (Exception e2) {
        }
    }

    /**
     * The server's error text is shown for any API name, including LOGOUT and ACCOUNT_DELETE. The
     * session stays as it was in that case.
     */
    @Override
    public void onFetchResultZero(String errorMessage, String apiName) {
        Toast.makeText(getContext(), "" + errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared handler for the rows registered in initialization, dispatched by view id. About,
     * privacy policy and refund policy all open AboutActivity and differ only in the "from" extra:
     * "1", "2" and "3".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAboutUs:
                startActivity(new Intent(getContext(), AboutActivity.class).putExtra("from", "1"));
                break;
            case R.id.rlContactUs:
                // Contact-us opens a chooser for a mailto intent. It is addressed to the
                // configured support mail, with the report-issue subject and an empty body. Any
                // failure, such as missing support config, is shown as a toast, and both paths
                // return instead of breaking.
                try {
                    Intent Email = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", sessionManager.getAppConfig().getData().getCustomer_support().getMail() + "", null));
                    Email.putExtra("android.intent.extra.SUBJECT", getContext().getResources().getString(R.string.report_issue) + "");
                    Email.putExtra("android.intent.extra.TEXT", "");
                    startActivity(Intent.createChooser(Email, getContext().getResources().getString(R.string.send_email)));
                    Email.setType("text/plain");
                    return;
                } catch (Exception e) {
                    Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.rlEmergencyContacts:
                startActivity(new Intent(getContext(), EmergencyContactsActivity.class));
                break;
            case R.id.rlInviteFriends:
                startActivity(new Intent(getContext(), ReferAndEarnActivity.class));
                break;
            // Lists the configured languages by name in a single-choice dialog. Picking one calls
            // languageSelectedInternal with its position, and any exception while building the
            // dialog becomes a toast.
            case R.id.rlLanguage:
                try {
                    androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                    alertDialog.setTitle(R.string.select_language);
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_singlechoice);
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {
                        arrayAdapter.add(sessionManager.getAppConfig().getData().getLanguages().get(i).getName() + "");
                    }
                    alertDialog.setNegativeButton(getContext().getResources().getString(R.string.cancel), ProfileScreenFragment::dismissDialogInternal);
                    alertDialog.setAdapter(arrayAdapter, this::languageSelectedInternal);
                    alertDialog.show();
                } catch (Exception e2) {
                    Toast.makeText(getContext(), "" + e2.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Logout asks for confirmation in a dialog that cannot be cancelled by tapping
            // outside, and OK posts LOGOUT. The session is cleared only later, in onFetchComplete,
            // after the server answers with success.
            case R.id.rlLogout:
                androidx.appcompat.app.AlertDialog.Builder alertDialog2 = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                alertDialog2.setCancelable(false);
                alertDialog2.setTitle(R.string.logout_small);
                alertDialog2.setMessage(R.string.are_you_sure_to_log_out);
                alertDialog2.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            apiManagerNew._post("LOGOUT", "api/user/logout", null, sessionManager);
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                alertDialog2.setNegativeButton(R.string.cancel_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog2.create().show();

                break;
            case R.id.rlPaymentMethods:
                onSelectMethodPaymentMethod();
                break;
            case R.id.rlPrivacyPolicy:
                startActivity(new Intent(getContext(), AboutActivity.class).putExtra("from", "2"));
                break;
            case R.id.rlRedundPolicy:
                startActivity(new Intent(getContext(), AboutActivity.class).putExtra("from", "3"));
                break;
            case R.id.rlTermsOfService:
                startActivity(new Intent(getContext(), TermsAndConditionActivity.class).putExtra("from", "1"));
                break;

            case R.id.rlWallet:
                startActivity(new Intent(getContext(), WalletActivity.class));
                break;
            case R.id.rllivechat:
                startActivity(new Intent(getContext(), LiveChatActivity.class).putExtra("URL",livechat));
                break;
        }
    }

    /**
     * Fills the header from session-stored details, not from a response. Glide loads the picture
     * unless the stored value is the text "null". The phone line joins code and number with no
     * separator, so "+1" and "5550100" give "+15550100".
     */
    private void setDatView() {
        if (!sessionManager.getUserDetails().get("user_image").equals("null")) {
            Glide.with(this).load("" + sessionManager.getUserDetails().get("user_image")).into(ivImage);

        }
        tvUserName.setText(sessionManager.getUserDetails().get("user_first_name") + " " + sessionManager.getUserDetails().get("user_last_name"));
        tvPhoneNumber.setText(sessionManager.getUserDetails().get("user_phone_code") + sessionManager.getUserDetails().get("user_phone_number"));
        tvEmail.setText(sessionManager.getUserDetails().get("user_email"));

    }

    /**
     * Redraws the header each time the screen resumes, so details stored in the session while the
     * user was away show without a new request.
     */
    @Override

    public void onResume() {
        super.onResume();
        setDatView();
    }

    /**
     * Lists the configured payment options by name. which is the tapped position and indexes the
     * same getPaymentOption list, so that list must keep its order while the dialog is open. Slugs
     * are compared ignoring case.
     */
    public void onSelectMethodPaymentMethod() {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getContext());
        mAlertDialog.setTitle(R.string.payment);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
            arrayAdapter.add(sessionManager.getAppConfig().getData().getPaymentOption().get(i).getName() + "");
        }
        mAlertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mAlertDialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // PayGate opens CardListActivity with TOP_UP_AMOUNT set to "XYZ", while
                    // PAYSTACK opens it with no extras.
                    if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PayGate")) {
                        startActivity(new Intent(getContext(), CardListActivity.class).putExtra("TOP_UP_AMOUNT", "XYZ"));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("STRIPE")) {
                        // STRIPE and CONEKTA launch the same card-management intent.
                        startActivity(new Intent(getContext(), NewCardListActivity.class).putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option()).addCategory("MANAGE_CARD").putExtra("TOP_UP_AMOUNT", "").putExtra("PAYMENT_ID", "").putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).putExtra("KEY", "").addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("CONEKTA")) {
                        startActivity(new Intent(getContext(), NewCardListActivity.class).putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option()).addCategory("MANAGE_CARD").putExtra("TOP_UP_AMOUNT", "").putExtra("PAYMENT_ID", "").putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).putExtra("KEY", "").addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYSTACK")) {
                        startActivity(new Intent(getContext(), CardListActivity.class));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYPAL")) {
                        Intent intent = new Intent(getActivity(), AddMoneyToWalletActivity.class);
                        ProfileScreenFragment.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), AddMoneyToWalletActivity.class);
                        ProfileScreenFragment.this.startActivity(intent);
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    // Any exception, such as an index past the option list, is only logged, and
                    // the dialog is still dismissed below.
                    Log.e("TAG", "Exception caught while calling API " + e.getMessage());
                }
                dialog.dismiss();
            }
        });
        mAlertDialog.show();
    }


}
