package com.drarovel.all_in_one.common

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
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
import com.google.android.gms.tasks.Tasks

import io.realm.exceptions.RealmException
import io.realm.internal.OsObject
import io.realm.internal.OsObjectStore
import io.realm.internal.Util

import java.io.File
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

import kotlin.collections.c

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Protocol

import org.json.JSONException
import org.json.JSONObject

import unnamed.Bj
import unnamed.D
import unnamed.DE1
import unnamed.DG0
import unnamed.EG0
import unnamed.H
import unnamed.Hq
import unnamed.I
import unnamed.J
import unnamed.Ka0
import unnamed.LG0
import unnamed.Lu
import unnamed.Mn1
import unnamed.NZ1
import unnamed.QK
import unnamed.R02
import unnamed.RK
import unnamed.UK
import unnamed.Up0
import unnamed.Xp0
import unnamed.YC
import unnamed.ZW1
import unnamed.ap
import unnamed.d41
import unnamed.dU1
import unnamed.eC
import unnamed.eL
import unnamed.eP0
import unnamed.ep0
import unnamed.eq0
import unnamed.er1
import unnamed.fH0
import unnamed.fL
import unnamed.fU1
import unnamed.gU1
import unnamed.gV1
import unnamed.iC0
import unnamed.kH0
import unnamed.nU1
import unnamed.sd2
import unnamed.sm
import unnamed.td2
import unnamed.u41
import unnamed.vp0
import unnamed.wf1
import unnamed.x

class MyApplication : Application() {
    var context: Context? = null
    lateinit var applicationComponent: ApplicationComponent
    private fun saveDataRemoteConfig() {
        try {
            val firebaseRemoteConfig = (ep0.e().c(ZW1::class.java) as ZW1).a()
            val forceURL = firebaseRemoteConfig.a("forceURL")
            val baseURL = firebaseRemoteConfig.c("baseURL")
            val forceOTP1 = firebaseRemoteConfig.a("forceOTP1")
            val forceOTP2 = firebaseRemoteConfig.a("forceOTP2")
            val forceOTP3 = firebaseRemoteConfig.a("forceOTP3")
            val forceUpDateUser = firebaseRemoteConfig.a("forceUpDateUser")
            val updateLinkUser = firebaseRemoteConfig.c("updateLinkUser")
            val appVersionUser = firebaseRemoteConfig.c("appVersionUser")
            val isGooglePlayUserStopped = firebaseRemoteConfig.a("isGooglePlayUserStopped")
            val trackingTimeUpdate = firebaseRemoteConfig.b()
            val appConfigVersion = firebaseRemoteConfig.c("appConfigVersion")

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
            SessionManager(applicationContext).setUpdateTimeTracking(
                "updateTimeTracking",
                trackingTimeUpdate
            )
            SessionManager(applicationContext).setAppConfigVersion(appConfigVersion)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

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

        val firebaseRemoteConfig = (ep0.e().c(ZW1::class.java) as ZW1).a()

        // Store the defaults as strings in the defaults cache
        val stringDefaults = HashMap<String, String>()
        for ((key, value) in defaultConfigMap) {
            if (value is ByteArray) {
                stringDefaults[key] = String(value)
                continue
            }
            stringDefaults[key] = value.toString()
        }
        run setDefaults@{
            val defaultsContainer: QK = try {
                val containerBuilder = QK.c()
                containerBuilder.a = JSONObject(stringDefaults as Map<*, *>)
                containerBuilder.a()
            } catch (e: JSONException) {
                android.util.Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult<Void?>(null)
                return@setDefaults
            }
            firebaseRemoteConfig.e.e(defaultsContainer).onSuccessTask(vp0.INSTANCE, Ka0(17))
        }

        // Fetch and activate
        val fetchHandler = firebaseRemoteConfig.f
        val minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", UK.i)
        val customHeaders = HashMap(fetchHandler.h)
        customHeaders["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        fetchHandler.e.b()
            .continueWithTask(fetchHandler.c, RK(fetchHandler, minimumFetchInterval, customHeaders))
            .onSuccessTask(vp0.INSTANCE, Ka0(18))
            .onSuccessTask(firebaseRemoteConfig.b, Up0(firebaseRemoteConfig))
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result
                    Log.d("firebaseRemoteConfig", "remote config is fetched.")
                    saveDataRemoteConfig()
                }
            }

        val configUpdateListener = object : fL {

            override fun onUpdate(configUpdate: eL) {
                Log.d(TAG, "Updated keys: " + (configUpdate as Bj).a)
                // Activate the fetched config
                val remoteConfig = firebaseRemoteConfig
                val fetchedTask = remoteConfig.c.b()
                val activatedTask = remoteConfig.d.b()
                Tasks.whenAllComplete(fetchedTask, activatedTask)
                    .continueWithTask(remoteConfig.b, eC(firebaseRemoteConfig, fetchedTask, activatedTask, 9))
                    .addOnCompleteListener {
                        Log.d("firebaseRemoteConfig", "remote config is fetched.")

                        saveDataRemoteConfig()
                    }
            }

            override fun onError(error: Xp0) {
                Log.w(
                    TAG, "Config update error with code: " + when (error.a) {
                        1 -> "UNKNOWN"
                        2 -> "CONFIG_UPDATE_STREAM_ERROR"
                        3 -> "CONFIG_UPDATE_MESSAGE_INVALID"
                        4 -> "CONFIG_UPDATE_NOT_FETCHED"
                        5 -> "CONFIG_UPDATE_UNAVAILABLE"
                        else -> "null"
                    } + ": " + error.message
                )
            }
        }
        // Register the real-time update listener
        val listenerHandler = firebaseRemoteConfig.h
        synchronized(listenerHandler) {
            @Suppress("UNCHECKED_CAST")
            (listenerHandler.b as LinkedHashSet<fL>).add(configUpdateListener)
            listenerHandler.b()
        }
    }

