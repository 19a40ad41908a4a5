/*
 * Every screen built on this class reads the stored language twice. attachBaseContext turns it
 * into a Locale, puts it into the base context's resources and the process default, then hands
 * AppCompat a context wrapped by Restring. onCreate writes the same value back through a new
 * SessionManager. Each instance also sits in a static list from onCreate to onDestroy, and
 * finishActivityByName walks that list to close screens by class.
 */
package com.drarovel.all_in_one.multiService.baseClass;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dev.b3nedikt.restring.Restring;

/**
 * Base of the app's screens: applies the saved language before the context is attached, as
 * BaseClassFragmentActivity does, and keeps it stored when the screen is created.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every screen in the process; a screen is in it only between
     * onCreate and onDestroy.
     */
    private static final List<Activity> OPEN = new ArrayList<>();
    SessionManager sessionManager;

    /** Finishes every open screen of the given class. */
    public static void finishActivityByName(Class<?> screen) {
        // Loops over a copy, so a change to OPEN during the loop cannot break the iteration;
        // isInstance also matches subclasses of the given class.
        for (Activity activity : new ArrayList<>(OPEN)) {
            if (screen.isInstance(activity)) activity.finish();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        Locale locale = new Locale("" + new SessionManager(base).getLanguage());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Done on base before it is wrapped and before super, so the context AppCompat receives
        // already carries the language.
        base.getResources().updateConfiguration(config, base.getResources().getDisplayMetrics());
        super.attachBaseContext(Restring.wrapContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        sessionManager.setLanguage(sessionManager.getLanguage());
        OPEN.add(this);
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        super.onDestroy();
    }
}
