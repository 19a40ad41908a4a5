/*
 * Turns incoming push messages into bus events, system notifications and session changes.
 * onMessageReceived reads a JSON string either from the "data" entry or from "body" (with
 * "title"), parses it into ModelNewNoti only to learn the segment type, then parses the same
 * string again into NotificationClassForTaxi or NotificationClass and branches on the notification
 * type. Depending on the branch it posts the raw JSON and an EventNotification on the default
 * EventBus, shows a notification through generateNotification, and may log the user out through
 * SessionManager. The message and title fields carry the values of the message being handled
 * between these steps. onNewToken stores a refreshed token under the same preference key as
 * MyFirebaseInstanceService.
 */
package com.drarovel.all_in_one.taxi.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.NotificationClass;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.ChatActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.ErrorLogger2;
import unnamed.NotificationChannelHelper;
import com.google.firebase.messaging.RemoteMessage;
import androidx.core.app.NotificationCompat;
import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Log tag passed to DrarovelLog and ErrorLogger2 in the handlers below.
     */
    private String TAG = "FirebaseServiceClass";
    /**
     * Body text of the message being handled, taken from the parsed model; it becomes the
     * notification text in most branches and is overwritten by each new message.
     */
    String message;
    /**
     * Set while the payload is read and set again from the model; it goes into EventNotification
     * and is the title argument in the LOGOUT branches.
     */
    String title;


    public MyFirebaseMessagingService() {
    }


    /**
     * Posts one notification whose content title is always the app_name string, whatever title is
     * passed, with body as its text; a non-null intent becomes the tap action, and null gives a
     * notification that opens nothing when tapped.
     */
    private void generateNotification(String title, String body, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8.0 and later the platform drops a notification whose channel id has no
        // registered channel, so this id has to match the id of the channel the helper creates
        // below.
        String NOTIFICATION_CHANNEL_ID = "my_channel_01";
        // Channels exist only from API 26; creating a channel whose id already exists does not
        // duplicate it, so this runs on every call without harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationChannelHelper.createChannel();
            NotificationChannelHelper.configureChannel(notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (intent != null) {
            // With request code 0, intents for the same activity share one PendingIntent, and
            // FLAG_UPDATE_CURRENT makes the newest extras (such as BOOKING_ID) replace those of an
            // earlier notification.
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            // From API 31 every PendingIntent must declare its mutability, otherwise getActivity
            // throws; FLAG_IMMUTABLE is OR-ed onto the update flag for those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                flag |= PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flag);
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Bitmap largeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo_small);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            builder.setSmallIcon(R.drawable.app_logo_small);
            builder.setLargeIcon(largeBitmap);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(body);
            builder.setAutoCancel(true);
            builder.setSound(uri);
            // The first value is a delay and the rest alternate on and off, so nine 500 ms values
            // give four 500 ms buzzes over 4.5 s; on API 26 and later the channel's own settings
            // decide sound and vibration instead.
            builder.setVibrate(new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500});
            builder.setContentIntent(pendingIntent);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            // Both branches use id 0, so each call replaces whatever notification this service
            // showed last instead of adding another.
            notificationManager.notify(/*notification id*/0, builder.build());
        } else {
            // Same notification as above but without a content intent, used when the target screen
            // is already open or the message needs no action.
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Bitmap largeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo_small);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            builder.setSmallIcon(R.drawable.app_logo_small);
            builder.setLargeIcon(largeBitmap);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(body);
            builder.setAutoCancel(true);
            builder.setSound(uri);
            builder.setVibrate(new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500});
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.notify(/*notification id*/0, builder.build());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Logs the whole data map before any parsing, so payloads that fail to parse can still be
        // seen in the log.
        Log.d("***Message1", "From: " + remoteMessage.getData());
        // Stays null when the first payload shape fails to parse, and that skips all handling at
        // the model check below.
        ModelNewNoti model = null;
        String onMessage = "";

        // Two payload shapes are accepted: the whole JSON as a string under "data", or the JSON
        // under "body" with a separate "title" entry.
        if (remoteMessage.getData().containsKey("data")) {
            Log.d("***Message2", "" + (String) remoteMessage.getData().get("data"));
            try {
                onMessage = (String) remoteMessage.getData().get("data");
                // The "" + prefix turns a null value into the text "null", which Gson parses to a
                // null model instead of throwing.
                model = SingletonGson.getInstance().fromJson("" + onMessage, ModelNewNoti.class);
                title = model.getTitle();
            } catch (Exception e) {
                // A parse failure is only printed; model stays null and the message is dropped
                // without a notification.
                e.printStackTrace();
            }
        } else {
            Log.e("title", (String) remoteMessage.getData().get("title"));
            Log.e("message", "");
            onMessage = (String) remoteMessage.getData().get("body");
            title = (String) remoteMessage.getData().get("title");
            // Unlike the branch above, this parse is not inside a try, so a body that is not valid
            // JSON throws out of onMessageReceived.
            model = SingletonGson.getInstance().fromJson("" + onMessage, ModelNewNoti.class);
        }




        // Everything from here on needs a parsed model; a null model means no event is posted and
        // no notification is shown.
        if (model != null) {
            try {
                // Message and title come from the model and replace the "title" entry read from
                // the second payload shape.
                message = model.getMessage();
                title = model.getTitle();
                System.currentTimeMillis();
                // Dispatch on segment type: TAXI, NOTIFICATION, WALLET_UPDATE, DROP_CHANGED and
                // DELIVERY get their own branches and any other value goes to the generic
                // NotificationClass branch; a null segment type throws NullPointerException, which
                // the outer catch logs.
                if (model.getSegment_type().equals("TAXI")) {
                    try {
                        // The same JSON is parsed again into the taxi class to reach
                        // notification_type and segment_data, which the generic model does not
                        // carry.
                        NotificationClassForTaxi notificationTaxi = SingletonGson.getInstance().fromJson("" + onMessage, NotificationClassForTaxi.class);
                        DrarovelLog.logD("" + TAG, "RECEIVED_RESPONSE--> " + notificationTaxi.getNotification_type());

                        // The raw JSON is posted as a String event for every taxi message, CHAT
                        // included, on the same String channel as the bare type names posted
                        // below.
                        EventBus.getDefault().post("" + onMessage);
                        // CHAT messages get no EventNotification; a null notification_type throws
                        // here, which the catch below logs before anything is shown.
                        if (!notificationTaxi.getNotification_type().equals("CHAT")) {
                            EventBus.getDefault().post(new EventNotification("" + title, "" + message,
                                    "" + onMessage, "" + notificationTaxi.getNotification_type()));
                        }
                        switch (notificationTaxi.getNotification_type()) {

                            case "ACCEPT_BOOKING":
                                // The waiting pick-up screen listens for the bare type, as OneSignal's handler posts it.
                                EventBus.getDefault().post("ACCEPT_BOOKING");
                                // The bus events above go out whether or not the user is logged
                                // in; only the system notification needs a session.
                                if (new SessionManager(this).isLoggedIn()) {
                                    // While the tracking screen is open the notification carries
                                    // no tap action, so tapping it does not relaunch the screen
                                    // the user is already on.
                                    if (!Constants.IS_TRACING_ACTIVITY_OPEN) {
                                        // CLEAR_TOP with SINGLE_TOP brings back an existing
                                        // TrackingActivity instead of stacking a new one; "" +
                                        // turns a null booking id into the text "null".
                                        generateNotification("" + getString(R.string.app_name), message, new Intent(MyFirebaseMessagingService.this, TrackingActivity.class)
                                                .putExtra("BOOKING_ID", "" + notificationTaxi.getSegment_data().getBooking_id())
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                    } else {
                                        generateNotification("" + getString(R.string.app_name), message, null);
                                    }
                                }

                                break;

                            // Promotions open NotificationActivity and, unlike the NOTIFICATION
                            // segment below, only for a logged-in user.
                            case "PROMOTION_NOTIFICATION":
                                if (new SessionManager(this).isLoggedIn()) {
                                    generateNotification("" + getString(R.string.app_name), message, new Intent(MyFirebaseMessagingService.this, NotificationActivity.class));
                                }

                                break;

                            case "LOGOUT":
                                if (new SessionManager(this).isLoggedIn()) {
                                    // The notification is posted first and the session cleared
                                    // right after, so the splash screen opened from it finds the
                                    // user logged out.
                                    generateNotification(title, message, new Intent(MyFirebaseMessagingService.this, MultiServiceSplashScreen.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    // logoutUser and cleartAccessToken("") run on separate
                                    // SessionManager instances, one after the other.
                                    new SessionManager(this).logoutUser();
                                    new SessionManager(this).cleartAccessToken("");

                                }
                                break;

                            case "ARRIVED_AT_PICKUP":
                                // Posts the bare type string like ACCEPT_BOOKING; RIDE_START and
                                // END_RIDE below post no such string.
                                EventBus.getDefault().post("ARRIVED_AT_PICKUP");
                                if (new SessionManager(this).isLoggedIn()) {
                                    if (!Constants.IS_TRACING_ACTIVITY_OPEN) {
                                        generateNotification("" + getString(R.string.app_name), message, new Intent(MyFirebaseMessagingService.this, TrackingActivity.class)
                                                .putExtra("BOOKING_ID", "" + notificationTaxi.getSegment_data().getBooking_id())
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                    } else {
                                        generateNotification("" + getString(R.string.app_name), message, null);
                                    }
                                }
                                break;

                            case "RIDE_START":
                                if (new SessionManager(this).isLoggedIn()) {
                                    if (!Constants.IS_TRACING_ACTIVITY_OPEN) {
                                        generateNotification("" + getString(R.string.app_name), message, new Intent(MyFirebaseMessagingService.this, TrackingActivity.class)
                                                .putExtra("BOOKING_ID", "" + notificationTaxi.getSegment_data().getBooking_id())
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                    } else {
                                        generateNotification("" + getString(R.string.app_name), message, null);
                                    }

                                }

                                break;

                            case "END_RIDE":

                                if (new SessionManager(this).isLoggedIn()) {
                                    if (!Constants.IS_TRACING_ACTIVITY_OPEN) {
                                        generateNotification("" + getString(R.string.app_name), message, new Intent(MyFirebaseMessagingService.this, TrackingActivity.class)
                                                .putExtra("BOOKING_ID", "" + notificationTaxi.getSegment_data().getBooking_id())
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                    } else {
                                        generateNotification("" + getString(R.string.app_name), message, null);
                                    }

                                }
                                break;

                            // Unlike the other ride stages, the tap action to TrackingActivity is
                            // attached even while the tracking screen is open.
                            case "REACH_AT_DROP":
                                if (new SessionManager(this).isLoggedIn()) {
                                    generateNotification("" + getString(R.string.app_name), message, new Intent(MyFirebaseMessagingService.this, TrackingActivity.class)
                                            .putExtra("BOOKING_ID", "" + notificationTaxi.getSegment_data().getBooking_id())
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

                                }

                                break;

                            case "CHAT":
                                if (new SessionManager(this).isLoggedIn()) {
                                    // A chat notification uses the chat text from segment_data,
                                    // not the message field, and passes the driver details
                                    // ChatActivity receives as extras.
                                    generateNotification("" + getString(R.string.app_name), notificationTaxi.getSegment_data().getMessage(), new Intent(MyFirebaseMessagingService.this, ChatActivity.class)
                                            .putExtra("DRIVER_NAME", "" + notificationTaxi.getSegment_data().getUsername())
                                            .putExtra("STATUS", "" + notificationTaxi.getSegment_data().getStatus())
                                            .putExtra("DRIVER_IMAGE", "" + notificationTaxi.getSegment_data().getDriver_image())
                                            .putExtra("BOOKING_ID", "" + notificationTaxi.getSegment_data().getBooking_id())
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

                                }

                                break;
                            // Wallet updates are shown without the login check the other types
                            // use.
                            case "WALLET_UPDATE":
                                generateNotification("" + getString(R.string.app_name), message, new Intent(this, WalletActivity.class));
                                break;

                            case "CANCEL_RIDE":
                                // Any failure of cancelAll is swallowed, so the cancel notice
                                // below is still considered.
                                try {
                                    //removes shown notifications when the ride is cancelled
                                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                                } catch (Exception e) {
                                }
                                // The open-screen check comes before the login check; with the
                                // tracking screen open no notification is shown at all, where the
                                // other ride stages show one without a tap action.
                                if (!Constants.IS_TRACING_ACTIVITY_OPEN) {
                                    if (new SessionManager(this).isLoggedIn()) {
                                        generateNotification("" + getString(R.string.app_name), message, new Intent(MyFirebaseMessagingService.this, TrackingActivity.class)
                                                .putExtra("BOOKING_ID", "" + notificationTaxi.getSegment_data().getBooking_id())
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                    }

                                }

                                break;

                            // Shows a notification with no tap action.
                            case "WITHOUT_ACTION":
                                if (new SessionManager(this).isLoggedIn()) {
                                    generateNotification("" + getString(R.string.app_name), message, null);
                                }
                                break;

                            // Unknown types end here after the bus events above, with no
                            // notification.
                            default:
                                break;
                        }

                    } catch (Exception e) {
                        // Covers the taxi reparse and the switch; the message is logged and
                        // dropped.
                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "" + TAG);

                    }
                } else {
                    // For this segment the EventNotification is posted without a login check, and
                    // only PROMOTION_NOTIFICATION and WITHOUT_ACTION show a notification.
                    if (model.getSegment_type().equals("NOTIFICATION")) {
                        NotificationClass notificationClass1 = SingletonGson.getInstance().fromJson("" + onMessage, NotificationClass.class);
                        EventBus.getDefault().post(new EventNotification("" + title, "" + message,
                                "" + onMessage, "" + notificationClass1.getNotification_type()));

                        if (notificationClass1.getNotification_type().equals("PROMOTION_NOTIFICATION")) {
                            // The home screen gets notification "1" and segment_type
                            // "NOTIFICATION" as extras, and CLEAR_TOP with SINGLE_TOP reuses an
                            // open instance.
                            generateNotification("" + getString(R.string.app_name), message, new Intent(MyFirebaseMessagingService.this, MultiHomeScreenActivity.class)
                                    .putExtra("notification", "1")
                                    .putExtra("segment_type", model.getSegment_type())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

                        } else if (notificationClass1.getNotification_type().equals("WITHOUT_ACTION")) {
                            generateNotification("" + getString(R.string.app_name), message, null);

                        }
                    } else {
                        // Wallet updates sent as a segment type are shown the same way as the taxi
                        // WALLET_UPDATE case, again without a login check.
                        if (model.getSegment_type().equals("WALLET_UPDATE")) {
                            generateNotification("" + getString(R.string.app_name), message, new Intent(this, WalletActivity.class));

                        } else {
                            // A changed drop-off posts the raw JSON and an EventNotification, then
                            // opens tracking for a logged-in user, whether or not the tracking
                            // screen is open.
                            if (model.getSegment_type().equals("DROP_CHANGED")) {
                                NotificationClassForTaxi notificationTaxi = SingletonGson.getInstance().fromJson("" + onMessage, NotificationClassForTaxi.class);
                                DrarovelLog.logD("" + TAG, "RECEIVED_RESPONSE--> " + notificationTaxi.getNotification_type());

                                EventBus.getDefault().post("" + onMessage);
                                EventBus.getDefault().post(new EventNotification("" + title, "" + message,
                                        "" + onMessage, "" + notificationTaxi.getNotification_type()));

                                if (new SessionManager(this).isLoggedIn()) {
                                    generateNotification("" + getString(R.string.app_name), message, new Intent(MyFirebaseMessagingService.this, TrackingActivity.class)
                                            .putExtra("BOOKING_ID", "" + notificationTaxi.getSegment_data().getBooking_id())
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                }

                            } else if (model.getSegment_type().equals("DELIVERY")) {
                                // Delivery messages follow the taxi flow, except that CHAT also
                                // gets an EventNotification and no bare type strings are posted.
                                NotificationClassForTaxi notificationTaxi = SingletonGson.getInstance().fromJson("" + onMessage, NotificationClassForTaxi.class);
                                DrarovelLog.logD("" + TAG, "RECEIVED_RESPONSE--> " + notificationTaxi.getNotification_type());

                                EventBus.getDefault().post("" + onMessage);
                                EventBus.getDefault().post(new EventNotification("" + title, "" + message,
                                        "" + onMessage, "" + notificationTaxi.getNotification_type()));

                                // The four ride stages share one case: with the tracking screen
                                // open the notification has no tap action, otherwise it opens
                                // TrackingActivity.
                                switch (notificationTaxi.getNotification_type()) {
                                    case "ACCEPT_BOOKING":
                                    case "ARRIVED_AT_PICKUP":
                                    case "RIDE_START":
                                    case "END_RIDE":
                                        if (new SessionManager(this).isLoggedIn()) {
                                            if (!Constants.IS_TRACING_ACTIVITY_OPEN) {
                                                generateNotification("" + getString(R.string.app_name), message, new Intent(MyFirebaseMessagingService.this, TrackingActivity.class)
                                                        .putExtra("BOOKING_ID", "" + notificationTaxi.getSegment_data().getBooking_id())
                                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                            } else {
                                                generateNotification("" + getString(R.string.app_name), message, null);
                                            }

                                        }
                                        break;
                                    case "REACH_AT_DROP":
                                        if (new SessionManager(this).isLoggedIn()) {
                                            generateNotification("" + getString(R.string.app_name), message, new Intent(MyFirebaseMessagingService.this, TrackingActivity.class)
                                                    .putExtra("BOOKING_ID", "" + notificationTaxi.getSegment_data().getBooking_id())
                                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

                                        }

                                        break;

                                    case "CHAT":
                                        if (new SessionManager(this).isLoggedIn()) {
                                            generateNotification("" + getString(R.string.app_name), notificationTaxi.getSegment_data().getMessage(), new Intent(MyFirebaseMessagingService.this, ChatActivity.class)
                                                    .putExtra("DRIVER_NAME", "" + notificationTaxi.getSegment_data().getUsername())
                                                    .putExtra("STATUS", "" + notificationTaxi.getSegment_data().getStatus())
                                                    .putExtra("DRIVER_IMAGE", "" + notificationTaxi.getSegment_data().getDriver_image())
                                                    .putExtra("BOOKING_ID", "" + notificationTaxi.getSegment_data().getBooking_id())
                                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                        }

                                        break;

                                    case "WALLET_UPDATE":
                                        generateNotification("" + getString(R.string.app_name), message, new Intent(this, WalletActivity.class));
                                        break;

                                    // Same as the taxi LOGOUT case: notify first, then clear the
                                    // session.
                                    case "LOGOUT":
                                        if (new SessionManager(this).isLoggedIn()) {
                                            generateNotification(title, message, new Intent(MyFirebaseMessagingService.this, MultiServiceSplashScreen.class)
                                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                            new SessionManager(this).logoutUser();
                                            new SessionManager(this).cleartAccessToken("");

                                        }
                                        break;

                                    default:
                                        break;
                                }
                            } else {
                                // Fallback for every other segment type, such as FOOD; it reads
                                // status, group and order fields from NotificationClass.
                                NotificationClass notificationClass = SingletonGson.getInstance().fromJson("" + onMessage, NotificationClass.class);
                                // The log line reads segment_data, so a message without
                                // segment_data throws here and is logged by the outer catch before
                                // any action.
                                DrarovelLog.logD("" + TAG, "RECEIVED_RESPONSE--> " + notificationClass.getSegment_type() + " " + notificationClass.getSegment_data().getType());
                                // Only status 2 together with ACCOUNT_INACTIVATED forces a logout;
                                // all other statuses fall through to the sub-group and segment
                                // checks.
                                if ((notificationClass.getStatus() == 2) && (notificationClass.getNotification_type().equals("ACCOUNT_INACTIVATED"))) {
                                    // The event is posted before the session is cleared, so
                                    // subscribers still run while the user is logged in.
                                    EventBus.getDefault().post(notificationClass);
                                    new SessionManager(this).logoutUser();
                                    new SessionManager(this).cleartAccessToken("");
                                    Intent intent1 = new Intent(MyFirebaseMessagingService.this, MultiServiceSplashScreen.class);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    // NEW_TASK is needed to start an activity from a service, and
                                    // with CLEAR_TASK it removes the current task, so the splash
                                    // screen becomes the only activity.
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent1);

                                } else {
                                    // Messages in sub-group 2 are ignored entirely; the null check
                                    // comes first because the Integer is unboxed for the
                                    // comparison.
                                    if (notificationClass.getSegment_sub_group() != null && notificationClass.getSegment_sub_group() == 2) {
                                        return;
                                    } else {
                                        /*This is when firebase notification comes for FOOD module*/
                                        if (notificationClass.getSegment_type().equals("FOOD")) {
                                            // FOOD messages post no bus event; order_status is
                                            // parsed to an int here, so a non-numeric value throws
                                            // NumberFormatException and no notification is shown.
                                            generateNotification("" + notificationClass.getSegment_type(), message, new Intent(MyFirebaseMessagingService.this, MultiHomeScreenActivity.class)
                                                    .putExtra("notification", "1")
                                                    .putExtra("segment_type", notificationClass.getSegment_type())
                                                    .putExtra("delivered", notificationClass.getSegment_data().isOrder_delivered())
                                                    .putExtra("order_status", Integer.parseInt(notificationClass.getSegment_data().getOrder_status()))
                                                    .putExtra("order_id", notificationClass.getSegment_data().getOrder_id())
                                                    .putExtra("type", notificationClass.getSegment_data().getType())
                                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                        } else if ((notificationClass.getSegment_group_id() == 2)) {
                                            // In segment group 2, ORDER_OTP and PENDING_PAYMENT
                                            // messages are skipped without an event or
                                            // notification; every other type posts the event and a
                                            // notification.
                                            if (!notificationClass.getNotification_type().equals("ORDER_OTP") && !notificationClass.getNotification_type().equals("PENDING_PAYMENT")) {
                                                EventBus.getDefault().post(notificationClass);

                                                generateNotification("" + notificationClass.getSegment_type(), message, new Intent(MyFirebaseMessagingService.this, MultiHomeScreenActivity.class)
                                                        .putExtra("notification", "1")
                                                        .putExtra("segment_type", notificationClass.getSegment_type())
                                                        .putExtra("type", notificationClass.getSegment_data().getType())
                                                        .putExtra("order_status", notificationClass.getSegment_data().getOrder_status())
                                                        .putExtra("order_id", notificationClass.getSegment_data().getOrder_id())
                                                        .putExtra("delivered", notificationClass.getSegment_data().isOrder_delivered())
                                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                            }
                                        } else {
                                            // Messages outside FOOD and segment group 2 are
                                            // dropped.
                                            return;
                                        }
                                    }


                                }
                            }


                        }
                    }

                }


            } catch (Exception e) {

                // Catches any null field, parse error or number error after the model parsed; the
                // message is logged and dropped with no notification.
                ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "" + TAG);
            }
        }
    }

    /**
     * Stores a refreshed token exactly as MyFirebaseInstanceService does, under "regId" in the
     * "FireBase" preferences.
     */
    @Override
    public void onNewToken(String s) {


        Log.d(TAG, "Refreshed token received");
        // Saving reg id to shared preferences
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("FireBase", MODE_PRIVATE).edit();
        editor.putString("regId", s);
        // apply() makes the token visible in memory at once and writes it to disk in the
        // background.
        editor.apply();

    }

}
