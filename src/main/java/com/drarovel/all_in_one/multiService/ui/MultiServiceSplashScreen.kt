/*
 * Runs the startup gate that decides whether the app may open and where it goes. onCreate either
 * shows the consent popup, lets checkFireBase show an update dialog, or runs the setup chain:
 * location permission, notification permission, startGPSCheck, startInternetCheckProcess and
 * fetchRemoteConfig. fetchRemoteConfig reuses the cached configuration or requests it through
 * ApiManagerNew. The replies come back by tag to onFetchComplete or onFetchResultZero and flow
 * through HandleAppConfig, getStringDic and HandleAppString. The last step shows an update dialog,
 * a maintenance dialog or startCheckingLoginProcedure. State is shared through SessionManager, and
 * the boolean flags keep each dialog from stacking. UpdateHelper's onUpdateCheck stores the values
 * that checkFireBase and fetchRemoteConfig read when they next run.
 */
package com.drarovel.all_in_one.multiService.ui

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import butterknife.BindView
import butterknife.ButterKnife

import com.drarovel.all_in_one.R
import com.drarovel.all_in_one.common.Log
import com.drarovel.all_in_one.common.remoteconfig.UpdateHelper
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration
import com.drarovel.all_in_one.multiService.model.ModelUpdateString
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew
import com.drarovel.all_in_one.multiService.utils.AppUtils
import com.drarovel.all_in_one.multiService.utils.DrarovelLog
import com.drarovel.all_in_one.multiService.utils.SamLocationRequestService
import com.drarovel.all_in_one.multiService.utils.SessionManager
import com.drarovel.all_in_one.multiService.utils.SingletonGson
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity
import com.bumptech.glide.Glide
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.onesignal.OneSignal
import dev.b3nedikt.restring.Restring

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.MessageFormat
import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import unnamed.ErrorLogger2

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.core.app.ActivityCompat
import com.google.android.material.snackbar.Snackbar
class MultiServiceSplashScreen : BaseActivity(), ApiManagerNew.APIFETCHER, UpdateHelper.onUpdateCheckListener {

    /**
     * Created in onCreate with this activity as both context and listener, so every request's
     * progress and result comes back through onAPIRunningState, onFetchComplete and
     * onFetchResultZero.
     */
    lateinit var apiManager: ApiManagerNew
    /**
     * Assigned in onCreate before any step of the startup chain can run, so the chain may use it
     * without a null check.
     */
    lateinit var sessionManager: SessionManager


    /**
     * Set once the GPS dialog is shown and cleared only by its open-settings button; its cancel
     * button finishes the activity instead.
     */
    private var is_gps_dialog_shown = false

    /**
     * startInternetCheckProcess skips showInternetDialog while this is true; fetchRemoteConfig
     * calls showInternetDialog without checking it.
     */
    private var is_internet_dialog_is_shown = false


    /**
     * Prevents a second update dialog; both buttons of that dialog reset it.
     */
    private var is_version_dialog_is_shown = false

    /**
     * Set when the user leaves for location settings so onResume reruns startGPSCheck on return.
     * No shown code sets it back to false, so every later onResume repeats the check.
     */
    private var is_gps_checking = false

    lateinit var samLocationRequestService: SamLocationRequestService

    /**
     * Only fine location is requested up front; startGPSCheck later also requires coarse location
     * before it asks for updates.
     */
    protected var PERMISSIONS = arrayOf("android.permission.ACCESS_FINE_LOCATION")

    /**
     * Request body for callAppConfig, kept as a field so its keys persist between calls;
     * callAppString builds its own local map with the same name.
     */
    var data = HashMap<String, String?>()

    /**
     * Jackson mapper used only by HandleAppString to read the string dictionary into a map.
     */
    val mapper: ObjectMapper = ObjectMapper()


