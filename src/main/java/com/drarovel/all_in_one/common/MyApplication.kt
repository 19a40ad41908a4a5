/*
 * Sets up process-wide services once in onCreate: an OkHttp client, OneSignal notification
 * handling, Restring and ViewPump, a Realm default configuration, ATS socket settings, the Dagger
 * component, a greenDAO session and Firebase Remote Config. saveDataRemoteConfig copies Remote
 * Config values into SessionManager after the first successful fetch and after every real-time
 * update. The companion object keeps the static client, the DAO session and Realm helpers that
 * store search entries keyed by place_id.
 */
package com.drarovel.all_in_one.common

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Location

import com.drarovel.all_in_one.R
import com.drarovel.all_in_one.common.di.components.ApplicationComponent
import com.drarovel.all_in_one.common.di.components.DaggerApplicationComponent
import com.drarovel.all_in_one.common.di.modules.ApplicationModule
import com.drarovel.all_in_one.database.DaoMaster
import com.drarovel.all_in_one.database.DaoSession
import com.drarovel.all_in_one.multiService.utils.OneSignalServiceClass
import com.drarovel.all_in_one.multiService.utils.SessionManager
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.ixromex.ats_sdk.ATS
import com.ixromex.ats_sdk.AtsConfig
import com.onesignal.OneSignal
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationWillDisplayEvent

import dev.b3nedikt.restring.Restring
import dev.b3nedikt.reword.RewordInterceptor
import dev.b3nedikt.viewpump.ViewPump

import io.realm.Realm
import io.realm.RealmConfiguration

import java.io.File
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * The component and the static client and session below are filled only in onCreate, so they are
 * not usable before it runs.
 */
class MyApplication : Application(), androidx.work.Configuration.Provider {
    // WorkManager starts on demand with this configuration (the cancel worker of a booking left while searching).
    override fun getWorkManagerConfiguration(): androidx.work.Configuration = androidx.work.Configuration.Builder().build()

