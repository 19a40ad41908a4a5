// Stand-in for the private realtime location SDK com.ixromex.ats_sdk (not served): holds the app's
// AtsConfig, the battery level and whether an activity of the app is started, and does the SDK's socket work
// against the location server of this machine named by a setting: the Java system property "ats.serverURL"
// (the backend stand-in's address; stubs/backend_ats.py answers there). Unset, the SDK has no server and stays
// offline. The address in AtsConfig.serverUrl is never called. The socket is an HTTP exchange here: connect
// gets an ats id, listen names the tag and the point, and the events that the server computed since the last
// ask (a driver added, moved, removed) are fetched every POLL_MS and handed to the listener on the main thread.
package com.ixromex.ats_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ATS {
    public static AtsConfig config;
    /** Battery charge in percent, -1 until the first ACTION_BATTERY_CHANGED. */
    public static int batteryLevel = -1;
    private static int startedActivities;
    private static final long POLL_MS = 500;
    private static final ScheduledExecutorService socket = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "ats-socket");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile String atsId = "";
    /** The listener of the current listen call; null when none. */
    private static volatile LocationEventListener listening;

    public static final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                batteryLevel = level * 100 / scale;
            }
        }
    };

    private ATS() {
    }

    /** The device's id on the location server, given when the socket connects: "" while offline. */
    public static String getAtsid() {
        return atsId;
    }

    /** The socket server's address: the setting "ats.serverURL", or null when it is not set. */
    public static String serverAddress() {
        return System.getProperty("ats.serverURL");
    }

    /** Connects the socket: onSuccess with the ats id the server gives, onFailed when it cannot be reached. */
    public static void connect(SocketCallback callback) {
        if (serverAddress() == null) {
            callback.onFailed("offline");
            return;
        }
        socket.execute(() -> {
            try {
                String id = call("ats/connect", "").getJSONObject("data").getString("ats_id");
                atsId = id;
                onMain(() -> callback.onSuccess(id));
            } catch (Exception e) {
                onMain(() -> callback.onFailed("" + e.getMessage()));
            }
        });
    }

    /**
     * Listens to the drivers under tag near (latitude, longitude), in place of any earlier listen: onSuccess,
     * then onAdd/onChange/onRemove as the server reports them, until stopListening or the next listen.
     */
    public static void listen(String tag, double latitude, double longitude, String key, LocationEventListener listener) {
        if (serverAddress() == null || atsId.isEmpty()) {
            listener.onFailed(serverAddress() == null ? "offline" : "not connected");
            return;
        }
        listening = listener;
        String id = atsId;
        socket.execute(() -> {
            try {
                call("ats/listen", "ats_id=" + enc(id) + "&tag=" + enc(tag) + "&latitude=" + latitude
                        + "&longitude=" + longitude + "&key=" + enc(key));
                onMain(() -> listener.onSuccess(tag));
                poll(id, listener);
            } catch (Exception e) {
                onMain(() -> listener.onFailed("" + e.getMessage()));
            }
        });
    }

    private static void poll(String id, LocationEventListener listener) {
        if (listening != listener) {
            return;
        }
        try {
            JSONArray events = call("ats/events", "ats_id=" + enc(id)).getJSONArray("data");
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                Location location = new Location("ats");
                location.setLatitude(event.getDouble("latitude"));
                location.setLongitude(event.getDouble("longitude"));
                location.setBearing((float) event.optDouble("bearing", 0));
                String driver = event.getString("key");
                String kind = event.getString("event");
                onMain(() -> {
                    if (listening != listener) return;
                    if (kind.equals("add")) listener.onAdd(location, driver);
                    else if (kind.equals("change")) listener.onChange(location, driver);
                    else listener.onRemove(location, driver);
                });
            }
            socket.schedule(() -> poll(id, listener), POLL_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            listening = listening == listener ? null : listening;
            onMain(() -> listener.onFailed("" + e.getMessage()));
        }
    }

    /** Stops listening: onSuccess once the server has ended the listen (at once while offline). */
    public static void stopListening(SocketCallback callback) {
        listening = null;
        if (serverAddress() == null || atsId.isEmpty()) {
            callback.onSuccess("stopped");
            return;
        }
        String id = atsId;
        socket.execute(() -> {
            try {
                call("ats/stop", "ats_id=" + enc(id));
                onMain(() -> callback.onSuccess("stopped"));
            } catch (Exception e) {
                onMain(() -> callback.onFailed("" + e.getMessage()));
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /** POSTs the form to the location server; its reply when result is "1", else an exception with its message. */
    private static JSONObject call(String path, String form) throws Exception {
        String server = serverAddress();
        HttpURLConnection http = (HttpURLConnection) new URL(server + (server.endsWith("/") ? "" : "/") + path).openConnection();
        http.setDoOutput(true);
        http.setConnectTimeout(5000);
        http.setReadTimeout(5000);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply;
        try (InputStream in = http.getInputStream()) {
            reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        if (!"1".equals(reply.optString("result"))) {
            throw new IllegalStateException(reply.optString("message", "not connected"));
        }
        return reply;
    }

    public static boolean isAppInForeground() {
        return startedActivities > 0;
    }

    /** Counts the app's started activities, so the SDK knows whether the app is in the foreground. */
    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
