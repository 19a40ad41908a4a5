/*
 * Declares the dependency graph entry point: getters for the shared notification manager, session
 * manager, disposable container and network checker, plus injection methods that fill fields of
 * the application, OneSignalServiceClass, and the address and location search activities.
 */
package com.drarovel.all_in_one.common.di.components;

import android.app.NotificationManager;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.multiService.utils.OneSignalServiceClass;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.disposables.CompositeDisposable;

public interface ApplicationComponent {

    NotificationManager getNotificationManager();
    SessionManager getSessionManager();
    CompositeDisposable getCompositeDisposable();
    NetworkConnection getNetworkConnection();
    /**
     * The overloads are chosen by argument type, so each injectable class needs its own method
     * here.
     */
    void injection(OneSignalServiceClass servicesClass);
    void injection(MyApplication application);
    void injection(AddAddressActivity addAddressActivity);
    void injection(SearchLocationActivity searchLocationActivity);

}
