// Stand-in for com.onesignal:onesignal (OneSignal 5), whose push needs Google Play services and OneSignal's
// servers. It keeps the app id, the user's tags and the notification listeners the app registers. No push
// arrives by itself: the host hands one in (receive: arrived while the app runs, each foreground listener sees
// it and, unless one prevents it, it is shown; open: the user tapped it, each click listener gets it), as the
// SDK does when OneSignal's service delivers a push.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.onesignal.notifications.INotification;
import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;
import com.onesignal.notifications.INotificationClickResult;
import com.onesignal.notifications.INotificationLifecycleListener;
import com.onesignal.notifications.INotificationWillDisplayEvent;
import com.onesignal.notifications.INotificationsManager;
import com.onesignal.user.IUserManager;
import com.onesignal.user.subscriptions.IPushSubscription;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OneSignal {
    private static Context context;
    private static String appId;
    private static final Notifications notifications = new Notifications();
    private static final IPushSubscription pushSubscription = new IPushSubscription() {
        /** This install's subscription id, made once (a UUID, as the SDK's) and kept in the app's preferences. */
        @Override
        public String getId() {
            android.content.SharedPreferences preferences = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
            if (!preferences.contains("push_subscription_id")) {
                preferences.edit().putString("push_subscription_id", java.util.UUID.randomUUID().toString()).apply();
            }
            return preferences.getString("push_subscription_id", "");
        }

        @Override
        public String getToken() {
            // Always empty here; the SDK gives the device's push token once the subscription is
            // registered.
            return "";
        }

        @Override
        public boolean getOptedIn() {
            // Always false here; the SDK reports whether this install is opted in to push.
            return false;
        }
    };

    private OneSignal() {
    }

    public static void initWithContext(Context context, String appId) {
        if (OneSignal.context != context.getApplicationContext()) {
            // A new application (a new process on a device): the listeners of the last one are gone.
            notifications.lifecycleListeners.clear();
            notifications.clickListeners.clear();
        }
        OneSignal.context = context.getApplicationContext();
        OneSignal.appId = appId;
    }

    /** The host's part: a push (title, body, its additional data) arrives while the app runs. */
    public static void receive(String title, String body, JSONObject additionalData) {
        INotification notification = notification(title, body, additionalData);
        boolean[] prevented = {false};
        INotificationWillDisplayEvent event = new INotificationWillDisplayEvent() {
            @Override
            public INotification getNotification() {
                return notification;
            }

            @Override
            public void preventDefault() {
                prevented[0] = true;
            }
        };
        for (INotificationLifecycleListener listener : notifications.lifecycleListeners) {
            listener.onWillDisplay(event);
        }
        if (!prevented[0]) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("onesignal", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            manager.notify(notifications.shown++, new NotificationCompat.Builder(context, "onesignal")
                    .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(title).setContentText(body).build());
        }
    }

    /** The host's part: the user opens a push (title, body, its additional data), by its body or a button (actionId, or null). */
    public static void open(String title, String body, JSONObject additionalData, String actionId) {
        INotification notification = notification(title, body, additionalData);
        INotificationClickResult result = () -> actionId;
        INotificationClickEvent event = new INotificationClickEvent() {
            @Override
            public INotification getNotification() {
                return notification;
            }

            @Override
            public INotificationClickResult getResult() {
                return result;
            }
        };
        for (INotificationClickListener listener : notifications.clickListeners) {
            listener.onClick(event);
        }
    }

    private static INotification notification(String title, String body, JSONObject additionalData) {
        return new INotification() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getBody() {
                return body;
            }

            @Override
            public String getLargeIcon() {
                return null;
            }

            @Override
            public JSONObject getAdditionalData() {
                return additionalData;
            }
        };
    }

    public static INotificationsManager getNotifications() {
        if (context == null) {
            throw new IllegalStateException("Must call 'initWithContext' before use");
        }
        return notifications;
    }

    public static IUserManager getUser() {
        if (context == null) {
            throw new IllegalStateException("Must call 'initWithContext' before use");
        }
        return user;
    }

    private static final IUserManager user = new IUserManager() {
        final Map<String, String> tags = new ConcurrentHashMap<>();

        @Override
        public IPushSubscription getPushSubscription() {
            return pushSubscription;
        }

        @Override
        public void addTag(String key, String value) {
            // Tags stay in this map only; the SDK sends them to OneSignal's servers for targeting.
            tags.put(key, value);
        }
    };

    private static final class Notifications implements INotificationsManager {
        final List<INotificationLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
        final List<INotificationClickListener> clickListeners = new CopyOnWriteArrayList<>();
        int shown;

        @Override
        public void clearAllNotifications() {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }

        @Override
        public void addForegroundLifecycleListener(INotificationLifecycleListener listener) {
            lifecycleListeners.add(listener);
        }

        @Override
        public void addClickListener(INotificationClickListener listener) {
            clickListeners.add(listener);
        }
    }
}