    override fun onCreate() {

        super.onCreate();
        var httpClient = OkHttpClient()
            .newBuilder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .callTimeout(2, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .addInterceptor(YC(applicationContext))
            .build()
        if (httpClient.cache() == null) {
            val cacheDir = applicationContext.applicationContext.cacheDir
            httpClient = httpClient.newBuilder()
                .cache(Cache(File(cacheDir, "cache_an"), 10485760))
                .build()
        }
        eP0.a = httpClient
        D.w()
        x.a()


        (er1.a.value as kH0).initWithContext(this, "ONESIGNAL_APP_ID")

        er1.a().clearAllNotifications()
        er1.a()
            .addForegroundLifecycleListener(object : LG0 {
                override fun onWillDisplay(event: fH0) {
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
        er1.a()
            .addClickListener(object : EG0 {
                override fun onClick(event: DG0) {
                    event.getResult().getActionId()
                    event.getNotification().getTitle()

                    OneSignalServiceClass(applicationContext).onNotificationProcessing(event.getNotification())

                }
            })



        // Restring setup backed by shared preferences
        val preferencesProvider = eq0(this, 23)
        val restringConfig = d41()
        restringConfig.b = preferencesProvider
        val preferences = preferencesProvider.invoke("dev.b3nedikt.restring.Restring_Locals") as SharedPreferences
        val preferencesHolder = td2()
        preferencesHolder.a = preferences
        val firstSource = sd2(restringConfig, 0)
        val secondSource = sd2(restringConfig, 1)
        val thirdSource = sd2(restringConfig, 2)
        val repository = DE1(preferencesHolder, firstSource, secondSource, thirdSource)
        restringConfig.c = repository.a()
        restringConfig.d = repository.i() as u41
        restringConfig.a = repository.q() as u41
        restringConfig.e = repository.b() as u41
        NZ1.a = Lu(restringConfig)
        gV1.a = c.x0(arrayOf(R02.a))
        try {
            synchronized(dU1::class.java) {
                dU1.a0(this)
            }
            val realmConfigBuilder = nU1(ap.i)
            realmConfigBuilder.b = "tasky.realm"
            dU1.c0(realmConfigBuilder.a())
        } catch (realmError: Exception) {
        }
        val socketConfig = I()
        socketConfig.b = "NA"
        socketConfig.f = "Notification Title goes here"
        socketConfig.g = "Notification Content text Goes here"
        socketConfig.c = Color.argb(4, 0, 153, 76)
        socketConfig.d = Color.argb(4, 204, 0, 0)
        socketConfig.e = this
        socketConfig.b = "auth_token="
        socketConfig.h = "http://203.0.113.10:3040"
        socketConfig.f = getResources().getString(R.string.app_name)
        socketConfig.g = "You are online"
        socketConfig.c = Color.argb(0, 102, 0, 204)
        socketConfig.d = Color.argb(0, 255, 255, 102)
        J.a = socketConfig
        J.b = iC0().a()

        Location("")

        this.registerReceiver(J.g, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        registerActivityLifecycleCallbacks(H(0))
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(ApplicationModule(this)).build()
        applicationComponent.injection(this)


        try {
            if (mDaoSession == null) {
                val mHelper = DaoMaster.DevOpenHelper(context, DB_SESSION_NAME)
                val db = mHelper.writableDb
                mDaoSession = DaoMaster(db).newSession()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        RemoteConfig()
    }

    public override fun attachBaseContext(base: Context) {
        wf1.d(base)
        super.attachBaseContext(base)
    }


    companion object {
        private val TAG = "MainApplication"
        private val DB_SESSION_NAME = "taxi_analytics.db"
        @JvmField
        var mDaoSession: DaoSession? = null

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

                val realm = dU1.X()
                realm.r()
                realm.e.beginTransaction()
                realm.r()
                // Create a SearchData object without a primary key
                val configuration = realm.c
                val mediator = configuration.e
                if (mediator.g()) {
                    throw IllegalArgumentException(
                        "This class is marked embedded. Use `createEmbeddedObject(class, parent, property)` instead:  "
                                + mediator.f(Util.a(SearchData::class.java))
                    )
                }
                val schema = realm.F
                val table = schema.b(SearchData::class.java)
                val sharedRealm = realm.e
                if (OsObjectStore.a(sharedRealm, configuration.e.f(Util.a(SearchData::class.java))) != null) {
                    throw RealmException(
                        sm.j("'", table.c(), "' has a primary key, use 'createObject(Class<E>, Object)' instead.")
                    )
                }
                val realmModel = configuration.e.h(
                    SearchData::class.java,
                    realm,
                    OsObject.create(table),
                    schema.a(SearchData::class.java),
                    true
                ) as SearchData
                realmModel.setAddress_name(address_name)
                realmModel.setAddress_description(address_description)
                realmModel.setLatitude(latitude)
                realmModel.setLongitude(longitude)
                realmModel.setPlace_id(place_id)
                realmModel.setTYPE(TYPE)
                realm.r()
                realm.e.commitTransaction()

            }
        }

        private fun checkIfExists(place_id: String?): Boolean {
            val query = dU1.X().d0()
            val tableQuery = query.b
            val realm = query.a
            realm.r()
            // Query for an existing entry with the same place_id
            val argumentOperator: gU1 = if (place_id == null) Mn1() else Hq(place_id)
            val argument = fU1(argumentOperator)
            realm.r()
            val keyPathMapping = realm.F.e
            val predicate = "place_id".replace(" ", "\\ ") + " = \$0"
            val arguments = arrayOf(argument)
            val argumentPointers = LongArray(1)
            var i = 0
            while (i < 1) {
                try {
                    val operator = arguments[i].a
                    val nativeValue = synchronized(operator) {
                        if (operator.a == null) {
                            operator.a = operator.a()
                        }
                        operator.a
                    }
                    argumentPointers[i] = nativeValue.nativePtr
                    i++
                } catch (e: IllegalStateException) {
                    throw IllegalArgumentException("Unmanaged Realm objects are not valid query arguments", e)
                }
            }
            tableQuery.a(keyPathMapping, predicate, argumentPointers)
            tableQuery.d = false
            realm.r()
            realm.c()
            realm.r()
            val value = query.a(tableQuery, false).b.d()
            return value != 0L
        }

    }

}
