/*
 * Abstract base for the taxi activities. On create it first reports connectivity to the subclass,
 * then draws the window edge to edge with transparent status and navigation bars, and finally
 * reapplies the saved language through SessionManager.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowCompat;

public abstract class BaseActivity extends FragmentActivity {
    SessionManager sessionManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before sessionManager is assigned, so a subclass's getConnectivityStatus must
        // not use that field.
        getConnectivityStatus(hasConnectivity());


        EdgeToEdge.enable(this);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);


        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);


        sessionManager = new SessionManager(this);
        // Reads the stored language and sets it again.
        sessionManager.setLanguage(sessionManager.getLanguage());


    }

    public abstract void getConnectivityStatus(boolean b);

    /**
     * Returns true, so subclasses get true unless they override it.
     */
    public boolean hasConnectivity() {
        return true;
    }


}
