/*
 * Handles OneSignal pushes for the app itself: onNotificationReceived suppresses OneSignal's own
 * display, stores the context and the static NotificationManager, and hands the payload to
 * onNotificationProcessing on the main thread. That method reads segment_type from the payload's
 * additional data and parses the JSON with Gson into a taxi or general notification model. It
 * posts EventBus events for any open screens and calls generateNotification to show a system
 * notification whose tap opens the matching activity. SessionManager decides whether anything is
 * shown, and logout or account-inactivation payloads clear the session. cancelAllNotification and
 * generateNotification read the stored context and manager, so one of the two setup paths must run
 * first.
 */
package com.drarovel.all_in_one.multiService.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.NotificationClass;
import com.drarovel.all_in_one.common.StoreChatNotification;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.taxi.activities.ChatActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivityOldTaxiDesign;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxi.utils.NotificationClassForTaxi;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.onesignal.OneSignal;
import com.onesignal.notifications.IDisplayableMutableNotification;
import com.onesignal.notifications.INotification;
import com.onesignal.notifications.INotificationReceivedEvent;
import com.onesignal.notifications.INotificationServiceExtension;

import unnamed.NotificationChannelHelper;
import unnamed.ErrorLogger2;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

public class OneSignalServiceClass implements INotificationServiceExtension {

    /**
     * Set by onNotificationReceived or by the Context constructor; it stays null after the
     * no-argument constructor until a notification arrives.
     */
    Context context;
    private String TAG = "OneSignalServiceClass";
    /**
     * Static, so every instance shares one manager, and whichever instance set it last wins;
     * generateNotification posts through it.
     */
    public static NotificationManager notificationManager;

    @Override
    public void onNotificationReceived(INotificationReceivedEvent notificationReceivedEvent) {
        // Logs the whole event through the app's Log wrapper before anything else runs.
        Log.i("tag", "IRemoteNotificationReceivedHandler fired with INotificationReceivedEvent: "+notificationReceivedEvent.toString());
        // context and the static notificationManager are set here or by the Context constructor.
        // generateNotification and cancelAllNotification depend on them.
        context = notificationReceivedEvent.getContext();
        // Stored before the executor hop below, so the posted task and generateNotification find
        // both fields already set.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        IDisplayableMutableNotification notification = notificationReceivedEvent.getNotification();
        // Both variables come from the same getNotification call; one gets the extender and the
        // other is handed on for processing.
        IDisplayableMutableNotification mutableNotification = notificationReceivedEvent.getNotification();
        mutableNotification.setExtender(builder -> applyPrimaryColor(notificationReceivedEvent, builder));
        // The default display is suppressed; the notification is built by generateNotification instead
        notificationReceivedEvent.preventDefault();
        // onNotificationReceived returns right away; the parsing, EventBus posts and notification
        // building run later as a task on the main thread.
        ContextCompat.getMainExecutor(context).execute(() -> handleReceivedNotification(notification));
    }

    // Tints the notification with the app's primary colour before it is shown
    private static NotificationCompat.Builder applyPrimaryColor(INotificationReceivedEvent service, NotificationCompat.Builder overrideSettings) {
        // Resolves the colour through the event's own context, so it works even before the context
        // field is set.
        overrideSettings.setColor(service.getContext().getResources().getColor(R.color.colorPrimary));
        return overrideSettings;
    }


    /**
     * Leaves context and notificationManager unset; they are filled in when onNotificationReceived
     * runs.
     */
    public OneSignalServiceClass(){}

