/*
 * Home screen that asks the server which service segments are offered near the user, then routes
 * to the matching screen. onCreate posts the session's current coordinates to "api/user/segments"
 * under the name "MULTI_SERVICE_API", and ApiManagerNew answers through the three APIFETCHER
 * callbacks. onFetchComplete parses the reply into the static modelMultService. If the "ALL
 * SERVICES" cell holds only TAXI, it jumps to a taxi home screen and finishes. Otherwise it
 * replays the launch intent through onNewIntent to handle notification extras. A network-failure
 * state brings up a retry dialog, and an EventBus subscriber counts promotion notifications.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import unnamed.TextSetter;

public class MultiHomeScreenActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Public and static, so the last parsed segments response outlives this activity instance.
     * Each successful fetch overwrites it.
     */
    public static ModelMultService  modelMultService;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;

    @BindView(R.id.loading_view)
    LinearLayout loading_view;
    @BindView(R.id.no_Service_text)
    TextView no_Service_text;
    FragmentTransaction transaction;
    LoadingDialog progressDialog;
    /**
     * Set in onNewIntent only when the intent has a "type" extra, so it otherwise keeps its
     * previous value.
     */
    int type;
    static int notificationCount;
    String slug;
    /**
     * Starts as "", but onNewIntent overwrites it with whatever the intent holds, which may be
     * null.
     */
    String segment_type = "";

    /**
     * Reads extras from this activity's own launch intent, not from the argument, and copies each
     * one into the given intent as a String. Bundle.getString yields null for a value that is not
     * a String. The catch swallows any failure, so keys copied before the failure stay in the
     * target intent.
     */
    public void checkNotification(Intent intent){
        try {
            Bundle bundle = getIntent().getExtras();
            if(bundle!=null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.getString(key);
                    intent.putExtra(key, (String) value);
                    Log.i("key",key);
                    Log.i("value",(String)value);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFetchComplete(Object response, String apiName) {
        // Only the segments call is handled, and replies for any other apiName are ignored.
        switch (apiName) {
            case "MULTI_SERVICE_API":
                modelMultService = ErrorLogger2.parseJson("", response, SingletonGson.getInstance(), ModelMultService.class);
                no_Service_text.setVisibility(View.GONE);
                // Checks every cell, so each cell titled "ALL SERVICES" runs the routing below.
                // Only the deferred-taxi branch leaves the method early.
                for (int i = 0; i < modelMultService.getData().size(); i++) {
                    if (modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")) {
                        if (!modelMultService.getData().get(i).getCell_contents().isEmpty()) {
                            String segmentTitle = modelMultService.getData().get(i).getCell_contents().get(0).getTitle();
                            // Example: contents [TAXI] take the single-segment route, while [TAXI,
                            // FOOD] or [FOOD] fall to the else branch.
                            if (modelMultService.getData().get(i).getCell_contents().size() == 1 && segmentTitle.equals("TAXI")) {
                                sessionManager.setMultiPleSegments(Boolean.FALSE);

                                // The ride config flag picks which taxi home screen opens:
                                // NewTaxiHomeActivity when true, MainActivity when false.
                                if(sessionManager.getAppConfig().getData().getRide_config().isCategory_vehicle_type_module()) {
                                    Handler handler=new Handler();
                                    // Posting to a Handler built on this thread defers the launch
                                    // until the current callback has returned. The return below
                                    // then stops the loop, so no later cell is processed.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(MultiHomeScreenActivity.this, NewTaxiHomeActivity.class);
                                            // CLEAR_TOP together with NEW_TASK starts the taxi
                                            // screen as the root of a task rather than stacking it
                                            // over this one.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // Forwards the launch extras, such as notification
                                            // data, so the taxi screen receives them.
                                            checkNotification(intent);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    return;
                                }else {
                                    // This path forwards no extras and does not return, so the
                                    // loop keeps running after finish().
                                    startActivity(new Intent(this, MainActivity.class));
                                    finish();
                                }
                            } else {
                                // An activity reopened from recents carries LAUNCHED_FROM_HISTORY.
                                // Its old notification extras are then only logged, not handled
                                // again.
                                if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                                    Log.e("~~~~~~", "history");
                                } else {
                                    // Feeds the launch intent through the same handler that later
                                    // intents use, so a notification that started the app gets
                                    // acted on.
                                    onNewIntent(getIntent());
                                }
                            }
                        }else {
                            // When the cell has no contents, only the loading view is hidden here;
                            // the multi-segment branch leaves it as it is.
                            loading_view.setVisibility(View.GONE);
                            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {

                                Log.e("~~~~~~", "history");
                            } else {
                                onNewIntent(getIntent());
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onAPIRunningState(int state, String apiName) {
        try {
            // state 3: no network connection
            if (apiName.equals("MULTI_SERVICE_API") && state == 3) {
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                // Not cancelable, so the dialog can only be closed through Retry, and each tap
                // sends the request again.
                b.setCancelable(false);
                b.setMessage(R.string.it_seems_you_are_out_of_internet_connection);
                b.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            Log.e("***Multi2", "Multi2");
                            // The retry rebuilds the parameters from the session at tap time, so
                            // any location stored since the first attempt is used.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("latitude", "" + sessionManager.getLocation().get("CURRENT_LAT"));
                            params.put("longitude", "" + sessionManager.getLocation().get("CURRENT_LNG"));
                            apiManagerNew._post("MULTI_SERVICE_API", "api/user/segments", params, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                b.create().show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFetchResultZero(String msg, String apiName) {
        // A reply with no results swaps the loading view for the server's message, shown with an
        // empty prefix.
        loading_view.setVisibility(View.GONE);
        no_Service_text.setVisibility(View.VISIBLE);
        TextSetter.setPrefixedText(no_Service_text, "", msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up loading_view
        // and no_Service_text in it.
        setContentView(R.layout.activity_multi_home_screen);
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.multi_getting_services));
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        try {
            HashMap<String, String> params = new HashMap<>();
            // String concatenation turns a missing coordinate into the text "null": if the map
            // lacks CURRENT_LAT, the request carries latitude="null".
            params.put("latitude", "" + sessionManager.getLocation().get("CURRENT_LAT"));
            params.put("longitude", "" + sessionManager.getLocation().get("CURRENT_LNG"));
            // Any exception here is swallowed, and no callback then arrives, so the screen stays
            // in its loading state.
            apiManagerNew._post("MULTI_SERVICE_API", "api/user/segments", params, sessionManager);
        } catch (Exception ignored) {
        }
        // Back always finishes this activity outright instead of using the default back handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * Delivered on the main thread. Only PROMOTION_NOTIFICATION events raise the stored count, by
     * one each. A null type throws inside the try and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification notification) {
        try{
            if(notification.getType().equals("PROMOTION_NOTIFICATION")){
                sessionManager.setNotificationCount(sessionManager.getNotificationCount()+1);
            }
        }catch (Exception e){
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The literal comes first in equals, so an intent without the extra simply skips the
        // block.
        if ("1".equals(intent.getStringExtra("notification"))) {
            // Removes the flag from the launch intent, so a later replay of that intent does not
            // handle the same notification twice.
            getIntent().removeExtra("notification");
            // Expects segment_type whenever the notification flag is "1"; equals is called on it
            // without a null check.
            segment_type = intent.getStringExtra("segment_type");

            // NOTIFICATION opens the notification list. Any other segment only reads the order
            // status and type extras.
            if(segment_type.equals("NOTIFICATION")){
                Intent intent1= new Intent(this, NotificationActivity.class);
                startActivity(intent1);
            } else {
                int id = intent.getIntExtra("order_status", -1);
                if (intent.hasExtra("type")) {
                    // The default 2 applies only when "type" exists but is not stored as an int.
                    type = intent.getIntExtra("type", 2);
                }
            }
            // The notification key was removed above, so this lookup yields null.
            // replaceExtras(null) then leaves the launch intent with no extras at all.
            getIntent().replaceExtras(getIntent().getBundleExtra("notification"));
        }
    }
}
