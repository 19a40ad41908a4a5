// Stand-in for com.onesignal:onesignal (OneSignal 5), whose push needs Google Play services and OneSignal's
// servers. It keeps the app id, the user's tags and the notification listeners the app registers; no push
// arrives here.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

import com.onesignal.notifications.INotificationClickListener;
import com.onesignal.notifications.INotificationLifecycleListener;
import com.onesignal.notifications.INotificationsManager;
import com.onesignal.user.IUserManager;
import com.onesignal.user.subscriptions.IPushSubscription;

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
            return "";
        }

        @Override
        public boolean getOptedIn() {
            return false;
        }
    };

    private OneSignal() {
    }

    public static void initWithContext(Context context, String appId) {
        OneSignal.context = context.getApplicationContext();
        OneSignal.appId = appId;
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
            tags.put(key, value);
        }
    };

    private static final class Notifications implements INotificationsManager {
        final List<INotificationLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
        final List<INotificationClickListener> clickListeners = new CopyOnWriteArrayList<>();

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