    /**
     * Lets other code build an instance with a context and call cancelAllNotification or
     * onNotificationProcessing without a push event, and it also sets the shared static manager.
     */
    public OneSignalServiceClass(Context context){
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The boolean result of onNotificationProcessing is dropped here.
     */
    private void handleReceivedNotification(INotification g) {
        onNotificationProcessing(g);
    }

    /**
     * Fetches its own manager from the context field, so it throws if context was never set;
     * callers in this class wrap it in a try block.
     */
    public void cancelAllNotification(){
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        // Also clears the notifications OneSignal itself is tracking, not only those posted
        // through the system manager.
        OneSignal.getNotifications().clearAllNotifications();
    }
    /**
     * Dispatches on segment_type: TAXI, NOTIFICATION, LOGOUT, WALLET_UPDATE, PHARMACY,
     * DROP_CHANGED and DELIVERY each get a branch, and any other value goes to the general order
     * branch at the end. Every path returns true, including ones that throw, because the catch at
     * the bottom swallows the exception.
     */
    public boolean onNotificationProcessing(INotification g) {
        try {

            // getString on the additional data is called here first, so a payload without
            // segment_type throws already at this log line and jumps straight to the catch.
            DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> "+g.getAdditionalData().getString("segment_type"));
            DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> "+g.getAdditionalData().toString());
            DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> "+g.getBody());
            DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> "+g.getTitle());

            // Casting the millisecond clock to int keeps only its low 32 bits, so the value can be
            // negative.
            int requestID = (int) System.currentTimeMillis();


            if (g.getAdditionalData().getString("segment_type").equals("TAXI")) {
                // The ""+ concatenation turns the JSON object into its string form so Gson can
                // parse it into the taxi model.
                NotificationClassForTaxi nc = SingletonGson.getInstance().fromJson(""+g.getAdditionalData(), NotificationClassForTaxi.class);
                DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> "+nc.getNotification_type());
                // Both posts run before the switch, so subscribers see every TAXI payload, even
                // types that end up showing no system notification.
                EventBus.getDefault().post(""+g.getAdditionalData());
                EventBus.getDefault().post(new EventNotification(""+g.getTitle(),""+g.getBody(),""+g.getAdditionalData(),""+nc.getNotification_type()));
                // A null notification type makes the switch throw, and the catch below swallows
                // it.
                switch (nc.getNotification_type()) {
                    // Each of the following falls through to the tracking notification
                    case "ACCEPT_BOOKING":
                        // With no break here, an ACCEPT_BOOKING payload goes on to the tracking
                        // notification below.
                        EventBus.getDefault().post("ACCEPT_BOOKING");
                    // Reached both directly and by fall-through from ACCEPT_BOOKING; the equals
                    // check keeps the ARRIVED_AT_PICKUP event from being posted when the case was
                    // entered from ACCEPT_BOOKING.
                    case "ARRIVED_AT_PICKUP":
                        if ("ARRIVED_AT_PICKUP".equals(nc.getNotification_type())) {
                            EventBus.getDefault().post("ARRIVED_AT_PICKUP");
                        }
                    case "RIDE_START":
                    case "END_RIDE":
                        // When the tracking screen reports itself open, no system notification is
                        // shown; the EventBus posts above are the only signal it gets.
                        if (!Constants.IS_TRACING_ACTIVITY_OPEN) {
                            if (new SessionManager(context).isLoggedIn()) {
                                // The ride config flag picks the tracking screen: true opens
                                // TrackingActivity, false opens TrackingActivityOldTaxiDesign,
                                // both with the same extras and flags.
                                if (new SessionManager(context).getAppConfig().getData().getRide_config().isCategory_vehicle_type_module()) {
                                    // BOOKING_ID is built by string concatenation, so a booking id
                                    // of 42 becomes "42" and a missing one becomes the text
                                    // "null". CLEAR_TOP with SINGLE_TOP reuses a tracking screen
                                    // already on top of the stack instead of stacking a new one.
                                    generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, TrackingActivity.class).putExtra("BOOKING_ID", ""+nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), "", requestID );
                                }else {
                                    generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, TrackingActivityOldTaxiDesign.class).putExtra("BOOKING_ID", ""+nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),"", requestID );
                                }
                            }
                        }
                        break;
                        case "CANCEL_RIDE":
                        // Existing notifications are cleared before the cancel notice is posted;
                        // any failure there is ignored so the notice is still shown.
                        try {
                            cancelAllNotification();
                        }catch (Exception e){

                        }
                        if (!Constants.IS_TRACING_ACTIVITY_OPEN) {
                            if (new SessionManager(context).isLoggedIn()) {
                                if (new SessionManager(context).getAppConfig().getData().getRide_config().isCategory_vehicle_type_module()) {
                                    generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, TrackingActivity.class).putExtra("BOOKING_ID", ""+nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), "", requestID );
                                }else {
                                    generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, TrackingActivityOldTaxiDesign.class).putExtra("BOOKING_ID", ""+nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), "", requestID );
                                }
                            }
                        }
                        break;
                    // Unlike the cases above, this one does not check whether the tracking screen
                    // is open, so the notification shows even while tracking is visible.
                    case "REACH_AT_DROP":
                        if (new SessionManager(context).isLoggedIn()) {
                            if (new SessionManager(context).getAppConfig().getData().getRide_config().isCategory_vehicle_type_module()) {
                                generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, TrackingActivity.class).putExtra("BOOKING_ID", ""+nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),"", requestID );
                            }else {
                                generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, TrackingActivityOldTaxiDesign.class).putExtra("BOOKING_ID", ""+nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),"", requestID );
                            }
                        }
                        break;
                    // Opens the notification list screen rather than a booking screen.
                    case "PROMOTION_NOTIFICATION":
                        if (new SessionManager(context).isLoggedIn()) {
                            generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, NotificationActivity.class), "", requestID );
                        }
                        break;
                    // Passing a null intent sends generateNotification down its branch with no tap
                    // action.
                    case "WITHOUT_ACTION":
                        if (new SessionManager(context).isLoggedIn()) {
                            generateNotification("" + context.getString(R.string.app_name), g.getBody(), null,"", requestID );
                        }
                        break;
                    case "CHAT":
                        if (new SessionManager(context).isLoggedIn()) {
                            // The text comes from the chat message in segment_data rather than the
                            // push body; driver name, status, image and booking id go along as
                            // string extras for the chat screen.
                            generateNotification("" + context.getString(R.string.app_name), nc.getSegment_data().getMessage(), new Intent(context, ChatActivity.class).putExtra("DRIVER_NAME", ""+nc.getSegment_data().getUsername()).putExtra("STATUS", ""+nc.getSegment_data().getStatus()).putExtra("DRIVER_IMAGE", ""+nc.getSegment_data().getDriver_image()).putExtra("BOOKING_ID", ""+nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),"", requestID );
                        }
                        break;

                    case "CHAT_STORE_USER":
                        new SessionManager(context).isLoggedIn();
                        break;
                    case "WALLET_UPDATE":
                        // Shown without a login check, unlike the other cases.
                        generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, WalletActivity.class),"", requestID );
                        break;
                    case "LOGOUT":
                        if (new SessionManager(context).isLoggedIn()) {
                            // The notification is posted before the session is cleared; the order
                            // of logoutUser and the token clear follows the same pattern in every
                            // logout path here.
                            generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, WalletActivity.class),"", requestID );
                            new SessionManager(context).logoutUser();
                            new SessionManager(context).cleartAccessToken("");
                        }
                        break;
                    default:
                        break;
                }
            }else if(g.getAdditionalData().getString("segment_type").equals("NOTIFICATION")){
                // The general model is used here, and only the EventNotification is posted, not
                // the raw JSON string.
                NotificationClass nc = SingletonGson.getInstance().fromJson(""+g.getAdditionalData(), NotificationClass.class);
                EventBus.getDefault().post(new EventNotification(""+g.getTitle(),""+g.getBody(),""+g.getAdditionalData(),""+nc.getNotification_type()));
                // Only PROMOTION_NOTIFICATION and WITHOUT_ACTION produce a system notification;
                // any other type in this segment ends after the EventBus post.
                if(nc.getNotification_type().equals("PROMOTION_NOTIFICATION")) {
                    // The home screen gets notification "1" and the segment type as extras so it
                    // can react to having been opened from a push.
                    generateNotification("" + context.getString(R.string.app_name), g.getBody().toString(), new Intent(context, NewTaxiHomeActivity.class).putExtra("notification", "1").putExtra("segment_type", g.getAdditionalData().getString("segment_type")).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),g.getLargeIcon(),  requestID );
                } else if(nc.getNotification_type().equals("WITHOUT_ACTION")){
                    generateNotification("" + context.getString(R.string.app_name), g.getBody().toString(), null,g.getLargeIcon(),  requestID );
                }
            }
            else if(g.getAdditionalData().getString("segment_type").equals("LOGOUT")){
                // Same steps as the LOGOUT case inside the TAXI switch, but chosen by segment_type
                // alone without parsing a model.
                if (new SessionManager(context).isLoggedIn()) {
                    generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, WalletActivity.class),"", requestID );
                    new SessionManager(context).logoutUser();
                    new SessionManager(context).cleartAccessToken("");
               }

            }else if(g.getAdditionalData().getString("segment_type").equals("WALLET_UPDATE")){
                // Like the TAXI WALLET_UPDATE case, this one skips the login check.
                generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, WalletActivity.class),"", requestID );

            }
            else if(g.getAdditionalData().getString("segment_type").equals("PHARMACY")){
                    NotificationClassForTaxi nc = SingletonGson.getInstance().fromJson(""+g.getAdditionalData(), NotificationClassForTaxi.class);
                    StoreChatNotification snc = SingletonGson.getInstance().fromJson(""+g.getAdditionalData(), StoreChatNotification.class);
                    new SessionManager(context).isLoggedIn();
            }
            else if(g.getAdditionalData().getString("segment_type").equals("DROP_CHANGED")){
                // Handled like a TAXI tracking update, with both EventBus posts, but with no
                // notification-type switch and no check of whether the tracking screen is open.
                NotificationClassForTaxi nc = SingletonGson.getInstance().fromJson(""+g.getAdditionalData(), NotificationClassForTaxi.class);
                DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> "+nc.getNotification_type());
                EventBus.getDefault().post(""+g.getAdditionalData());
                EventBus.getDefault().post(new EventNotification(""+g.getTitle(),""+g.getBody(),""+g.getAdditionalData(),""+nc.getNotification_type()));
                if (new SessionManager(context).isLoggedIn()) {
                    if (new SessionManager(context).getAppConfig().getData().getRide_config().isCategory_vehicle_type_module()) {
                        generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, TrackingActivity.class).putExtra("BOOKING_ID",""+ nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), g.getLargeIcon(),  requestID );
                    }else {
                        generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, TrackingActivityOldTaxiDesign.class).putExtra("BOOKING_ID",""+ nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), g.getLargeIcon(),  requestID );
                    }
                }
            }
            else if(g.getAdditionalData().getString("segment_type").equals("DELIVERY")){
                // Delivery payloads reuse the taxi model and always open TrackingActivity; the
                // ride config flag is not consulted here.
                NotificationClassForTaxi nc = SingletonGson.getInstance().fromJson(""+g.getAdditionalData(), NotificationClassForTaxi.class);
                DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> "+nc.getNotification_type());
                EventBus.getDefault().post(""+g.getAdditionalData());
                EventBus.getDefault().post(new EventNotification(""+g.getTitle(),""+g.getBody(),""+g.getAdditionalData(),""+nc.getNotification_type()));
                // CANCEL_RIDE has no case here, so in this segment it only produces the EventBus
                // posts above.
                switch (nc.getNotification_type()) {
                    case "ACCEPT_BOOKING":
                    case "ARRIVED_AT_PICKUP":
                    case "RIDE_START":
                        if (!Constants.IS_TRACING_ACTIVITY_OPEN) {
                            if (new SessionManager(context).isLoggedIn()) {
                                generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, TrackingActivity.class).putExtra("BOOKING_ID", ""+nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), g.getLargeIcon(), requestID );
                            }
                        }
                        break;
                    // Same behaviour as the group above; it sits in its own case label but builds
                    // the identical notification.
                    case "END_RIDE":
                        if (!Constants.IS_TRACING_ACTIVITY_OPEN) {
                            if (new SessionManager(context).isLoggedIn()) {
                                generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, TrackingActivity.class).putExtra("BOOKING_ID", ""+nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), g.getLargeIcon(), requestID );
                            }
                        }
                        break;
                    case "REACH_AT_DROP":
                        if (new SessionManager(context).isLoggedIn()) {
                            // Shown even while the tracking screen is open, as in the TAXI branch.
                            generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, TrackingActivity.class).putExtra("BOOKING_ID", ""+nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),"", requestID );
                        }
                        break;
                    case "CHAT":
                        if (new SessionManager(context).isLoggedIn()) {
                            generateNotification("" + context.getString(R.string.app_name), nc.getSegment_data().getMessage(), new Intent(context, ChatActivity.class).putExtra("DRIVER_NAME", ""+nc.getSegment_data().getUsername()).putExtra("STATUS", ""+nc.getSegment_data().getStatus()).putExtra("DRIVER_IMAGE", ""+nc.getSegment_data().getDriver_image()).putExtra("BOOKING_ID", ""+nc.getSegment_data().getBooking_id()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),"", requestID );
                        }
                        break;
                    case "WALLET_UPDATE":
                        generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, WalletActivity.class),"", requestID );
                        break;
                    case "LOGOUT":
                        if (new SessionManager(context).isLoggedIn()) {
                            generateNotification("" + context.getString(R.string.app_name), g.getBody(), new Intent(context, WalletActivity.class),"", requestID );
                            new SessionManager(context).logoutUser();
                            new SessionManager(context).cleartAccessToken("");
                        }
                        break;
                    default:
                        break;
                }
            }
            else {
                // Any other segment_type is treated as a general order payload; the log line reads
                // segment_data, so a payload without it throws here and ends in the catch.
                NotificationClass notificationClass = SingletonGson.getInstance().fromJson(""+g.getAdditionalData(), NotificationClass.class);
                DrarovelLog.logD(""+TAG,"RECEIVED_RESPONSE--> "+notificationClass.getSegment_type()+" "+notificationClass.getSegment_data().getType());
                // A status of 2 together with ACCOUNT_INACTIVATED forces a logout and a restart at
                // the splash screen, and no system notification is shown.
                if (notificationClass.getStatus() == 2 && notificationClass.getNotification_type().equals("ACCOUNT_INACTIVATED")) {
                    EventBus.getDefault().post(notificationClass);
                    new SessionManager(context).logoutUser();
                    new SessionManager(context).cleartAccessToken("");
                    Intent intent2 = new Intent(context, MultiServiceSplashScreen.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // NEW_TASK is required because the context here is not an activity; CLEAR_TASK
                    // drops the existing back stack so the user cannot navigate back into
                    // logged-in screens.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                    return true;
                }
                else if (notificationClass.getSegment_sub_group()!=null && notificationClass.getSegment_sub_group() == 2) {
                    generateNotification("" + g.getTitle(), g.getBody().toString(), new Intent(context, MultiHomeScreenActivity.class).putExtra("notification", "1").putExtra("segment_type", notificationClass.getSegment_type()).putExtra("type", notificationClass.getSegment_data().getType()).putExtra("order_status", notificationClass.getSegment_data().getOrder_status()).putExtra("order_id", notificationClass.getSegment_data().getOrder_id()).putExtra("delivered", notificationClass.getSegment_data().isOrder_delivered()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), g.getLargeIcon(), requestID );
                } else if (notificationClass.getSegment_type().equals("FOOD")) {
                    // The title is the segment type rather than the push title. order_status is
                    // parsed to an int here while the other two branches pass the getter's value
                    // unchanged, so a non-numeric status throws and no notification is shown.
                    generateNotification("" + notificationClass.getSegment_type(), g.getBody().toString(), new Intent(context, MultiHomeScreenActivity.class).putExtra("notification", "1").putExtra("segment_type",  notificationClass.getSegment_type()).putExtra("delivered",notificationClass.getSegment_data().isOrder_delivered()).putExtra("order_status", Integer.parseInt(notificationClass.getSegment_data().getOrder_status())).putExtra("order_id",notificationClass.getSegment_data().getOrder_id()).putExtra("type", notificationClass.getSegment_data().getType()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), g.getLargeIcon(), requestID );
                } else if (notificationClass.getSegment_group_id()==2 && !notificationClass.getNotification_type().equals("ORDER_OTP") &&  !notificationClass.getNotification_type().equals("PENDING_PAYMENT")) {
                    EventBus.getDefault().post(notificationClass);
                    generateNotification("" + g.getTitle(), g.getBody().toString(), new Intent(context, MultiHomeScreenActivity.class).putExtra("notification", "1").putExtra("segment_type", notificationClass.getSegment_type()).putExtra("type", notificationClass.getSegment_data().getType()).putExtra("order_status", notificationClass.getSegment_data().getOrder_status()).putExtra("order_id", notificationClass.getSegment_data().getOrder_id()).putExtra("delivered", notificationClass.getSegment_data().isOrder_delivered()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), g.getLargeIcon(), requestID );
                }
            }

        } catch (Exception e) {
            // Every failure above, from a missing key to a bad number, is logged here and
            // processing ends; the method still returns true.
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), ""+TAG);
        }

        return true;
    }

    /**
     * Builds and posts one system notification with the app icons, big-text style, default sound
     * and a vibration pattern. A non-null appInt makes a tap open that activity; a null one gives
     * a notification with no tap action. It relies on the context and static manager fields having
     * been set.
     */
    private void generateNotification(String title, String message,Intent appInt,String s,int requestID) {

        // Oreo notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering the channel on every call is allowed; Android leaves an existing
            // channel's user-visible settings unchanged when the same id is created again.
            NotificationChannel mChannel = NotificationChannelHelper.createChannel();
            NotificationChannelHelper.configureChannel(mChannel);
            notificationManager.createNotificationChannel(mChannel);
        }

        if (appInt != null) {
            PendingIntent pendingIntent;
            // Every PendingIntent here uses request code 0, so two taps aimed at the same
            // activity, such as two bookings on TrackingActivity, share one PendingIntent.
            // FLAG_UPDATE_CURRENT then replaces the older extras with the newer ones. On API 31
            // and above the flag is combined with FLAG_IMMUTABLE, which Android requires for a
            // mutability flag.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;

            // Create a PendingIntent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and above (API level 31+)
                pendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        appInt,
                        PendingIntent.FLAG_IMMUTABLE | flags
                );
            } else {
                // Android versions below 12
                pendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        appInt,
                        flags
                );
            }

            // On API 26 and above the channel's own sound and vibration settings apply, so these
            // builder values only take effect on older releases.
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Resources res = context.getResources();
            Bitmap largeIconBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_launcher_new_new);

            NotificationCompat.Builder b = new NotificationCompat.Builder(context, "my_channel_01");
            b.setSmallIcon(R.drawable.app_logo_small);
            b.setLargeIcon(largeIconBitmap);
            b.setContentTitle(title);
            b.setContentText(message);
            // 16 = auto-cancel when tapped
            b.setAutoCancel(true);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            b.setStyle(style);
            b.setSound(alarmSound);
            // The pattern alternates off and on times starting with a wait: nine 500 ms entries
            // give four 500 ms buzzes separated by pauses, 4.5 seconds in all.
            b.setVibrate(new long[]{500,500,500,500,500,500,500,500,500});
            b.setContentIntent(pendingIntent);

            b.setChannelId("my_channel_01");
            // Every notification is posted with id 0, so a new one replaces whatever this class
            // showed before instead of stacking.
            notificationManager.notify(0 /* ID of notification */, b.build());
        }
        else{
            // Same notification without a content intent, used when the caller passes a null
            // intent, for example WITHOUT_ACTION payloads.
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Resources res = context.getResources();
            Bitmap largeIconBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_launcher_new_new);
            NotificationCompat.Builder b = new NotificationCompat.Builder(context, "my_channel_01");
            b.setSmallIcon(R.drawable.app_logo_small);
            b.setLargeIcon(largeIconBitmap);
            b.setContentTitle(title);
            b.setContentText(message);
            // 16 = auto-cancel when tapped
            b.setAutoCancel(true);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            b.setStyle(style);
            b.setSound(alarmSound);
            b.setVibrate(new long[]{500,500,500,500,500,500,500,500,500});

            b.setChannelId("my_channel_01");
            // Also posted with id 0, so it replaces any earlier notification from either branch.
            notificationManager.notify(0 /* ID of notification */, b.build());
        }
    }


}
