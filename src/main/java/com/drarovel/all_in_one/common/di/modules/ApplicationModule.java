package com.drarovel.all_in_one.common.di.modules;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.drarovel.all_in_one.common.ApiClient;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import unnamed.RetrofitService;
import io.reactivex.disposables.CompositeDisposable;

public class ApplicationModule {
    private RetrofitService retrofit;
    private Context context;

    public ApplicationModule(Application context) {
        this.context = context;
        // The HTTP cache lives in the app cache directory and is capped at 10 * 1024 * 1024 =
        // 10,485,760 bytes (10 MiB).
        retrofit = new ApiClient().create("https://backend.example/public/",this.context.getCacheDir(), (10 * 1024 * 1024));
    }

    public NetworkConnection providNetworkConnection() {
        return new NetworkConnection(context);
    }

    public Context provideApplicationContext() {
        return context;
    }

    public CompositeDisposable provideCompositeDisposable() {
        // Every call returns a fresh container, so callers never share disposables through this
        // module.
        return new CompositeDisposable();
    }


    public NotificationManager provideNotifcationManager(){
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    }

    public SessionManager provideSessionManager(){
        return  new SessionManager(context);

    }

}
