/*
 * Handles sign-in for the multi-service app: it reads the stored app configuration to choose
 * between phone and email login, sets up the country picker and phone field, and sends on-board,
 * OTP, demo and user-detail requests through ApiManagerNew. Responses return to onFetchComplete or
 * onFetchResultZero, which pick the next step from the api name passed with each request. A
 * successful LOGIN triggers an OTP request, and an OTP response opens the OTP verification screen.
 * A demo login stores the returned access token, fetches user details, creates the login session
 * and then chooses between the home and document screens. The progress dialog, the normalized
 * phone number and the selected country index are shared fields that these steps read and write in
 * turn.
 */
package com.drarovel.all_in_one.multiService.ui.loginScreen

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts

import butterknife.BindView
import butterknife.ButterKnife

import com.drarovel.all_in_one.R
import com.drarovel.all_in_one.common.Log
import com.drarovel.all_in_one.multiService.MenaMeUtill
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin
import com.drarovel.all_in_one.multiService.model.ModelUserDetails
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity
import com.drarovel.all_in_one.multiService.ui.forgotpassword.NewForgotPassoword
import com.drarovel.all_in_one.multiService.ui.otpScreen.OTPVerifierActivity
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity
import com.drarovel.all_in_one.multiService.ui.updatePassword.UpdatePassowrdActivity
import com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin.VerifyOtpForLogin
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew
import com.drarovel.all_in_one.multiService.utils.AppUtils
import com.drarovel.all_in_one.multiService.utils.DrarovelLog
import com.drarovel.all_in_one.multiService.utils.SessionManager
import com.drarovel.all_in_one.multiService.utils.SingletonGson
import com.drarovel.all_in_one.taxiNewDesigns.SupportActivity
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.hbb20.CountryCodePicker

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import com.ixromex.ats_sdk.ATS
import unnamed.ConfirmDialog
import unnamed.ConfirmDialogListener
import unnamed.ErrorLogger2
import unnamed.LoadingDialog
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import androidx.core.app.ActivityCompat
import unnamed.CountryCounter
/**
 * Login screen that also receives every API callback of the requests it starts, telling them apart
 * by the api name string given to each post call.
 */
class NewLoginActivity : BaseActivity(), ApiManagerNew.APIFETCHER {
    private val TAG = "NewLoginActivity"
    @BindView(R.id.tvPassword)
    lateinit var tvPassword: TextView

    @BindView(R.id.Skip_Layout)
    lateinit var Skip_Layout: LinearLayout
    private lateinit var apiManagerNew: ApiManagerNew
    private lateinit var sessionManager: SessionManager
    @BindView(R.id.btnLoginDemo)
    lateinit var btnLoginDemo: Button

    @BindView(R.id.ll_phone_layout)
    lateinit var ll_phone_layout: LinearLayout

    @BindView(R.id.ll_country_code)
    lateinit var ll_country_code: LinearLayout

    @BindView(R.id.btnLoginWithOtp)
    lateinit var btnLoginWithOtp: Button

    @BindView(R.id.edt_phone_login)
    lateinit var edt_phone_login: EditText

    @BindView(R.id.edt_email_login)
    lateinit var edt_email_login: EditText

    @BindView(R.id.edt_pass_login)
    lateinit var edt_pass_login: EditText

    @BindView(R.id.llPassword)
    lateinit var llPassword: LinearLayout

    @BindView(R.id.login_btn)
    lateinit var login_btn: Button

    @BindView(R.id.signup_btn)
    lateinit var signup_btn: LinearLayout

    @BindView(R.id.forgot_password)
    lateinit var forgot_password: TextView

    @BindView(R.id.btn_login_via_phone)
    lateinit var llViaPhone: LinearLayout

    @BindView(R.id.btn_login_via_Email)
    lateinit var llViaEmail: LinearLayout

    @BindView(R.id.callSupport)
    lateinit var callSupport: ImageView

    @BindView(R.id.llBack)
    lateinit var llBack: LinearLayout

    /**
     * Collects area names from the USER_DETAILS response before they are handed to the session;
     * this field keeps entries from earlier responses.
     */
    var arrayList1 = ArrayList<String>()
    /**
     * ISO country code read from the session in initialization and matched against the configured
     * countries to preselect one.
     */
    lateinit var countryIso: String

