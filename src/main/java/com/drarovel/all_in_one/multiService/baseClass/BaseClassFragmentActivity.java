/*
 * Base activity that applies the saved app language before any resources load and keeps a
 * night-mode flag in the default shared preferences. attachBaseContext sets the default locale
 * from SessionManager, updates the base resources, and wraps the context with Restring so string
 * lookups go through it. onCreate stores the running instance in a static field, saves the
 * language again and loads the night-mode flag; setIsNightModeEnabled writes the flag back.
 */
package com.drarovel.all_in_one.multiService.baseClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.Locale;

import dev.b3nedikt.restring.Restring;

public class BaseClassFragmentActivity extends FragmentActivity {
    SessionManager sessionManager;
    private static BaseClassFragmentActivity singleton;
    public static final String NIGHT_MODE = "NIGHT_MODE";
    private boolean isNightModeEnabled = false;


    public static BaseClassFragmentActivity getInstance() {
        if (singleton == null) {
            singleton = new BaseClassFragmentActivity();
        }
        return singleton;
    }

    @Override
    public void attachBaseContext(Context base) {
        // This runs before onCreate, so it builds its own SessionManager from the base context;
        // the concatenation turns a null language into "null".
        Locale locale = new Locale("" + new SessionManager(base).getLanguage());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // The base resources are changed in place, so strings loaded through the wrapped context
        // use the new locale.
        base.getResources().updateConfiguration(config, base.getResources().getDisplayMetrics());
        super.attachBaseContext(Restring.wrapContext(base));
    }

    public boolean isNightModeEnabled() {
        return isNightModeEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance hands out this most recently created activity.
        singleton = this;
        sessionManager = new SessionManager(BaseClassFragmentActivity.this);
        sessionManager.setLanguage(sessionManager.getLanguage());
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to off when the key has never been written.
        isNightModeEnabled = sharedPreferences.getBoolean(NIGHT_MODE, false);
    }

    public void setIsNightModeEnabled(boolean isNightModeEnabled) {
        this.isNightModeEnabled = isNightModeEnabled;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(NIGHT_MODE, isNightModeEnabled);
        // apply writes in the background, but the field is set first, so isNightModeEnabled
        // reflects the change at once.
        editor.apply();
    }



}
