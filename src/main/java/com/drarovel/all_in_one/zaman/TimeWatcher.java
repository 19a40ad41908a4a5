/*
 * Keeps one shared main-thread timer that calls update on every attached ZamanTextView each
 * minute. Attaching the first view starts the timer and detaching the last view stops it, so no
 * tick runs while nothing is attached.
 */
package com.drarovel.all_in_one.zaman;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Refreshes every attached ZamanTextView once a minute while at least one is attached.
 */
public class TimeWatcher {
    private static TimeWatcher instance;
    private final List<ZamanTextView> views = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (ZamanTextView view : views) view.update();
            // The runnable reposts itself, so ticks repeat every 60000 ms until detached removes
            // it.
            handler.postDelayed(this, 60000);
        }
    };

    public static TimeWatcher getInstance() {
        if (instance == null) instance = new TimeWatcher();
        return instance;
    }

    public void attach(ZamanTextView view) {
        // A duplicate attach returns here, so it cannot post a second timer.
        if (views.contains(view)) return;
        views.add(view);
        if (views.size() == 1) handler.postDelayed(tick, 60000);
    }

    public void detached(ZamanTextView view) {
        views.remove(view);
        if (views.isEmpty()) handler.removeCallbacks(tick);
    }
}