    @JvmField
    var context: Context? = null
    lateinit var applicationComponent: ApplicationComponent
    /**
     * Copies activated Remote Config values into SessionManager. The base URL is stored only when
     * forceURL is true; flags go through setDefaultOTP and strings through setDefaultData. Any
     * exception is printed and skips the remaining writes, while values stored before it stay in
     * place.
     */
    private fun saveDataRemoteConfig() {
        try {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val forceURL = firebaseRemoteConfig.getBoolean("forceURL")
            val baseURL = firebaseRemoteConfig.getString("baseURL")
            val forceOTP1 = firebaseRemoteConfig.getBoolean("forceOTP1")
            val forceOTP2 = firebaseRemoteConfig.getBoolean("forceOTP2")
            val forceOTP3 = firebaseRemoteConfig.getBoolean("forceOTP3")
            val forceUpDateUser = firebaseRemoteConfig.getBoolean("forceUpDateUser")
            val updateLinkUser = firebaseRemoteConfig.getString("updateLinkUser")
            val appVersionUser = firebaseRemoteConfig.getString("appVersionUser")
            val isGooglePlayUserStopped = firebaseRemoteConfig.getBoolean("isGooglePlayUserStopped")
            val trackingTimeUpdate = firebaseRemoteConfig.getLong("trackingUser")
            val appConfigVersion = firebaseRemoteConfig.getString("appConfigVersion")

            Log.i("Config_forceUpdate", forceURL.toString())
            Log.i("Config_baseURLUser", baseURL)
            Log.i("Config_forceOTP1", forceOTP1.toString())
            Log.i("Config_forceOTP2", forceOTP2.toString())
            Log.i("Config_forceOTP3", forceOTP3.toString())
            Log.i("forceUpDateUser", forceUpDateUser.toString())
            Log.i("updateLinkUser", updateLinkUser)
            Log.i("appVersionUser", appVersionUser)
            Log.i("isGooglePlayStopped", isGooglePlayUserStopped.toString())
            Log.i("trackingTimeUpdate", trackingTimeUpdate.toString())
            Log.i("appConfigVersion", appConfigVersion)

            if (forceURL)
                SessionManager(applicationContext).setDefaultBaseURL(baseURL)
            SessionManager(applicationContext).setDefaultOTP(
                "DEFAULT_OTP1",
                forceOTP1
            )
            SessionManager(applicationContext).setDefaultOTP(
                "DEFAULT_OTP2",
                forceOTP2
            )
            SessionManager(applicationContext).setDefaultOTP(
                "DEFAULT_OTP3",
                forceOTP3
            )
            SessionManager(applicationContext).setDefaultOTP(
                "forceUpDateUser",
                forceUpDateUser
            )
            SessionManager(applicationContext).setDefaultData(
                "updateLinkUser",
                updateLinkUser
            )
            SessionManager(applicationContext).setDefaultData(
                "appVersionUser",
                appVersionUser
            )
            SessionManager(applicationContext).setDefaultOTP(
                "isGooglePlayStopped",
                isGooglePlayUserStopped
            )
            // Stored under a key that differs from the remote one: trackingUser becomes
            // updateTimeTracking, just as isGooglePlayUserStopped is saved as isGooglePlayStopped.
            SessionManager(applicationContext).setUpdateTimeTracking(
                "updateTimeTracking",
                trackingTimeUpdate
            )
            SessionManager(applicationContext).setAppConfigVersion(appConfigVersion)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers local defaults, then starts one fetch and subscribes to real-time updates. Both
     * paths end in saveDataRemoteConfig. A key absent from the fetched template reads its default
     * from this map; for example, trackingUser gives 6000.
     */
    fun RemoteConfig() {
        val defaultConfigMap: MutableMap<String, Any> = HashMap()
        defaultConfigMap["forceURL"] = true
        defaultConfigMap["baseURL"] = "https://app.example/public/"
        defaultConfigMap["forceOTP1"] = false
        defaultConfigMap["forceOTP2"] = false
        defaultConfigMap["forceOTP3"] = false
        defaultConfigMap["forceUpDateUser"] = false
        defaultConfigMap["updateLinkUser"] = ""
        defaultConfigMap["appVersionUser"] = "5.23.11"
        defaultConfigMap["isGooglePlayUserStopped"] = false
        defaultConfigMap["trackingUser"] = 6000L
        defaultConfigMap["appConfigVersion"] = "1"

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Store the defaults
        firebaseRemoteConfig.setDefaultsAsync(defaultConfigMap)

        // Fetch and activate
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result
                    Log.d("firebaseRemoteConfig", "remote config is fetched.")
                    // Runs only when fetchAndActivate succeeds, so a failed first fetch leaves
                    // SessionManager unchanged until an update arrives.
                    saveDataRemoteConfig()
                }
            }

        val configUpdateListener = object : ConfigUpdateListener {

            // Activates the pushed values and then saves them; the save runs on completion whether
            // or not activation succeeded.
            override fun onUpdate(configUpdate: ConfigUpdate) {
                Log.d(TAG, "Updated keys: " + configUpdate.updatedKeys)
                // Activate the fetched config
                firebaseRemoteConfig.activate()
                    .addOnCompleteListener {
                        Log.d("firebaseRemoteConfig", "remote config is fetched.")

                        saveDataRemoteConfig()
                    }
            }

            // Errors are only logged, so the values already in SessionManager stay as they were.
            override fun onError(error: FirebaseRemoteConfigException) {
                Log.w(TAG, "Config update error with code: " + error.code + ": " + error.message)
            }
        }
        // Register the real-time update listener
        firebaseRemoteConfig.addOnConfigUpdateListener(configUpdateListener)
    }