    /**
     * Bound by ButterKnife.bind in onCreate, and used as the Snackbar anchor in HandleAppConfig.
     */
    @BindView(R.id.root)
    lateinit var root : FrameLayout
    /**
     * Text is switched between the loading string and empty by onAPIRunningState.
     */
    @BindView(R.id.loadingTxt)
    lateinit var loadingTxt :TextView

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity is started. A grant continues the chain at startGPSCheck.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // FCM SDK (and your app) can post notifications.
            startGPSCheck()
        } else {
            // Neither button of this denial dialog calls startGPSCheck. After a denial the chain
            // moves on only when something else restarts it.
            val alertDialogBuilder = AlertDialog.Builder(this@MultiServiceSplashScreen)
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setTitle(this@MultiServiceSplashScreen.getString(R.string.please_enable_notification))
            alertDialogBuilder.setMessage(this@MultiServiceSplashScreen.getString(R.string.notification_must_be_enabled_to_work))
            alertDialogBuilder.setPositiveButton(
                    this@MultiServiceSplashScreen.getString(R.string.request_permission),
                    DialogInterface.OnClickListener { dialog, which ->
                        // Open notification settings activity and show
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                            // Opens this app's notification settings page. The extra key names the
                            // package whose settings are shown, and this branch runs only on API
                            // 33 and above.
                            Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                .putExtra("android.provider.extra.APP_PACKAGE", this@MultiServiceSplashScreen.getPackageName())
                                .let { startActivity(it) }
                        }
                    }
                ).setNegativeButton(R.string.cancel_new, DialogInterface.OnClickListener {dialog, _ ->
                    dialog.dismiss()
                })
                .create().show()
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33. Older devices go straight to
     * startGPSCheck, and newer ones either continue at once or ask through
     * requestPermissionLauncher.
     */
    private fun CheckNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
               ContextCompat.checkSelfPermission (
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                   startGPSCheck()
               }
                else -> {
                    // The answer arrives in the requestPermissionLauncher callback, not in
                    // onRequestPermissionsResult.
                    requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS, null)
                }
            }
        }else{
            startGPSCheck()
        }
    }

    //Permission CHecking method of Version 23+
    private fun CheckingPermesionsAndLogin() {
        // A missing location permission is requested with PERMISSION_REQUEST_CODE.
        // onRequestPermissionsResult then moves on to the notification check whether or not it was
        // granted.
        if (!AppUtils.hasPermissions(this, PERMISSIONS)) {
            DrarovelLog.logI(TAG, "Checking Permission On Splash")
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE)
        } else {
            CheckNotificationPermission()
        }
    }

    /**
     * Passed as the cancellation listener of the token task so a cancelled task has an explicit
     * no-op.
     */
    private fun doNothing() {

    }

    private fun logException(e: Exception) {
        e.printStackTrace()
    }

    /**
     * Firebase is set up only when Play services report success. The token request is
     * asynchronous: success hands the token to saveFirebaseToken, failure only prints, and the
     * completion listener logs whether a non-empty token arrived, not the token itself.
     */
    private fun FirebaseConfiguration() {
        try {
            if (isGooglePlayServicesAvailable(this)) {
                FirebaseApp.initializeApp(this)

                FirebaseMessaging.getInstance().getToken().addOnSuccessListener { token -> saveFirebaseToken(token) }
                    .addOnFailureListener { e -> logException(e) }
                    .addOnCanceledListener { doNothing() }
                    .addOnCompleteListener(object : OnCompleteListener<String> {
                    override fun onComplete(task: Task<String>) {
                        try {
                            // Task.getResult throws for a failed or cancelled task, and the
                            // surrounding catch absorbs that.
                            val token: String? = task.result
                            Log.v("Token", "Token retrieved : " + !TextUtils.isEmpty(token))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Computes a SHA digest of each signing certificate of the named package and logs it
     * Base64-encoded. A package that is not installed throws NameNotFoundException, which is
     * printed and ignored.
     */
    private fun HashSignApp() {

        try {
            val info: PackageInfo = this.packageManager.getPackageInfo(
                "com.ontimeapps.user",
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures!!) {

                // A new digest per signature keeps each logged hash independent of the previous
                // certificate.
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature?.toByteArray())
                Log.e("MY KEY HASH:", Base64.encodeToString(md.digest(), Base64.DEFAULT) + " com.ontimeapps.user")

            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

    }

    /**
     * Reads the push subscription only to log its id, whether a token is present and the opt-in
     * state; nothing is stored, and any SDK exception is printed and ignored.
     */
    private fun OneSignalConfiguration() {

        try {

            val pushSubscription = OneSignal.getUser().pushSubscription

            DrarovelLog.logI(TAG, "Player ID = " + pushSubscription.id)
            DrarovelLog.logI(TAG, "Token  = " + if (TextUtils.isEmpty(pushSubscription.token)) "empty" else "present")
            DrarovelLog.logI(TAG, "OptedIn  = " + pushSubscription.optedIn)


        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    /**
     * Shown while privacyPolicy1 is true. Agree clears that flag, so later launches skip the
     * popup, then runs the same setup sequence as onCreate unless checkFireBase shows an update
     * dialog. Disagree finishes the activity, and the privacy link opens AboutActivity with from
     * set to "2" over the open dialog.
     */
    private fun showConsentPopup() {

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_custom_layout, null)
        val link = view.findViewById<TextView>(R.id.linkPrivacyPolicy)!!
        link.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java).putExtra("from", "2"))
        }

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(view)
            alertDialogBuilder.setPositiveButton(
                getString(R.string.agree),
                object : DialogInterface.OnClickListener {

                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        dialogInterface.dismiss()
                        sessionManager!!.setPrivacyPolicy1(false)
                        if (!checkFireBase()) {
                            getAppVersionCode()
                            // Fireebase Configuration
                            FirebaseConfiguration()
                            // HAsh Signature
                            HashSignApp()
                            // One Signal SDK
                            OneSignalConfiguration()
                            // Checking Permissions and Login Procedure
                            CheckingPermesionsAndLogin()
                        }
                    }
                }).setNegativeButton(R.string.disagree_exit, DialogInterface.OnClickListener {dialog, which ->
                    finish()
                })
        // Not cancelable, so back or an outside tap cannot bypass the agree or disagree choice.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.show()
    }

    /**
     * Reads four values that onUpdateCheck stored. It returns true, after showing fireBaseUpdate,
     * only when isGooglePlayStopped is set and the stored version differs from "5.23.11";
     * forceUpDateUser only picks the mandatory or optional form. Example: stopped true, force
     * false, version "5.24.0" gives an optional dialog and true. Version "5.23.11" gives false
     * either way, and callers then run the normal setup.
     */
    private fun checkFireBase(): Boolean {

        val fireBasestoppedGoogle = SessionManager(this).getDefaultOTP("isGooglePlayStopped")
        val fireBaseforceUpdate = SessionManager(this).getDefaultOTP("forceUpDateUser")
        val fireBaseupdateLink = SessionManager(this@MultiServiceSplashScreen).getDefaultData("updateLinkUser")
        val fireBaseappVersion = SessionManager(this@MultiServiceSplashScreen).getDefaultData("appVersionUser")
        if (fireBasestoppedGoogle) {
            if (fireBaseforceUpdate) {
                if (!fireBaseappVersion.equals("5.23.11")){
                    fireBaseUpdate(true, fireBaseupdateLink)
                    return true
                }
            } else {
                if (!fireBaseappVersion.equals("5.23.11")){
                    fireBaseUpdate(false, fireBaseupdateLink)
                    return true
                }
            }
        }
        return false
    }

    /**
     * The message text is fixed. The update button opens the stored link with ACTION_VIEW, and the
     * dialog cannot be cancelled by back or an outside tap.
     */
    private fun fireBaseUpdate(isForce: Boolean, link: String) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage("يرجي تحديث التطبيق من خلال تحميل التطبيق للتمتع باحدث ما هو جديد")
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton("تحديث", object : DialogInterface.OnClickListener {

            override fun onClick(dialogInterface: DialogInterface, i: Int) {

                val launchBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                startActivity(launchBrowser)

            }
        })

        // Only an optional update gets Later, which jumps straight to startCheckingLoginProcedure.
        // On the onCreate path getAppVersionCode has not run, so the home intent then carries a
        // null app_version extra.
        if (!isForce) {

            alertDialogBuilder.setNegativeButton(R.string.later_txt, object : DialogInterface.OnClickListener {

                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    startCheckingLoginProcedure()
                }
            })
        }


        alertDialogBuilder.show()


    }

    /**
     * Reached from HandleAppString after it emptied the cached strings. A retry through
     * fetchRemoteConfig therefore reaches getStringDic with an empty cache and downloads the
     * dictionary again.
     */
    private fun ShowErrorMessage() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setTitle(R.string.alert)
                .setMessage(R.string.it_seems_no_proper_data_added_from_admin)
                .setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener{
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        finish()
                    }
                })
                .setPositiveButton(R.string.try_again, object : DialogInterface.OnClickListener{
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        try {
                            fetchRemoteConfig()
                        } catch (e: Exception) {

                            e.printStackTrace()
                        }

                    }
                }).create().show()
    }


    /**
     * Filled by getAppVersionCode and forwarded as the app_version extra to the home screen; null
     * until that method has run.
     */
    var appVersionName: String? = null
    /**
     * Reads this package's versionName and shows it as "version X" in the version view.
     */
    private fun getAppVersionCode() {
            val manager = this.packageManager
            val info: PackageInfo
            try {
                info = manager.getPackageInfo(this.packageName, 0)
                appVersionName = info.versionName
                val version = findViewById<TextView>(R.id.version)!!
                version.text = MessageFormat.format("{0} {1}", "version", appVersionName)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

    }



    /**
     * Start empty, are loaded from the session in startInternetCheckProcess and are overwritten by
     * onMessageEvent. A missing session key makes a field null, and callAppConfig then sends the
     * text "null", since "" + null yields "null".
     */
    var LATITUDE: String? = ""
    var LONGITUDE: String? = ""

    /**
     * Retry clears is_internet_dialog_is_shown and reruns startInternetCheckProcess; cancel
     * finishes. The flag is set only after show().
     */
    private fun showInternetDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(R.string.it_seems_you_are_out_of_internet_connection)
        alertDialogBuilder.setPositiveButton(R.string.retry, object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                dialogInterface.dismiss()
                is_internet_dialog_is_shown = false
                startInternetCheckProcess()

            }
        })
        alertDialogBuilder.setNegativeButton(R.string.cancel_new, object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                finish()
            }
        })
        alertDialogBuilder.create().show()
        is_internet_dialog_is_shown = true
    }

    /**
     * The post is tagged "APP_CONFIGURATIONS", so its reply reaches HandleAppConfig with isNew
     * true and is stored.
     */
    private fun callAppConfig() {
        DrarovelLog.logI(TAG, "Started fetching Configurations")
        // Prefixing with "" turns a null ANDROID_ID into the text "null" instead of a null value.
        data["unique_no"] = "" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        data["c_lat"] = "latitude"
        data["c_long"] = "longitude"

        // The same literal version is compared in checkFireBase and sent by callAppString, so all
        // three must change together.
        data["apk_version"] = "5.23.11"
        data["language_code"] = "" + "some language code "
        data["manufacture"] = "" + Build.MANUFACTURER
        data["model"] = "" + Build.MODEL
        data["device"] = "" + 1
        data["operating_system"] = "" + Build.VERSION.SDK_INT
        data["package_name"] = "com.ontimeapps.user"
        data["latitude"] = "" + LATITUDE
        data["longitude"] = "" + LONGITUDE
        // user_id is added only for logged-in users. Because data is a field, a value put here
        // stays in the map for any later call from this activity instance.
        if (sessionManager!!.isLoggedIn) {
            data["user_id"] = sessionManager.userDetails["user_id"] as String?
        }

        data["player_id"] = "" + AppUtils.getOnesignalToken()

        data["firebase_id"] = "" + AppUtils.getFireBaseToken(this)

        try {
            // The first argument is the tag returned to onFetchComplete. An exception thrown
            // synchronously is only printed.
            apiManager!!._post_with_secreteonly("APP_CONFIGURATIONS", "api/user/configuration", data, sessionManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    /**
     * Logged-in users go to NewTaxiHomeActivity with NEW_TASK and CLEAR_TOP plus app_version;
     * everyone else goes to IntroActivity. Both intents get the launch extras via
     * checkNotification, and finish() keeps back navigation from returning to the splash.
     */
    private fun startCheckingLoginProcedure() {

        if (SessionManager(this@MultiServiceSplashScreen).isLoggedIn) {
            DrarovelLog.logI(TAG, "User is logged in and now launching TrialActivity")
            val intent = Intent(this@MultiServiceSplashScreen, NewTaxiHomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("app_version", appVersionName)
            checkNotification(intent)
            startActivity(intent)
            finish()
        } else {

            val intent = Intent(this@MultiServiceSplashScreen, IntroActivity::class.java)
            checkNotification(intent)
            startActivity(intent)
            finish()

        }
    }

    // Copies the extras this activity was started with onto the given intent
    fun checkNotification(intent: Intent) {
        // Every extra is read with getString, which returns null for a non-String value, so an Int
        // extra arrives on the new intent as a null String.
        try {
            val bundle = this.intent.extras
            if (bundle != null) {
                for (key in bundle.keySet()) {
                    intent.putExtra(key, bundle.getString(key))
                }
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    /**
     * Keeps the stored language when it is non-empty. Otherwise it uses default_language if the
     * server's language list contains it, and "ar" if the loop reaches the last entry without a
     * match. Example: locales [en, fr], default "de", stored "": neither index matches, index 1 is
     * last, so "ar" is stored. An empty list runs no iteration and leaves the language untouched.
     */
    private fun setLanguage() {
        val configResponse = sessionManager.appConfig
        val defaultLanguage = configResponse!!.data.general_config.default_language
        for (i in 0 until sessionManager.appConfig!!.data.languages.size) {
            if (sessionManager.appConfig!!.data.languages[i].locale.equals(defaultLanguage)) {
                sessionManager.setLanguage(if (sessionManager.language == null || sessionManager.language.isEmpty()) defaultLanguage else sessionManager.language)
                break
            }
            if (i == sessionManager.appConfig!!.data.languages.size - 1) {
                sessionManager.setLanguage(if (sessionManager.language == null || sessionManager.language.isEmpty()) "ar" else sessionManager.language)
            }
        }
    }

    /**
     * OK tries the Play Store app through a market URI and falls back to the web URL when no
     * activity handles it. It does not continue the startup chain. Only a non-mandatory update
     * offers do_it_later, which resumes at startCheckingLoginProcedure.
     */
    private fun showUpdateDialog(isForce: Boolean, dialog_message: String) {

        if (!is_version_dialog_is_shown) {

            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setMessage(dialog_message)
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    is_version_dialog_is_shown = false
                    val appPackageName = packageName
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                    }

                }
            })
            if (!isForce) {
                alertDialogBuilder.setNegativeButton(R.string.do_it_later, object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        is_version_dialog_is_shown = false
                        startCheckingLoginProcedure()
                    }
                })
            }
            alertDialogBuilder.show()

            is_version_dialog_is_shown = true
        }
    }

    /**
     * The only button finishes the activity, so maintenance mode ends startup.
     */
    private fun showAppmaintainanceDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(R.string.your_app_is_in_maintainance)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                finish()
            }
        })
        alertDialogBuilder.show()
    }

    /**
     * With GPS off the dialog is shown and the chain pauses until onResume. With GPS on, location
     * updates are requested only if both location permissions are granted. The internet check then
     * runs right away, so later fixes reach LATITUDE and LONGITUDE only through onMessageEvent.
     */
    private fun startGPSCheck() {
          //checking GPS
           DrarovelLog.logI(TAG, "Checking GPS status")
            if (!AppUtils.checkGPSisOnOrNot(this)) {
                //if GPS is Disabled
                showGPSDialog()
            } else {
                DrarovelLog.logI(TAG, "Now GPS Status = true")
                // Both locals hold PERMISSION_GRANTED; each check below passes only when its
                // permission is granted.
                val fineLocationPermission = PackageManager.PERMISSION_GRANTED
                val coarseLocationPermission = PackageManager.PERMISSION_GRANTED
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == fineLocationPermission && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == coarseLocationPermission) {
                    samLocationRequestService!!.requestLocationUpdate()
                }
                startInternetCheckProcess()
            }


    }

    /**
     * When online it loads the cached coordinates, sets the country code to "JO" and fetches the
     * configuration, and any exception there stops the chain after printing. When offline it shows
     * the internet dialog unless one is already marked as shown.
     */
    private fun startInternetCheckProcess() {

        DrarovelLog.logI(TAG, "Now Checking net Connectivity")
        if (AppUtils.isNetworkConnected(this)) {
            DrarovelLog.logI(TAG, "Internet Connectivity Status true")

            try {

                // Read from the session's location map as strings; a missing key yields null.
                LATITUDE = sessionManager!!.location["CURRENT_LAT"] as String?
                LONGITUDE = sessionManager!!.location["CURRENT_LNG"] as String?
                sessionManager!!.setCountrCode("JO")

                fetchRemoteConfig()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            DrarovelLog.logI(TAG, "Internet Connectivity Status false, Now Showing Internet Dialog")
            if (!is_internet_dialog_is_shown) {
                showInternetDialog()
            }
        }

    }

    /**
     * Open-settings sets is_gps_checking so onResume reruns startGPSCheck when the user returns;
     * cancel finishes the activity.
     */
    fun showGPSDialog() {

        if (!is_gps_dialog_shown) {
            DrarovelLog.logI(TAG, "Now GPS Status = false, Now Showing Dialog")
            val alertDialogBuilder = AlertDialog.Builder(this)

            alertDialogBuilder.setCancelable(false) //for cancel dialog
            alertDialogBuilder.setTitle(R.string.enable_app_location)
                    .setMessage(R.string.in_order_to_use_app_settings)
                    .setPositiveButton(R.string.open_location_settings, object : DialogInterface.OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface, i: Int) {
                            val gpsOptionsIntent = Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(gpsOptionsIntent)
                            dialogInterface.dismiss()
                            is_gps_dialog_shown = false
                            is_gps_checking = true
                        }
                    }).setNegativeButton(R.string.cancel_new, DialogInterface.OnClickListener { dialogInterface, i ->
                        finish()
                    })
            alertDialogBuilder.create().show()
            is_gps_dialog_shown = true
        }

    }

    /**
     * Reuses the cached configuration when it is non-empty and the version from onUpdateCheck
     * equals the last one used. Otherwise it records the new version, empties the cached strings
     * and calls the server. Example: version "7", last "6" sets last to "7", clears the strings
     * and requests. A later run with both at "7" and a cached config skips the network.
     */
    private fun fetchRemoteConfig() {

        if (!AppUtils.isNetworkConnected(this)) {
            showInternetDialog()
            return
        }
        val appConfigVersion = sessionManager.getAppConfigVersion()
        val appConfigVersionLAst = sessionManager.getAppConfigVersionLast()
        val appCnfigString = sessionManager.appConfigString
        if (!appCnfigString.isEmpty() && appConfigVersion.equals(appConfigVersionLAst)) {
            HandleAppConfig(appCnfigString, false)
        } else {
            sessionManager.setAppConfigVersionLast(appConfigVersion)
            sessionManager.setStringApp("")
            callAppConfig()
        }

    }

    /**
     * Parses with Gson and stores the raw text only for a network reply (isNew). Language errors
     * are tolerated before getStringDic runs. A null reply becomes "null", which Gson parses to
     * null, so the config is fetched again. Any other exception shows an indefinite Snackbar with
     * the message, logs it and retries fetchRemoteConfig.
     */
    private fun HandleAppConfig(response: Any?, isNew: Boolean) {
        try {
            val singletonGson = SingletonGson.getInstance()
            val modelAppConfiguration = singletonGson!!.fromJson("" + response, ModelAppConfiguration::class.java) as ModelAppConfiguration?
            if (modelAppConfiguration != null) {
                if (isNew) {
                    sessionManager.setAppConfig("" + response)
                }
                try {
                    setLanguage()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                getStringDic()
            } else {
                fetchRemoteConfig()
            }
        } catch (e: Exception) {
            Snackbar.make(root, "" + e.message, Snackbar.LENGTH_INDEFINITE).show()
            ErrorLogger2.logException(e, StringBuilder("Exception caught while calling API "), TAG)
            try {
                fetchRemoteConfig()
            } catch (exception: Exception) {

                exception.printStackTrace()
            }

        }

    }

    /**
     * Uses the cached dictionary only when it exists and the stored version equals the
     * latest_version inside it. Example: stored "3" with cached latest "3" reuses it, while stored
     * "0.0" downloads again.
     */
    private fun getStringDic() {

        val appStringString = sessionManager!!.getStringAppString()
        // a language chosen since the dictionary was cached resets the stored version ("0.0")
        if (appStringString.isEmpty() || sessionManager.getUpdatedStringVersion() != SingletonGson.getInstance()!!
                .fromJson(appStringString, ModelUpdateString::class.java).data.latest_version) {
            callAppString()
        } else {
            HandleAppString(appStringString)
        }
    }

    /**
     * The local map shadows the data field. loc falls back to "ar" when no language is stored, and
     * the tag routes the reply to HandleAppString or onFetchResultZero.
     */
    private fun callAppString() {

        val data = HashMap<String, String?>()
        data["version"] = "5.23.11"

        if (sessionManager!!.getLanguage() != null && !sessionManager.getLanguage().equals("")) {
            data["loc"] = "" + sessionManager!!.language
        } else {
            data["loc"] = "ar"
        }
        data["platform"] = "android"
        data["app"] = "USER"

        try {
            apiManager!!._post_with_secreteonly("api/user/getString", "api/user/getString", data, sessionManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stores the string dictionary and its latest_version, then merges data.string into the
     * LocalizedStrings repository under the locale named by data.locale. A locale that has no map
     * in the repository yet is skipped by the null-safe putAll. A null parse result retries
     * through getStringDic; any exception empties the cached strings and shows the error dialog.
     */
    private fun HandleAppString(response: Any?) {
        try {
            val gson = SingletonGson.getInstance()
            val modelUpdateString = gson!!.fromJson("" + response, ModelUpdateString::class.java) as ModelUpdateString?
            if (modelUpdateString != null) {
                sessionManager!!.setUpdatedStringVersion(modelUpdateString.data.latest_version)
                sessionManager!!.setStringApp("" + response)

                var json: JSONObject? = null
                try {
                    // If this parse fails json stays null, and json!! below throws a
                    // NullPointerException that only the outer catch handles.
                    json = JSONObject("" + response)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject("" + json!!.get("data"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                try {
                    val typeRef = object : TypeReference<Map<String, CharSequence>>() {

                    }
                    val stringDataMap = mapper.readValue<Map<String, CharSequence>>("" + jsonObject!!.get("string"), typeRef)
                    // Strings merge under a Locale built from the reply's own locale field, not
                    // from the session language.
                    val stringLocale = Locale("" + jsonObject.get("locale"))
                    val map = Restring.stringRepository.getStrings()[stringLocale]
                    map?.putAll(stringDataMap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The language is resolved again and made the JVM default before the final
                // decision, which checks the update dialog first, then maintenance, then login
                // routing. onFetchResultZero repeats this chain, so keep both in step.
                setLanguage()
                val locale = Locale("" + SessionManager(this).getLanguage())
                Locale.setDefault(locale)
                if (sessionManager.getAppConfig().getData().getApp_version().isShow_dialog()) {
                    // Show Update Dialog
                    showUpdateDialog(sessionManager.getAppConfig().getData().getApp_version().isMandatory(), sessionManager.getAppConfig().getData().getApp_version().getDialog_message())
                } else if (sessionManager.getAppConfig().getData().getApp_maintainance().isShow_dialog()) {
                    // Show Maintainance dialog
                    showAppmaintainanceDialog()
                } else {
                    startCheckingLoginProcedure()
                }
            } else {
                getStringDic()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            sessionManager.setStringApp("")
            ShowErrorMessage()
        }

    }


    /**
     * State 0 shows the loading text; any other state clears it, for both the configuration and
     * the string requests.
     */
    override fun onAPIRunningState(state: Int, apiName: String?) {
        if (state == 0) {
            loadingTxt.setText(R.string.loading)
        } else {
            loadingTxt.setText("")
        }
    }


    /**
     * Routes replies by the tag passed to _post_with_secreteonly; unknown tags are ignored.
     */
    override fun onFetchComplete(response: Any?, tag: String) {

        when (tag) {
            "APP_CONFIGURATIONS" -> HandleAppConfig(response, true)

            "api/user/getString" -> HandleAppString(response)

        }
    }

    /**
     * An empty string reply continues with the dictionary already present, using the same decision
     * chain as HandleAppString. Any other tag, such as the configuration, gets a dialog whose only
     * button finishes the activity.
     */
    override fun onFetchResultZero(message: String, tag: String) {
        if (tag.equals("api/user/getString")) {
            setLanguage()
            val locale = Locale("" + SessionManager(this).getLanguage())
            Locale.setDefault(locale)
            if (sessionManager.getAppConfig().getData().getApp_version().isShow_dialog()) {
                // Show Update Dialog
                showUpdateDialog(sessionManager.getAppConfig().getData().getApp_version().isMandatory(), sessionManager.getAppConfig().getData().getApp_version().getDialog_message())
            } else if (sessionManager.getAppConfig().getData().getApp_maintainance().isShow_dialog()) {
                // Show Maintainance dialog
                showAppmaintainanceDialog()
            } else {
                startCheckingLoginProcedure()
            }

        } else {
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setTitle(R.string.alert)
                    .setMessage(R.string.it_seems_no_proper_data_added_from_admin)
                    .setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface, i: Int) {
                            finish()
                        }
                    }).create().show()
        }
    }

    /**
     * Stores a non-empty token under regId in the FireBase preferences with apply(), which writes
     * asynchronously; null or empty tokens are only logged.
     */
    private fun saveFirebaseToken(token: String?) {
        if (token != null && !TextUtils.isEmpty(token)) {
            Log.d("Token", "retrieve token successful")
            val editor: SharedPreferences.Editor = applicationContext.getSharedPreferences("FireBase", Context.MODE_PRIVATE).edit()
            editor.putString("regId", token)
            editor.apply()
        } else {
            Log.w("Token", "token should not be null...")
        }
    }

    /**
     * Runs on every onCreate whatever branch was taken. The topic result is only logged, and
     * UpdateHelper reports back to onUpdateCheck with this activity as listener.
     */
    private fun SubscribeNotifcationAndACheckRemoteConfig() {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("TawsilaUserAndroid")
                    .addOnCompleteListener(object : OnCompleteListener<Void> {
                        override fun onComplete(task: Task<Void>) {
                            var msg = "Subscribed"
                            if (!task.isSuccessful) {
                                msg = "Subscribe failed"
                            }
                            Log.i("FirebaseMessaging", msg)
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Start fetching the latest remote Configurations
        val updateHelper = UpdateHelper(this, this)
        updateHelper.check()
    }


    /**
     * Delivered on the main thread only while registered between onStart and onStop. A null
     * location is ignored, and a fix matters only if it arrives before callAppConfig builds the
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(location: Location?) {
        if (location != null) {
            LATITUDE = "" + location.getLatitude()
            LONGITUDE = "" + location.getLongitude()
        }
    }





    /**
     * Only persists the remote values; the base URL changes only when isBUrl is true. Nothing here
     * restarts the flow: checkFireBase and fetchRemoteConfig read these values when they next run,
     * and a changed appConfigVersion makes the next fetchRemoteConfig download the configuration
     * again.
     */
    override fun onUpdateCheck(bURl: String, isBUrl: Boolean, otp1: Boolean, otp2: Boolean, otp3: Boolean, forceUpdate: Boolean, linkUpdate: String, versionname: String, isGooglePlayStopped: Boolean, updateTimeTracking: Long, appConfigVersion: String) {
        Log.i("onUpdateCheck", "onUpdateCheck")
        Log.i("appConfigVersion", appConfigVersion)
        if (isBUrl) {
            SessionManager(this).setDefaultBaseURL(bURl)
        }
        SessionManager(this).setDefaultOTP("DEFAULT_OTP1", otp1)
        SessionManager(this).setDefaultOTP("DEFAULT_OTP2", otp2)
        SessionManager(this).setDefaultOTP("DEFAULT_OTP3", otp3)
        SessionManager(this).setDefaultOTP("forceUpDateUser", forceUpdate)
        SessionManager(this).setDefaultData("updateLinkUser", linkUpdate)
        SessionManager(this).setDefaultData("appVersionUser", versionname)
        SessionManager(this).setDefaultOTP("isGooglePlayStopped", isGooglePlayStopped)
        SessionManager(this).setUpdateTimeTracking("updateTimeTracking", updateTimeTracking)
        SessionManager(this).setAppConfigVersion(appConfigVersion)
    }

    /**
     * Runs before onCreate. It applies the stored language to the default locale and resources,
     * then wraps the context with Restring so string lookups consult its repository, which
     * HandleAppString fills. A null language gives the Locale "null".
     */
    public override fun attachBaseContext(newBase: Context) {
        val locale = Locale("" + SessionManager(newBase).getLanguage())
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        newBase.getResources().updateConfiguration(config, newBase.getResources().getDisplayMetrics())
        super.attachBaseContext(Restring.wrapContext(newBase))
    }

    /**
     * setContentView must precede ButterKnife.bind, and both managers must exist before any branch
     * runs. Exactly one of three paths starts: consent popup, update dialog, or the setup chain.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_service_splash_screen)
        apiManager = ApiManagerNew(this, this)
        sessionManager = SessionManager(this)
        ButterKnife.bind(this)
        samLocationRequestService = SamLocationRequestService(this, true)

        // Nothing more happens here because checkFireBase has already shown its update dialog.
        if (sessionManager!!.privacyPolicy1) {
            showConsentPopup()
        }else if(checkFireBase()){
        } else {
            getAppVersionCode()
            // Fireebase Configuration
            FirebaseConfiguration()
            // HAsh Signature
            HashSignApp()
            // One Signal SDK
            OneSignalConfiguration()
            // Checking Permissions and Login Procedure
            CheckingPermesionsAndLogin()
        }
        SubscribeNotifcationAndACheckRemoteConfig()

    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

    }

    public override fun onRestart() {
        super.onRestart()
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Resumes the chain after a visit to location settings started from showGPSDialog.
     */
    public override fun onResume() {
        super.onResume()
        if (is_gps_checking) {
            startGPSCheck()
        }
    }

    //Permission Request onRequestResult Gives Response
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Both outcomes continue to CheckNotificationPermission; a denial is only logged, and
        // startGPSCheck then skips location updates.
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {

                if (AppUtils.hasPermissions(this, PERMISSIONS)) {
                    CheckNotificationPermission()
                  } else {
                    DrarovelLog.logI(TAG, "Some Permissions are missing")
                    CheckNotificationPermission()
                }
            }
        }

    }

    /**
     * Status 0 means the services are usable. The listed nonzero statuses show the library's error
     * dialog with request code 2404, and any nonzero status returns false, which skips Firebase
     * setup.
     */
    fun isGooglePlayServicesAvailable(activity: Activity?): Boolean {

        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        if (status != 0) {
            if (status == 1 || status == 2 || status == 3 || status == 9) {
                val dialog = googleApiAvailability.getErrorDialog(activity, status, 2404, null)
                dialog.show()
            }
            return false
        }
        return true
    }


    companion object {

        const val LOCATION_PERMISSION_REQUEST_CODE = 858
        /**
         * Ties the location request in CheckingPermesionsAndLogin to its branch in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 1
        private const val TAG = "MultiSplashActivity"
    }

    // Loads the animated logo into app_logo, playing it once
    fun imageLoading() {
        // Disk caching is off, and both listener methods return false so Glide still places the
        // drawable into app_logo.
        Glide.with(this).asGif().load(R.raw.new_image_logo)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .addListener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                return false
            }




            override fun onResourceReady(resource: GifDrawable, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                resource.setLoopCount(1)

                return false
            }


        }).into(findViewById<ImageView>(R.id.app_logo)!!)


    }
}