    /**
     * Storage permissions requested with request code 1 in initialization and checked again in
     * onRequestPermissionsResult.
     */
    var PERMISSIONS =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Maximum digits allowed in the phone field, applied through an InputFilter.LengthFilter
     * together with AppUtils.filter.
     */
    private var MAX_PHONE_LENGTH = 10
    var click = 0
    lateinit var mobNumber: String
    lateinit var gsonBuilder: GsonBuilder
    lateinit var gson: Gson
    lateinit var progressDialog: LoadingDialog
    private lateinit var api_manager: ApiManagerNew
    lateinit var country_code: CountryCodePicker
    private var phoneNumber: String = ""
    /**
     * Phone number after leading-zero handling in makeLogin or makeOTP; the OTP screen and the
     * sign-up screen receive it later.
     */
    var phone_numer: String = ""
    /**
     * Index into the configured countries list for the picker's current country, updated whenever
     * a country is matched in setCountrieCode.
     */
    var Selected_country_postion: Int = 0

    @BindView(R.id.passwordhide)
    lateinit var passwordhide: ImageView

    @BindView(R.id.passwordshow)
    lateinit var passwordshow: ImageView

    /**
     * Registered as a property initializer so that it exists before the activity starts, as
     * activity result APIs require. The chosen number has the "+962" prefix removed, so
     * "+962791234567" becomes "791234567" in the phone field. Any failure while reading the result
     * is caught and printed, and the field is left as it was.
     */
    var phoneNumberHintIntentResultLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        try {
            val phoneNumberFromIntent = Identity.getSignInClient(applicationContext).getPhoneNumberFromIntent(it.data)
            val phone = phoneNumberFromIntent.replace("+962", "")
            edt_phone_login.setText(phone)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Routes the user after the details response. Status "3" marks the session logged in and opens
     * the home screen, finishing this activity. Any other status opens DocumentActivity when the
     * config requires documents; that path neither marks the session logged in nor finishes this
     * screen.
     */
    private fun checkNextScreenAfterLogin(signup_status: String) {
        if (signup_status.equals("3", ignoreCase = true)) {
            sessionManager.makUserLoggedIn()
            startActivity(Intent(this, MultiHomeScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            ))
            finish()
        }
        // Any other status goes to document upload when the configuration requires user documents
        else if (sessionManager.appConfig.data.general_config.isUser_document) {
            startActivity(Intent(this, DocumentActivity::class.java))
        } else {
            sessionManager.makUserLoggedIn()
            startActivity(Intent(this, MultiHomeScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            ))
            finish()
        }
    }
    /**
     * Requests a phone-number hint intent from Google Identity. On success the hint picker is
     * launched through the result launcher. On failure only a fixed log line is written.
     */
    private fun getPhone() {
        val hintRequest = GetPhoneNumberHintIntentRequest.builder().build()
        val signInClient = Identity.getSignInClient(this)
        signInClient.getPhoneNumberHintIntent(hintRequest).addOnSuccessListener {
            this.startPhoneHintIntent(it)
        }.addOnFailureListener {
            logPhoneFailure(it)
        }
    }
    /**
     * Wraps the PendingIntent's IntentSender in an IntentSenderRequest for the launcher. A launch
     * failure is logged and otherwise ignored.
     */
    private fun startPhoneHintIntent(intent: PendingIntent) {
        try {
            phoneNumberHintIntentResultLauncher.launch(IntentSenderRequest.Builder(intent.intentSender).build())
        } catch (e: Exception) {
            Log.i("Error launching", "error occurred in launching Activity result")
        }
    }
    /**
     * The access_token argument holds the whole demo-login response body, which is parsed into
     * ModelSignupLogin to read the real token. That token goes into the session before the
     * USER_DETAILS post, so the request can be sent with the stored session.
     */
    private fun getUserDetailFromToken(access_token: String?, signup_type: String?) {
        val modelSignupLogin: ModelSignupLogin =
            SingletonGson.getInstance().fromJson("" + access_token, ModelSignupLogin::class.java)
        sessionManager.setAccessToken("" + modelSignupLogin.data.access_token)
        val map = HashMap<String, String>()
        try {
            // The player and firebase ids are added either way; only the firebase flag is stored,
            // and only when it is true. Any exception here is swallowed, so the map may lack those
            // ids.
            if (modelSignupLogin.data.push_notification.isFire_base) {
                sessionManager.setFirebaseNotification(
                    modelSignupLogin.data.push_notification.isFire_base)
                map["player_id"] = "" + AppUtils.getOnesignalToken()
                map["firebase_id"] = "" + AppUtils.getFireBaseToken(this)
            } else {
                map["player_id"] = "" + AppUtils.getOnesignalToken()
                map["firebase_id"] = "" + AppUtils.getFireBaseToken(this)
            }
        } catch (e: Exception) {
        }
        map["apk_version"] = "5.23.11"
        map["device"] = "1"
        map["operating_system"] = "" + Build.VERSION.SDK_INT
        map["manufacture"] = "" + Build.MANUFACTURER
        map["model"] = "" + Build.MODEL
        // ANDROID_ID identifies the device; if it is null, the concatenation sends the text
        // "null".
        map["unique_no"] = "" + StringBuilder("").append(
            Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
        ).toString()
        map["package_name"] = "com.example.user"

        try {
            // The dialog is shown before posting and dismissed in onFetchComplete or
            // onFetchResultZero when the response arrives.
            progressDialog.show()
            api_manager._post(
                "USER_DETAILS",
                "api/user/details",
                map,
                sessionManager
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Needs sessionManager to be set, since almost every step reads the app configuration. It is
     * called from onCreate inside a catch-all, so an exception here silently skips every later
     * step, including the listeners.
     */
    private fun initialization() {


        progressDialog = LoadingDialog(this)
        progressDialog.setMessage(resources.getString(R.string.loading))
        progressDialog.isCancelable = false
        // The hint request runs asynchronously, so its result reaches the phone field after the
        // country setup below has already cleared it.
        if (sessionManager.appConfig.data.register.isPhone) {
            getPhone()
        }

        countryIso = sessionManager.countryCode
        country_code = findViewById<View>(R.id.country_code) as CountryCodePicker
        // The picker is reset here and again in setCountrieCode before the saved country code is
        // applied.
        country_code.resetToDefaultCountry()
        setCountrieCode()
        Log.e(
            "***AndroidId",
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        )
        // Every request on this screen goes through this manager. Its callbacks
        // (onAPIRunningState, onFetchComplete, onFetchResultZero) come back to this activity as
        // the APIFETCHER.
        api_manager = ApiManagerNew(this, this)
        gsonBuilder = GsonBuilder()
        gson = gsonBuilder.create()
        // setListeners first sets which fields are visible for OTP or password login, then
        // setLoginMethodViaConfig adapts the input field to phone or email.
        setListeners()
        setLoginMethodViaConfig()

        if (!AppUtils.hasPermissions(this, PERMISSIONS)) {
            DrarovelLog.logI(TAG, "Checking Permission On Splash")
            // Request code 1 is the code onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1)
        }

        // passwordhide is shown while the password is readable; tapping it masks the text again
        // and swaps the two icons.
        passwordhide.setOnClickListener(object:android.view.View.OnClickListener{
            override fun onClick(p0: View?) {
                passwordshow.visibility = View.VISIBLE
                passwordhide.visibility = View.GONE
                edt_pass_login.transformationMethod = PasswordTransformationMethod.getInstance()
            }});
        // Tapping passwordshow unmasks the password with HideReturnsTransformationMethod and swaps
        // the icons back.
        passwordshow.setOnClickListener(object:android.view.View.OnClickListener{
            override fun onClick(p0: View?) {
                passwordhide.visibility = View.VISIBLE
                passwordshow.visibility = View.GONE
                edt_pass_login.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }});
        // Sends the same on-board LOGIN request as makeLogin, but with fixed values and without
        // validation or the confirm dialog, so its response takes the LOGIN branch of
        // onFetchComplete.
        Skip_Layout.setOnClickListener {
            val map = HashMap<String, String>()

            if(sessionManager.getAppConfig().data.login.isEmail()){
                map["phone"] = "" +"test@mail.example"}
            else{
                map["phone"] = "" +"+91987654321"}
            map["password"] = "" +"12345678"
            map["unique_no"] = "" + "".toString().trim() + Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
            map["package_name"] = "com.example.user"
            map["player_id"] = "" + ""
            map["firebase_id"] = "" + "".toString().trim() + AppUtils.getFireBaseToken(this)
            map["ats_id"] = "" + ATS.getAtsid()
            map["apk_version"] = "5.23.11"
            map["device"] = "1"
            map["operating_system"] = "" + Build.VERSION.SDK_INT
            map["manufacture"] = "" + Build.MANUFACTURER
            map["model"] = "" + Build.MODEL
            try {
                api_manager._post_with_secreteonly("LOGIN", "api/user/on-board" , map, sessionManager)
            } catch (e: Exception) {
                ErrorLogger2.logException(e, StringBuilder("Exception Caught while calling api "), TAG)
            }

        }


            }
    private fun finishActivity(view: View) {
        finish()
    }
    private fun sendCountryIso() {
        val params = HashMap<String, String>()
        params["iso_code"] = "" + sessionManager.appConfig.data.countries[Selected_country_postion].phonecode
    }
    /**
     * Both the OTP button and the login button lead to makeLogin.
     */
    private fun loginClicked(view: View) {
        makeLogin()
    }
    /**
     * Posts only the device identifiers to the demo on-board endpoint. The DEMO_LOGIN response
     * then goes through getUserDetailFromToken and the USER_DETAILS flow.
     */
    private fun demoLoginClicked(view: View) {
        val map = HashMap<String, String>()
        map["unique_no"] = "" + Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        map["player_id"] = "" + ""
        map["firebase_id"] = "" + AppUtils.getFireBaseToken(this)
        map["ats_id"] = "" + ATS.getAtsid()
        try {
            progressDialog.show()
            api_manager._post_with_secreteonly("DEMO_LOGIN", "api/user/demo-onboard", map, sessionManager)
        } catch (e: Exception) {
            ErrorLogger2.logException(e, StringBuilder("Exception Caught while calling api "), TAG)
        }
    }
    private fun loginButtonClicked(view: View) {
        makeLogin()
    }
    /**
     * Finishes this screen, so going back from sign-up does not return here.
     */
    private fun signupClicked(view: View) {
        val i = Intent(this, SignUpScreenActivity::class.java)
        startActivity(i)
        finish()
    }
    /**
     * Opens NewForgotPassoword and returns at once.
     */
    private fun forgotPasswordClicked(view: View) {
        val i1 = Intent(this, NewForgotPassoword::class.java)
        startActivity(i1)
        return
        if (sessionManager.appConfig.data.login.isEmail()) {
            val i = Intent(this, OTPVerifierActivity::class.java)
                .putExtra("VERIFIER_MODE", "EMAIL")
                .putExtra(
                    "VERIFIER_TYPE",
                    "" + OTPVerifierActivity.FORGOT_VERIFIER
                )
            startActivity(i)
        } else {
            if(CountryCounter.isOtpFromFirebase(sessionManager)){
                val i2 = Intent(this, OTPVerifierActivity::class.java)
                    .putExtra("VERIFIER_MODE", "FIREBASE")
                    .putExtra(
                        "VERIFIER_TYPE",
                        "" + OTPVerifierActivity.FORGOT_VERIFIER
                    )
                startActivity(i2)
            }
            else {
                val i = Intent(this, OTPVerifierActivity::class.java)
                    .putExtra(
                        "VERIFIER_MODE",
                        "PHONE"
                    )
                    .putExtra(
                        "VERIFIER_TYPE",
                        "" + OTPVerifierActivity.FORGOT_VERIFIER
                    )
                startActivity(i)
            }
        }
    }
    /**
     * Validates the input, normalizes the phone number, and asks the user to confirm it in a
     * dialog. Only the positive button posts the LOGIN request, so cancelling sends nothing.
     */
    private fun makeLogin() {
        if (newValidation()) {
            val map = HashMap<String, String>()
            try {
                // With accept_mobile_number_without_zero set, every leading zero is stripped, e.g.
                // "00791234567" becomes "791234567". Otherwise only a 10-digit number starting
                // with '0' loses that first digit, and the field is updated to match; "0791234567"
                // becomes "791234567", and a 9-digit "791234567" is left alone.
                if (sessionManager!!.appConfig.data.accept_mobile_number_without_zero) {
                    phone_numer = trimLeadingZeros(edt_phone_login!!.text.toString())
                } else {
                    phone_numer = edt_phone_login!!.text.toString()
                    if (phone_numer.length == 10 && phone_numer[0] == '0') {
                        phone_numer = phone_numer.substring(1)
                        edt_phone_login!!.setText(phone_numer)
                    }
                }
            } catch (e: Exception) {
                phone_numer = edt_phone_login!!.text.toString()
            }
            // In email mode the same field holds the email address, which is sent trimmed under
            // the "phone" key with no country code.
            if (sessionManager!!.appConfig.data.login.isEmail()) {
                map["phone"] = "" + edt_phone_login!!.text.toString().trim()
            } else {
                // The picker's code with its plus sign is prefixed, e.g. "+962" with "791234567"
                // gives "+962791234567".
                map["phone"] = "" + country_code!!.selectedCountryCodeWithPlus + phone_numer
            }

            map["password"] = "12345678"
            map["unique_no"] = "" + "".toString().trim() + Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
            map["package_name"] = "com.example.user"
            map["player_id"] = "" + ""
            map["firebase_id"] = "" + "".toString().trim() + AppUtils.getFireBaseToken(this)
            map["ats_id"] = "" + ATS.getAtsid()
            map["apk_version"] = "5.23.11"
            map["device"] = "1"
            map["operating_system"] = "" + Build.VERSION.SDK_INT
            map["manufacture"] = "" + Build.MANUFACTURER
            map["model"] = "" + Build.MODEL
            try {

                // The confirm message shows the number with a single '0' added in front of the
                // normalized value.
                val kq = ConfirmDialog(this)
                kq.showCancel = true
                kq.setTitleText(getString(R.string.confirmed_new))
                kq.setMessageText(String.format(
                    getString
                        (R.string.does_your_number_s_is_correct),
                    "0$phone_numer"
                ))
                val yesText = getString(R.string.yes)
                kq.positiveText = yesText
                val yes = kq.positiveButtonView
                if (yes != null) {
                    yes.text = yesText
                }
                // The dialog closes before the request is sent. An API exception is logged and the
                // progress dialog is left showing.
                kq.positiveListener = ConfirmDialogListener { kq ->
                    kq.close(false)

                    try {
                        progressDialog!!.show()
                        api_manager._post_with_secreteonly("LOGIN", "api/user/on-board" , map, sessionManager)
                    } catch (e: Exception) {
                        ErrorLogger2.logException(e, StringBuilder("Exception Caught while calling api "), TAG)
                    }

                }
                kq.setNegativeText(getString(R.string.no))
                // "No" only closes the dialog, so the user can edit the number and try again.
                kq.negativeListener = ConfirmDialogListener { kq -> kq.close(false) }
                kq.show()

            } catch (e: Exception) {
            }
        }
    }

        /**
         * Runs after a successful LOGIN response. It repeats validation and the same phone
         * normalization, then posts an OTP request for the full international number. Failing
         * validation here, for example during the five-minute wait, stops the flow with only a
         * toast.
         */
        private fun makeOTP() {
        if (newValidation()) {
            try {
                if (sessionManager!!.appConfig.data.accept_mobile_number_without_zero) {
                    phone_numer = trimLeadingZeros(edt_phone_login!!.text.toString())
                } else {
                    phone_numer = edt_phone_login!!.text.toString()
                    if (phone_numer.length == 10 && phone_numer[0] == '0') {
                        phone_numer = phone_numer.substring(1)
                        edt_phone_login!!.setText(phone_numer)
                    }
                }
            } catch (e: Exception) {
                phone_numer = edt_phone_login!!.text.toString()
            }
            val map = HashMap<String, String>()
            // The fixed "type" and "for" values tell the OTP endpoint which kind of code to send;
            // the response arrives as api name "OTP".
            map["type"] = "3"
            map["for"] = "PHONE"
            map["user_name"] = "" + country_code!!.selectedCountryCodeWithPlus + phone_numer
            try {
                progressDialog!!.show()
                api_manager._post_with_secreteonly("OTP", "api/user/otp", map, sessionManager)
            } catch (e: Exception) {
                ErrorLogger2.logException(e, StringBuilder("Exception caught while calling API "), TAG)
            }
        }
    }

    /**
     * Limits the picker to the countries in the app config and selects the session's saved
     * country. It then finds the matching config index for countryIso and applies that country's
     * phone-field settings. A listener keeps the index and the field settings in step when the
     * user picks another country.
     */
    private fun setCountrieCode() {
        val countryList = StringBuilder()
        val countryArray: Array<String?> = arrayOfNulls(sessionManager.appConfig.data.countries.size)
        var postion = 0
        val alreadySet = sessionManager!!.countryCode
        for (i in 0 until sessionManager.appConfig.data.countries.size) {
            val countryCode = sessionManager.appConfig.data.countries[i].country_code
            // Produces a comma-separated list with a trailing comma, e.g. codes JO and SA give
            // "JO,SA,".
            countryList.append(countryCode).append(",")
            countryArray[i] = countryCode
        }
        val typeface: Typeface? = ResourcesCompat.getFont(
            this,
            R.font.amman_font_bold
        )
        country_code!!.setTypeFace(typeface)
        country_code!!.resetToDefaultCountry()
        country_code!!.setCustomMasterCountries(countryList.toString())
        country_code!!.setCountryForNameCode(alreadySet)
        // Matches the picker's name code against each configured country, ignoring case, to
        // recover the config index.
        country_code!!.setOnCountryChangeListener(CountryCodePicker.OnCountryChangeListener {
            for (i in countryArray.indices) {
                if (country_code!!.selectedCountryNameCode.equals("" + sessionManager.appConfig.data.countries[i].country_code, ignoreCase =  true)
                ) {
                    setCountryCodeWithValidation(i)
                    Selected_country_postion = i
                }
            }
        })
        // If countryIso matches no configured country, Selected_country_postion keeps its previous
        // value and the field settings are not applied.
        while (postion < sessionManager.appConfig.data.countries.size) {
            if (countryIso.equals(
                    sessionManager.appConfig.data.countries[postion].country_code,
                    ignoreCase = true
                )
            ) {
                setCountryCodeWithValidation(postion)
                Selected_country_postion = postion
            }
            postion++
        }
    }

    /**
     * position must be a valid index into the countries list. The size check only guards an empty
     * list. Each call clears the phone field and reapplies the phone or email layout.
     */
    private fun setCountryCodeWithValidation(position: Int) {
        if (sessionManager.appConfig.data.countries.size > 0) {
            // The country's maximum length is parsed, but the limit stays fixed at 10 digits
            Integer.parseInt("" + sessionManager.appConfig.data.countries[position].maxNumPhone)
            MAX_PHONE_LENGTH = 10
            // Replacing the filters drops any earlier ones, so AppUtils.filter is passed again
            // together with the length limit.
            edt_phone_login!!.filters = arrayOf<InputFilter>(AppUtils.filter, InputFilter.LengthFilter(MAX_PHONE_LENGTH))
            edt_phone_login!!.setText("")
            setLoginMethodViaConfig()
        }
    }
    /**
     * Besides the click handlers, OTP-only login (login.isOtp) hides the password field, its label
     * and forgot-password, and shows the OTP button; password login does the reverse.
     */
    private fun setListeners() {
        if (sessionManager!!.appConfig.data.login.isOtp()) {
            llPassword.visibility = View.GONE
            tvPassword.visibility = View.GONE
            btnLoginWithOtp.visibility = View.VISIBLE
            forgot_password.visibility = View.GONE
        } else {
            llPassword.visibility = View.VISIBLE
            tvPassword.visibility = View.VISIBLE
            btnLoginWithOtp.visibility = View.GONE
            forgot_password.visibility = View.VISIBLE
        }


        llBack!!.setOnClickListener { finishActivity(it) }
        country_code!!.setOnCountryChangeListener(CountryCodePicker.OnCountryChangeListener { sendCountryIso() })
        // Looks up the same view as the bound btnLoginWithOtp.
        findViewById<View>(R.id.btnLoginWithOtp)!!.setOnClickListener { loginClicked(it) }
        btnLoginDemo!!.setOnClickListener { demoLoginClicked(it) }
        login_btn!!.setOnClickListener { loginButtonClicked(it) }
        signup_btn!!.setOnClickListener { signupClicked(it) }
        forgot_password!!.setOnClickListener { forgotPasswordClicked(it) }
    }
    /**
     * Opens the home screen with the same flags as checkNextScreenAfterLogin, but neither marks
     * the session logged in nor finishes this activity.
     */
    private fun switchToNextScreen() {
        val intent = Intent(this, MultiHomeScreenActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        startActivity(intent)
    }


    /**
     * Returns false and shows a toast when the phone field is empty or shorter than 9 characters
     * in phone mode, or when an OTP was requested under five minutes ago. Email mode skips the
     * length checks. An exception during the field checks also returns false, with a generic error
     * toast.
     */
    fun newValidation(): Boolean {
        try {
            if (edt_phone_login.text.toString() == "" && sessionManager!!.appConfig.data.login.isPhone()) {
                Toast.makeText(this, "" + resources.getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show()
                return false
            }
            else if (edt_phone_login!!.text.toString().length < 9 && sessionManager!!.appConfig.data.login.isPhone()) {
                Toast.makeText(this, "" + resources.getString(R.string.wrong_mobile), Toast.LENGTH_SHORT).show()
                return false
            }

        } catch (e: Exception) {
            Toast.makeText(this, "" + resources.getString(R.string.unkown_error_string), Toast.LENGTH_SHORT).show()
            return false
        }

        // lastAccessOTP is stored as a date string. Once at least five minutes have passed it is
        // cleared, so later calls skip this check.
        if (!this.sessionManager.lastAccessOTP.isEmpty()) {
            val date = MenaMeUtill.getDateFromString(sessionManager!!.lastAccessOTP)
            val currentDate = Calendar.getInstance().time
            val diff = currentDate.time - date.time
            // TimeUnit.convert truncates, so 4 minutes 59 seconds counts as 4. The toast then
            // reports 5 - 4 = 1 minute left.
            val minuteDiff = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS)
            if (minuteDiff < 5) {
                Toast.makeText(
                    this,
                    String.format(
                        Locale.ENGLISH, getString
                            (R.string.please_wait_and_try_again_after_5_minutes), 5L - minuteDiff
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            } else {
                this.sessionManager!!.lastAccessOTP = ""
            }
        }
        return true
    }

    /**
     * Only process 0 is handled. It shows the dialog if it has not been added, otherwise dismisses
     * it if visible, so the same signal toggles the dialog.
     */
    override fun onAPIRunningState(
        process: Int,
        apiName: String
    ) {
        if (process == 0) {
            if (!progressDialog!!.isAdded) {
                progressDialog!!.show()
            } else {
                if (progressDialog!!.isVisible) {
                    progressDialog!!.dismiss()
                }
            }
        }
    }
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            try {
                val `object` = JSONObject(data!!.getStringExtra("MESSAGE"))
                if (`object`.getString("result") == "1") {

                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
    /**
     * ButterKnife must bind before anything touches the annotated views. sessionManager must exist
     * before initialization, which reads its config. activity is published so that other code can
     * reach this instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        setContentView(R.layout.activity_new_login_fragment)
        ButterKnife.bind(this)
        apiManagerNew= ApiManagerNew(this, this)

        sessionManager= SessionManager(this)

        findViewById<View>(R.id.customerSupport)!!.setOnClickListener(object:android.view.View.OnClickListener{
            override fun onClick(p0: View?) {
                val theIntent=Intent(this@NewLoginActivity, SupportActivity::class.java)
                startActivity(theIntent)
            }
        })

        try{
            initialization()
        }catch (e:Exception){
        }
        // Set after initialization, so the support icon still works even if initialization threw
        // part way.
        callSupport.setOnClickListener(object:android.view.View.OnClickListener{
            override fun onClick(p0: View?) {
                val theIntent=Intent(this@NewLoginActivity, SupportActivity::class.java)
                startActivity(theIntent)
            }
        })
    }
    //region onFetchComplete()
    override fun onFetchComplete(
        response: Any?,
        api_name: String
    ) {


        // Dismisses the progress dialog first and then routes by api name: LOGIN starts the OTP
        // request, DEMO_LOGIN stores the token and fetches details, USER_DETAILS builds the
        // session and moves on, and OTP opens the verification screen. An unknown name maps to -1
        // and does nothing. Parsing errors are logged by the outer catch.
        progressDialog.dismiss()
        try {
            // e.g. "DEMO_LOGIN" gives 1, "USER_DETAILS" gives 2, and any other name gives -1.
            val api_code = if (api_name == "OTP") 3 else if (api_name == "LOGIN") 0 else if (api_name == "DEMO_LOGIN") 1 else if (api_name == "USER_DETAILS") 2 else -1
            if (api_code == 0) {
                makeOTP()
            } else if (api_code == 1) {
                getUserDetailFromToken("" + response, "demo_login")
            } else if (api_code == 2) {
                val modelUserDetails: ModelUserDetails =
                    SingletonGson.getInstance().fromJson("" + response, ModelUserDetails::class.java)
                try {
                    // A missing country_areas list throws, which is swallowed here, so the session
                    // is still created without area names.
                    for (i in modelUserDetails.data.country_areas.indices) {
                        arrayList1.add(modelUserDetails.data.country_areas[i].name)
                    }
                    sessionManager!!.setDetails(arrayList1)
                } catch (ex: Exception) {
                }
                // The session is created before signup_status is read, so both the home and the
                // document routes find a stored user.
                sessionManager!!.createLoginSession(
                    "" + modelUserDetails.data.id,
                    modelUserDetails.data.first_name,
                    modelUserDetails.data.last_name,
                    modelUserDetails.data.email,
                    modelUserDetails.data.password,
                    modelUserDetails.data.userPhone,
                    "" + modelUserDetails.data.phone_code,
                    "" + modelUserDetails.data.userProfileImage,
                    "" + modelUserDetails.data.user_gender,
                    "" + modelUserDetails.data.smoker_type,
                    "" + modelUserDetails.data.allow_other_smoker,
                    "" + modelUserDetails.data.userSignupType,
                    "", modelUserDetails.data.isoCode, modelUserDetails.data.isMultiple_rides,
                    modelUserDetails.data.points, "" + modelUserDetails.data.notify_area_id
                )
                try {
                    // country_id arrives as a string; if it is not numeric, the country id is
                    // simply not stored.
                    sessionManager!!.setcountryid(Integer.parseInt(modelUserDetails.data.country_id))
                } catch (e9: Exception) {
                }
                checkNextScreenAfterLogin(modelUserDetails.data.signup_status.toString())

            } else if (api_code == 3) {
                if (phoneNumber != "") {
                    val modelOTPVerifier: ModelOTPVerifier =
                        SingletonGson.getInstance().fromJson("" + response, ModelOTPVerifier::class.java)
                    if (modelOTPVerifier.result!!.equals("1", ignoreCase = true)) {
                        startActivity(
                            Intent(this, UpdatePassowrdActivity::class.java)
                                .putExtra("VERIFIER_MODE", "PHONE")
                                .putExtra("PHONE", phoneNumber)
                        )
                    }
                    return
                }

                try {
                    val modelOTPVerifier: ModelOTPVerifier =
                        SingletonGson.getInstance().fromJson("" + response, ModelOTPVerifier::class.java)
                        // Passes the OTP from the response, together with the same
                        // code-plus-number string sent in makeOTP, to VerifyOtpForLogin.
                        startActivity(
                            Intent(this, VerifyOtpForLogin::class.java)
                                .putExtra("otp",modelOTPVerifier.data.otp)
                                .putExtra("Phone",country_code!!.selectedCountryCodeWithPlus + phone_numer
                                )
                        )
                } catch (e: Exception) {
                    DrarovelLog.logE(
                        TAG,
                        "Exception caught while parsing " + e.message
                    )
                }

            }
                } catch (e: Exception) {
            ErrorLogger2.logException(e, StringBuilder("Exception caught while parsing "), TAG)
        }
    }

    //region onFetchResultZero()
    override fun onFetchResultZero(
        msg: String?,
        api_name: String
    ) {
        // Receives responses whose result is zero. For LOGIN, a deactivated-account message is
        // shown as a toast; any other LOGIN message opens sign-up with the normalized phone number
        // prefilled. Other APIs just show the message.
        try {
            Log.d("**APINAME==", "$api_name---$msg")
            progressDialog.dismiss()
            when (api_name) {
                "LOGIN" -> {
                    // msg!! throws on null; the outer catch prints it, after the dialog has
                    // already been dismissed.
                    if (msg!! == "تم إلغاء تنشيط الحساب" || msg == "Account has been deactivated") {
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                 } else {
                        val signupIntent = Intent(this, SignUpScreenActivity::class.java)
                        signupIntent.putExtra("phone", phone_numer)
                        startActivity(signupIntent)
                    }
                }
                else -> {
                    Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 is the storage request from initialization; missing permissions are only
        // logged and login goes on.
        if(requestCode == 1) {
            if (!AppUtils.hasPermissions(this, PERMISSIONS)) {
                DrarovelLog.logI(
                    TAG,
                    "Some Permissions are missing"
                )
            }
        }
    }

    /**
     * Email mode hides the country picker, widens the input row to full width with weight 1,
     * switches to email input and adds a 50-pixel left margin. Phone mode shows the picker and
     * restores numeric input with the length filter. Called again from
     * setCountryCodeWithValidation after every country change.
     */
    fun setLoginMethodViaConfig(){
        if (sessionManager!!.appConfig.data.login.isEmail()) {
            country_code.visibility= View.GONE

            ll_country_code.visibility= View.GONE
            val lparams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            )
            ll_phone_layout.layoutParams=lparams

            edt_phone_login!!.inputType= InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            val layoutParams = edt_phone_login.layoutParams as LinearLayout.LayoutParams
            // setMargins takes pixels, so the margin is not scaled by screen density.
            layoutParams.setMargins(50, 0, 0, 0)
            edt_phone_login.layoutParams = layoutParams

        }else{
            ll_country_code.visibility= View.VISIBLE
            country_code.visibility= View.VISIBLE
            edt_phone_login!!.inputType=InputType.TYPE_CLASS_NUMBER
            edt_phone_login!!.filters = arrayOf<InputFilter>(AppUtils.filter, InputFilter.LengthFilter(MAX_PHONE_LENGTH))

        }

    }

    /**
     * Replaces the field text without normalization or validation.
     */
    fun setPhoneNumber(phoneNumber: String) {
        edt_phone_login.setText(phoneNumber)
    }

    /**
     * Works the opposite way to newValidation: it returns true when a check fails and false when
     * all pass. The phone must be exactly 9 or 10 characters in phone mode, the email must be
     * non-empty in email mode, and the password is always required.
     */
    fun validation(): Boolean {
        if (edt_phone_login.text.toString() == "" && sessionManager!!.appConfig.data.login.isPhone()) {
            Toast.makeText(this, "" + resources.getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show()
            return true
        } else if (edt_phone_login.text.toString().length != 10 && edt_phone_login.getText()
                .toString().length != 9 &&
            sessionManager!!.appConfig.data.login.isPhone()
        ) {
            Toast.makeText(this, "" + resources.getString(R.string.wrong_mobile), Toast.LENGTH_SHORT).show()
            return true
        } else if (edt_email_login.text.toString() == "" && sessionManager!!.appConfig.data.login.isEmail()) {
            Toast.makeText(this, "" + resources.getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show()
            return true
        } else if (edt_pass_login.text.toString() == "") {
            Toast.makeText(this, "" + resources.getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }
    companion object {
        /**
         * Set to this instance in onCreate and exposed to Java callers as a static field.
         */
        @JvmField
        var activity: Activity? = null
        private const val RESOLVE_HINT = 1011

        /**
         * Logs only a fixed message; details of the exception passed in are not recorded.
         */
        @JvmStatic
        fun logPhoneFailure(it: Exception) {
            logPhoneFailureMessage(it)
        }

        private fun logPhoneFailureMessage(it: Exception) {
            Log.i("Failure occurred", "Failure getting phone number")

        }

        // Strips leading zeros; a string made only of zeros becomes empty
        @JvmStatic
        fun trimLeadingZeros(s: String): String {
            // Returns the suffix from the first non-zero character, e.g. "00795" gives "795", and
            // "795" comes back unchanged.
            for (i in 0 until s.length) {
                if (s[i] != '0') {
                    return s.substring(i)
                }
            }
            return ""
        }

    }


}
