package com.drarovel.all_in_one.multiService.baseClass;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.Locale;

import dev.b3nedikt.restring.Restring;

/**
 * Base of the app's screens: applies the saved language before the context is attached, as
 * BaseClassFragmentActivity does, and keeps it stored when the screen is created.
 */
public class BaseActivity extends AppCompatActivity {
    SessionManager sessionManager;

    @Override
    protected void attachBaseContext(Context base) {
        Locale locale = new Locale("" + new SessionManager(base).getLanguage());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        base.getResources().updateConfiguration(config, base.getResources().getDisplayMetrics());
        super.attachBaseContext(Restring.wrapContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        sessionManager.setLanguage(sessionManager.getLanguage());
    }
}