    /**
     * The component must be built before injection(this) is called on it, and Remote Config is
     * started last; its callbacks run later, asynchronously.
     */
    override fun onCreate() {

        super.onCreate();
        // All four timeouts are two minutes, and only HTTP/1.1 is offered, so the client does not
        // negotiate HTTP/2.
        var httpClient = OkHttpClient()
            .newBuilder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .callTimeout(2, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .build()
        // A client fresh from the builder has no cache, so this branch adds a disk cache of
        // 10485760 bytes (10 × 1024 × 1024, i.e. 10 MiB) in cache_an under the app cache
        // directory.
        if (httpClient.cache == null) {
            val cacheDir = applicationContext.applicationContext.cacheDir
            httpClient = httpClient.newBuilder()
                .cache(Cache(File(cacheDir, "cache_an"), 10485760))
                .build()
        }
        okHttpClient = httpClient


        OneSignal.initWithContext(this, "ONESIGNAL_APP_ID")

        // Notifications already shown are cleared on every process start.
        OneSignal.getNotifications().clearAllNotifications()
        OneSignal.getNotifications()
            .addForegroundLifecycleListener(object : INotificationLifecycleListener {
                // For notifications arriving in the foreground, preventDefault suppresses the
                // system display and OneSignalServiceClass handles the payload instead. Its
                // exceptions are caught and printed inside the callback.
                override fun onWillDisplay(event: INotificationWillDisplayEvent) {
                    Log.i("Log", "INotificationLifecycleListener.onWillDisplay fired with event: $event")

                    val notification = event.getNotification()
                    notification.getAdditionalData()
                    //Use this method to prevent the notification from displaying
                    event.preventDefault()
                    try {
                        OneSignalServiceClass(applicationContext).onNotificationProcessing(notification)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        OneSignal.getNotifications()
            .addClickListener(object : INotificationClickListener {
                // Taps pass the notification to the same OneSignalServiceClass path; no try/catch
                // wraps it here, so an exception leaves onClick.
                override fun onClick(event: INotificationClickEvent) {
                    event.getResult().getActionId()
                    event.getNotification().getTitle()

                    OneSignalServiceClass(applicationContext).onNotificationProcessing(event.getNotification())

                }
            })



        // Restring setup backed by shared preferences
        Restring.init(this)
        ViewPump.init(RewordInterceptor)
        // Sets the default configuration named tasky.realm, which addToDataBase and checkIfExists
        // open through getDefaultInstance. An exception here is caught with no action.
        try {
            Realm.init(this)
            val realmConfigBuilder = RealmConfiguration.Builder()
            realmConfigBuilder.name("tasky.realm")
            Realm.setDefaultConfiguration(realmConfigBuilder.build())
        } catch (realmError: Exception) {
        }
        // Several fields are assigned twice. The later values (the auth_token= prefix, the
        // app-name title, the online text and the second pair of colours) are the ones ATS.config
        // receives.
        val socketConfig = AtsConfig()
        socketConfig.authPrefix = "NA"
        socketConfig.notificationTitle = "Notification Title goes here"
        socketConfig.notificationText = "Notification Content text Goes here"
        socketConfig.onlineColor = Color.argb(4, 0, 153, 76)
        socketConfig.offlineColor = Color.argb(4, 204, 0, 0)
        socketConfig.context = this
        socketConfig.authPrefix = "auth_token="
        socketConfig.serverUrl = "http://203.0.113.10:3040"
        socketConfig.notificationTitle = getResources().getString(R.string.app_name)
        socketConfig.notificationText = "You are online"
        socketConfig.onlineColor = Color.argb(0, 102, 0, 204)
        socketConfig.offlineColor = Color.argb(0, 255, 255, 102)
        ATS.config = socketConfig

        Location("")

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so ATS.batteryReceiver gets the current
        // battery state as soon as it registers.
        this.registerReceiver(ATS.batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        registerActivityLifecycleCallbacks(ATS.LifecycleCallbacks())
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(ApplicationModule(this)).build()
        applicationComponent.injection(this)


        try {
            // mDaoSession lives in the companion, so the null check creates it once per process.
            // DevOpenHelper opens taxi_analytics.db for writing, and a failure leaves mDaoSession
            // null.
            if (mDaoSession == null) {
                val mHelper = DaoMaster.DevOpenHelper(this, DB_SESSION_NAME)
                val db = mHelper.writableDb
                mDaoSession = DaoMaster(db).newSession()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        RemoteConfig()
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }


    /**
     * Static state shared by all callers: okHttpClient and mDaoSession stay null until onCreate
     * assigns them.
     */
    companion object {
        private val TAG = "MainApplication"
        private val DB_SESSION_NAME = "taxi_analytics.db"
        @JvmField
        var mDaoSession: DaoSession? = null
        @JvmField
        var okHttpClient: OkHttpClient? = null

        /**
         * Saves a search entry only when no SearchData row has the same place_id. Saving place_id
         * X twice stores one row, while different place_id values each add a row.
         */
        @JvmStatic
        fun addToDataBase(
            address_name: String?,
            address_description: String?,
            latitude: String?,
            longitude: String?,
            place_id: String?,
            TYPE: String?
        ) {

            val mycursor = checkIfExists(place_id)
            if (!mycursor) {

                val realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                // Create a SearchData object without a primary key
                val realmModel = realm.createObject(SearchData::class.java)
                realmModel.setAddress_name(address_name)
                realmModel.setAddress_description(address_description)
                realmModel.setLatitude(latitude)
                realmModel.setLongitude(longitude)
                realmModel.setPlace_id(place_id)
                realmModel.setTYPE(TYPE)
                // All six setters run inside the open transaction, so the commit writes the row
                // with every field at once.
                realm.commitTransaction()

            }
        }

        /**
         * Counts SearchData rows whose place_id equals the argument; any count above zero means
         * the entry exists.
         */
        private fun checkIfExists(place_id: String?): Boolean {
            // Query for an existing entry with the same place_id
            val value = Realm.getDefaultInstance().where(SearchData::class.java).equalTo("place_id", place_id).count()
            return value != 0L
        }

    }

}
