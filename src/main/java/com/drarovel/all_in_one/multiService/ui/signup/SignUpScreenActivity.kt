/*
 * Runs the user sign-up screen: it collects name, email, password, phone, an optional profile
 * photo, gender and smoker choices, a referral code and a notification area, then registers the
 * account with the backend. A register tap checks the fields locally, asks the user to confirm the
 * number (only once a location is known), then runs validate-data. A positive answer leads into
 * singupParams, which takes one of three paths: Firebase OTP straight to the OTP screen, a server
 * OTP request answered under the OTP tag, or direct registration. Every network reply comes back
 * through onFetchComplete keyed by tag string, and the request map data, images, CODE and
 * modelOTPVerifier carry state between these steps. A successful REGISTER reply triggers
 * USER_DETAILS, which stores the login session and moves on to the document or home screen.
 */
package com.drarovel.all_in_one.multiService.ui.signup

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView

import butterknife.BindView
import butterknife.ButterKnife

import com.drarovel.all_in_one.R
import com.drarovel.all_in_one.common.Log
import com.drarovel.all_in_one.common.ModelValidationApi
import com.drarovel.all_in_one.multiService.MenaMeUtill
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration
import com.drarovel.all_in_one.multiService.model.ModelAreas
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin
import com.drarovel.all_in_one.multiService.model.ModelUserDetails
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity
import com.drarovel.all_in_one.multiService.ui.otpScreen.OtpScreenActivity
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew
import com.drarovel.all_in_one.multiService.utils.AppUtils
import com.drarovel.all_in_one.multiService.utils.DrarovelLog
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode
import com.drarovel.all_in_one.multiService.utils.SamLocationRequestService
import com.drarovel.all_in_one.multiService.utils.SessionManager
import com.drarovel.all_in_one.multiService.utils.SingletonGson
import com.drarovel.all_in_one.taxiNewDesigns.SupportActivity
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.hbb20.CountryCodePicker

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.ThreadMode

import unnamed.ConfirmDialog
import unnamed.ConfirmDialogListener
import unnamed.CountryCounter
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker
import unnamed.LoadingDialog
import com.google.android.gms.location.FusedLocationProviderClient
import com.ixromex.ats_sdk.ATS
import com.nguyenhoanglam.imagepicker.model.Image
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import unnamed.ErrorLogger2
import unnamed.ParamBuilderHelpers
import unnamed.TextSetter
class SignUpScreenActivity : BaseActivity(), ApiManagerNew.APIFETCHER {

    /**
     * Log tag; most of the log calls below pass literal tags instead.
     */
    private val TAG = "SignUpScreenActivity"
    /**
     * Shown and dismissed by onAPIRunningState around every ApiManagerNew request made from this
     * screen.
     */
    lateinit var loading_dialouge: LoadingDialog
    @BindView(R.id.llRegister)
    lateinit var llRegister: Button
    @BindView(R.id.back)
    lateinit var back: RelativeLayout
    @BindView(R.id.llLogin)
    lateinit var llLogin: LinearLayout

    lateinit var apimanager: ApiManagerNew
    @BindView(R.id.your_first_name_edit)
    lateinit var your_first_name_edit: EditText
    @BindView(R.id.your_last_name_edit)
    lateinit var your_last_name_edit: EditText
    @BindView(R.id.edt_pass_signup)
    lateinit var edt_pass_signup: EditText
    @BindView(R.id.edt_enter_phone)
    lateinit var edt_enter_phone: EditText
    @BindView(R.id.email_edttt)
    lateinit var email_edttt: EditText
    @BindView(R.id.checkBox)
    lateinit var checkBox: CheckBox
    @BindView(R.id.passwordshow)
    lateinit var passwordshow: ImageView
    @BindView(R.id.passwordhide)
    lateinit var passwordhide: ImageView
    @BindView(R.id.tvText)
    lateinit var tvText: TextView
    @BindView(R.id.driver_image)
    lateinit var driver_image: CardView
    @BindView(R.id.ivDriverImage)
    lateinit var ivDriverImage: ImageView
    @BindView(R.id.radioGroup)
    lateinit var radioGroup: RadioGroup
    @BindView(R.id.smokerRadioGroup)
    lateinit var smokerRadioGroup: RadioGroup
    @BindView(R.id.radio1)
    lateinit var radio1: RadioButton
    @BindView(R.id.ll_referral_code)
    lateinit var ll_referral_code: LinearLayout
    @BindView(R.id.tv_heading_referral)
    lateinit var tv_heading_referral: TextView
    @BindView(R.id.edt_referral_code)
    lateinit var edt_referral_code: EditText
    @BindView(R.id.email_layout)
    lateinit var email_layout: LinearLayout
    @BindView(R.id.refer_layout)
    lateinit var refer_layout: LinearLayout
    @BindView(R.id.llShowGenderLayout)
    lateinit var llShowGenderLayout: LinearLayout
    @BindView(R.id.llShowSmokerLayout)
    lateinit var llShowSmokerLayout: LinearLayout
    /**
     * Passed to the OTP screen on the Firebase path; nothing shown here assigns it, so it stays
     * null unless set elsewhere.
     */
    private var verificationId:String?=null
    /**
     * MediaStore URI created in cameraTask that the camera app writes into; the CAMERS_PICKER
     * result reads the photo back from it.
     */
    private var imageUri: Uri? = null
    private var values: ContentValues? = null
    private val RC_CAMERA_PERM = 123
    private val KEY_REGISTER = 110
    private val KEY_EMAIL = 111
    /**
     * Request code for the camera capture started in cameraTask and matched in onActivityResult.
     */
    private val CAMERS_PICKER = 122
    /**
     * Set by openOtpSubmitScreen: 1 when the phone number is verified, 2 when the email is
     * verified. Sent to the OTP screen as VERIFIER_MODDE.
     */
    var VERIFIER_MODE=0
    /**
     * Session country code, read before setCountryCodes so that the initial country can be picked
     * from it.
     */
    lateinit var countryIso:String
    /**
     * Registration request map. It is created fresh, holding only latitude and longitude, on each
     * confirmed register tap, and singupParams fills it in later. It is lateinit, so anything that
     * reads it before a register tap throws.
     */
    lateinit var data: HashMap<String, String>
    /**
     * Phone with dialling prefix, or the email, that the OTP screen verifies.
     */
    var verifiyData = ""
    /**
     * Normalised phone digits, recomputed from the text field on each register tap and again in
     * singupParams and openOtpSubmitScreen.
     */
    var phone_numer = ""
    /**
     * Gender code sent as user_gender: 1 for the first radio child, 2 for the second.
     */
    var radioSelectedValue = 1
    /**
     * Smoker code sent as smoker_type, mapped the same way from smokerRadioGroup child index.
     */
    var radioSmokerSelectedValue = 1
    /**
     * Index into the config country list, used for the phonecode and ISO region in requests. It
     * stays 0 when no country matches the session ISO code.
     */
    var SELECTED_COUNTRY_POSITION = 0
    /**
     * 1 while the terms checkbox is ticked, 0 otherwise; registration is blocked while it is 0.
     */
    var checkBoxTerms = 0
    /**
     * Multipart files for registration and the OTP screen. It is rebuilt in singupParams and holds
     * profile_image only when the photo feature is enabled.
     */
    lateinit var images: HashMap<String, File>
    lateinit var country_code: CountryCodePicker
    var country_id = 0
    private var thumbnail: Bitmap? = null
    var selectedImage: Uri? = null
    var bitmap1: Bitmap? = null
    var imagePath = ""
    /**
     * Path of the compressed profile photo. An empty string means no photo yet, which blocks
     * registration when photos are required.
     */
    var imagePathCompressed = ""
    var appVersionName: String? = null
    /**
     * OTP value taken from the server OTP response and forwarded to the OTP screen as CODE.
     */
    var CODE = ""
    var mobNumber: String? = null
    /**
     * Last parsed OTP response; its isAuto_fill flag is forwarded as AUTOFILL on the non-Firebase
     * path.
     */
    var modelOTPVerifier: ModelOTPVerifier? = null
    lateinit var spinnerArea:Spinner
    lateinit var adapter:ArrayAdapter<ModelAreas.Areas>
    /**
     * Spinner backing list. Index 0 is a placeholder with id 0 once areas load, so the real areas
     * start at index 1.
     */
    var areaList: MutableList<ModelAreas.Areas> = ArrayList()
    /**
     * Same areas as areaList but without the placeholder entry.
     */
    var areaListNotifcation: MutableList<ModelAreas.Areas> = ArrayList()
    /**
     * Spinner selection index into areaList. 0, the placeholder, means no notify area is sent.
     */
    var position=0
    /**
     * Collects country area names from USER_DETAILS before they are handed to
     * sessionmanager.setDetails.
     */
    var arrayList1 = ArrayList<String>()


    /**
     * Main session handle for config, tokens and login; sessionManager below is a second instance
     * of the same class.
     */
    lateinit var sessionmanager: SessionManager
    /**
     * Used only for the phone prefill check in initialization and for the OTP cooldown timestamp
     * in singupParams.
     */
    private lateinit var sessionManager: SessionManager
    /**
     * Set only when OTP comes from Firebase; it stays null otherwise.
     */
    private var mAuth: FirebaseAuth? = null

    private val RESOLVE_HINT = 1011

    /**
     * The phone length bounds are var fields on the companion, so a change made by
     * setCountryCodeWithValidation applies to every instance and to isValidPhoneNumber.
     */
    companion object {

        private const val FIREBASE_OTP_REQUEST_CODE = 1000

        private var MIN_PHONE_LENGTH = 6
        private var MAX_PHONE_LENGTH = 10

        /**
         * Rejects null input and any length outside MIN..MAX inclusive before running
         * Patterns.PHONE. With the bounds 6 and 10, "12345" fails on length and "0791234567" goes
         * on to the pattern check.
         */
        fun isValidPhoneNumber(target: CharSequence?): Boolean {
            return if (target == null || target.length < MIN_PHONE_LENGTH || target.length > MAX_PHONE_LENGTH) false else Patterns.PHONE.matcher(target).matches()
        }

        /**
         * Returns the suffix that starts at the first non-zero character, for example "00712"
         * gives "712". An all-zero or empty input gives "".
         */
        fun trimLeadingZeros(number: String): String {
            for (i in 0 until number.length) {
                if (number[i] != '0') {
                    return number.substring(i)
                }
            }
            return ""
        }

        /**
         * Rotates about the origin with filtering and returns a new bitmap sized to the rotated
         * bounds; the source bitmap is left as it is.
         */
        fun rotateImage(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }
    }

    /**
     * Must run after ButterKnife.bind because it touches bound views. onCreate wraps it in a try
     * that finishes the activity on any exception, so a missing appConfig piece reached through
     * the !! chains closes the screen.
     */
    private fun initialization() {
        sessionManager = SessionManager(this)

        // A "phone" extra prefills the field. Otherwise the phone-hint picker is offered only when
        // registration requires a phone, and any config lookup failure there is ignored.
        with(intent.extras) {
            if (this != null && this.containsKey("phone")) {
                val phone = this.getString("phone")
                setPhoneNumber(phone)
            } else {
                try {
                    if (sessionManager.appConfig!!.data!!.register!!.isPhone) getPhone()
                } catch (
                    e: Exception
                ) {

                }
            }
        }

        // The picker has to be assigned here, before setCountryCodes configures it near the end of
        // this method.
        country_code = findViewById<CountryCodePicker>(R.id.country_code)!!


        // set custom font
        val typeface: Typeface = ResourcesCompat.getFont(this, R.font.amman_font_bold)!!
        country_code.setTypeFace(typeface)
        country_code.resetToDefaultCountry()

        // This activity is both the context and the APIFETCHER callback, so every reply arrives in
        // onFetchComplete, onFetchResultZero and onAPIRunningState.
        apimanager = ApiManagerNew(this, this)
        loading_dialouge = LoadingDialog(this)
        sessionmanager = SessionManager(this)
        loading_dialouge.setMessage("" + resources.getString(R.string.loading))
        try {
            // The photo card is hidden unless the config enables user images; a config failure
            // leaves the layout default.
            driver_image.visibility = if (sessionmanager!!.appConfig!!.data!!.register!!.isUserImage_enable) View.VISIBLE else View.GONE
        } catch (e: java.lang.Exception) {
        }
        radio1.visibility = View.VISIBLE
        // Needed before setCountryCodes, which matches this ISO code against the config countries.
        countryIso=sessionmanager!!.countryCode



        try {
            // The first clickable span runs from len(one)+1 to len(one)+len(two)+1 inside
            // by_continuing_main; with a 10-character first piece and a 6-character second piece
            // it covers indices 11 to 17. The offsets only line up when the full string holds
            // these pieces in that order with one separator character between them.
            val terms = SpannableString(resources.getString(R.string.by_continuing_main))
            terms.setSpan(
                CustomClickableSpan(
                    this.getColor(R.color.main_color),
                    this.getColor(R.color.main_color),
                    this.getColor(R.color.main_color)
                ), resources.getString(R.string.by_continuingmain_one).length + 1,
                resources.getString(R.string.by_continuingmain_one).length + resources.getString(R.string.by_continuingmain_two).length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The second span starts after pieces one, two and three plus two separator characters
            // and runs to the end of the full string, so it is the trailing part that opens
            // AboutActivity.
            terms.setSpan(
                CustomClickableSpan2(
                    this.getColor(R.color.main_color),
                    this.getColor(R.color.main_color),
                    this.getColor(R.color.main_color)
                ),
                resources.getString(R.string.by_continuingmain_one).length + 2 + resources.getString(
                    R.string.by_continuingmain_two
                ).length + resources.getString(R.string.by_continuingmain_three).length,
                resources.getString(R.string.by_continuing_main).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is what makes ClickableSpan.onClick fire on taps in a TextView.
            tvText.movementMethod = LinkMovementMethod.getInstance()
            tvText.text = terms
        } catch (e: Exception) {
            Log.e("Exception", "" + e)
        }

        // Both branches use the same hint; the optional case only adds the suffix text.
        if(sessionmanager!!.appConfig!!.data!!.register!!.isEmail)
              email_edttt.hint=resources.getString(R.string.johndoe_gmail_com)else  email_edttt.hint=resources.getString(R.string.johndoe_gmail_com)+"(Optional)"




        // Shows the referral block only when the config enables referral codes; singupParams and
        // validationapi read the same flag.
        val isRefartalActive = sessionmanager!!.appConfig!!.data!!.general_config!!.isReferral_code_enable

        if (isRefartalActive) {
            ll_referral_code.visibility = View.VISIBLE
        } else
            ll_referral_code.visibility = View.GONE

        val isRefartalActiveMendatory = sessionmanager!!.appConfig!!.data!!.general_config!!.isReferral_code_mandatory_user_signup

        // When referral is mandatory only the heading and hint wording change. No check in this
        // class enforces a non-empty code.
        if (isRefartalActiveMendatory) {
            tv_heading_referral.setText(resources.getString(R.string.multi_enter_referral_code))
            edt_referral_code.hint=resources.getString(R.string.multi_enter_referral_code)
        } else {
            tv_heading_referral.setText(resources.getString(R.string.multi_enter_referral_code_if_any))
            edt_referral_code.hint=resources.getString(R.string.multi_enter_referral_code_if_any)

        }

        // Firebase is initialised and App Check is installed with the Play Integrity provider only
        // when OTP is configured to come from Firebase.
        if (CountryCounter.isOtpFromFirebase(sessionmanager)) {

            mAuth = FirebaseAuth.getInstance()

            FirebaseApp.initializeApp(this)
            FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())

        }

        // setCountryCodes also calls setConfiguration, so the country-dependent setup and the
        // gender and smoker visibility are both done here.
        setCountryCodes()
        getAppVersionCode()
        callListeners()
    }

    /**
     * Posts the fixed iso_code under the COUNTRY_LIST tag; a failure while posting is only
     * printed.
     */
    private fun callCountryListApi() {
        val map = HashMap<String, String>()
        map.put("iso_code", "+91")
        try {
            apimanager._post_with_secreteonly("COUNTRY_LIST", "api/country-list", map, sessionmanager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires every control on the form; called once at the end of initialization.
     */
    private fun callListeners() {
        // The two eye icons swap visibility so only one shows at a time. passwordhide masks the
        // text and passwordshow reveals it.
        passwordhide.setOnClickListener {
            passwordshow.visibility = View.VISIBLE
            passwordhide.visibility = View.GONE
            edt_pass_signup.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        passwordshow.setOnClickListener {
            passwordhide.visibility = View.VISIBLE
            passwordshow.visibility = View.GONE
            edt_pass_signup.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) checkBoxTerms = 1
            else checkBoxTerms = 0
        }

        // Maps the checked child's position to a code (first child 1, second 2). Any other index
        // leaves the previous value.
        smokerRadioGroup!!.setOnCheckedChangeListener { group, checkedId ->
            val checkedRadioButton = smokerRadioGroup!!.findViewById<View>(checkedId)
            val index = smokerRadioGroup!!.indexOfChild(checkedRadioButton)
            when (index) {
                0 -> radioSmokerSelectedValue = 1
                1 -> radioSmokerSelectedValue = 2
            }
        }

        radioGroup!!.setOnCheckedChangeListener { group, checkedId ->
            val checkedRadioButton = radioGroup!!.findViewById<View>(checkedId)
            val index = radioGroup!!.indexOfChild(checkedRadioButton)
            when (index) {
                0 -> radioSelectedValue = 1
                1 -> radioSelectedValue = 2

            }
        }

        // Single-image gallery or camera picker using request code 100, which onActivityResult
        // handles by compressing the first returned image.
        ivDriverImage.setOnClickListener {
            ImagePicker.with(this).setToolbarColor("#212121").setStatusBarColor("#000000").setToolbarTextColor("#FFFFFF")
                .setToolbarIconColor("#FFFFFF").setProgressBarColor("#4CAF50").setBackgroundColor("#212121")
                .setCameraOnly(false).setMultipleMode(false).setFolderMode(false).setShowCamera(true)
                .setFolderTitle(resources.getString(R.string.albums)).setImageTitle(resources.getString(R.string.albums))
                .setDoneTitle(resources.getString(R.string.done)).setLimitMessage("You have reached selection limit")
                .setMaxSize(1).setKeepScreenOn(true).setRequestCode(100).start()
        }


        back.setOnClickListener {
            finilalizeActivity()

        }


        // Checks run in order and only the first failing one shows a toast. Only when all pass is
        // a location read and the number confirmation dialog shown.
        llRegister.setOnClickListener({
            try {
                // With accept_mobile_number_without_zero every leading zero is trimmed. Otherwise
                // only a 10-character number that starts with one zero loses it, for example
                // "0791234567" becomes "791234567", and the field is rewritten so the length check
                // below sees 9 digits.
                if (sessionmanager.appConfig!!.data!!.accept_mobile_number_without_zero) {
                    phone_numer = trimLeadingZeros(edt_enter_phone.text.toString())
                } else {
                    phone_numer = edt_enter_phone.text.toString()
                    if (phone_numer.length == 10 && phone_numer.get(0) == '0') {
                        phone_numer = phone_numer.substring(1)
                        edt_enter_phone.setText(phone_numer)
                    }
                }
            } catch (e: Exception) {
                phone_numer = edt_enter_phone.text.toString()
            }

            // When photos are required, a missing compressed photo path stops registration first.
            if (sessionmanager.appConfig!!.data!!.register!!.isUserImage_enable && (imagePathCompressed == ""))
                Toast.makeText(this, R.string.please_upload_gogd_quality_2, Toast.LENGTH_SHORT).show()
            else if (TextSetter.isTextEqual(your_first_name_edit, "")) {
                Toast.makeText(this, R.string.first_name_signup, Toast.LENGTH_SHORT).show()
            } else if (!email_edttt.text.toString().trim({ it <= ' ' }).matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+.[a-z]+.[a-z]+".toRegex())
                        && sessionmanager!!.appConfig!!.data!!.register!!.isEmail) {
                Toast.makeText(this, R.string.correct_email, Toast.LENGTH_SHORT).show()

            } else if (email_edttt.text.toString().isEmpty()
                       && sessionmanager.appConfig!!.data!!.register!!.isEmail) {
                Toast.makeText(this, R.string.empty_email, Toast.LENGTH_SHORT).show()

            } else if (edt_enter_phone.text.toString().isEmpty()
                       && sessionmanager!!.appConfig!!.data!!.register!!.isPhone
                       && sessionmanager!!.appConfig!!.data!!.register!!.isPhone) {
                Toast.makeText(this, R.string.empty_phone, Toast.LENGTH_SHORT).show()

            } else if (edt_enter_phone.text.toString().length < 9
                       && sessionmanager!!.appConfig!!.data!!.register!!.isPhone
            ) {

                Toast.makeText(this, "" + getResources().getString(R.string.wrong_mobile), Toast.LENGTH_SHORT).show()

            } else if (checkBoxTerms == 0)
                Toast.makeText(this, resources.getString(R.string.please_accept_terms_conditions2), Toast.LENGTH_SHORT).show()

            else {
                // A new map on every confirmed attempt, so values from an earlier try do not carry
                // over into this request.
                data = HashMap()

                val location = mCurrentLocation
                // Registration cannot proceed until onMessageEvent has delivered a location;
                // otherwise the user is told to enable location.
                if (location != null) {
                    data!!.put("latitude", location.latitude.toString())
                    data!!.put("longitude", location.longitude.toString())
                    val confDialog = ConfirmDialog(this)
                    confDialog.setTitleText(getString(R.string.confirmed_new))
                    // The confirmation shows the normalised number with a leading "0" put back in
                    // front.
                    confDialog.setMessageText(String.format(getString(R.string.does_your_number_s_is_correct), "0$phone_numer"))
                    val yesText = getString(R.string.yes)
                    confDialog.positiveText = yesText
                    val positiveButton = confDialog.positiveButton
                    if (positiveButton != null && yesText != null) {
                        positiveButton.text = yesText
                    }
                    // Yes closes the dialog and starts server validation; No only closes it.
                    confDialog.positiveListener = object : ConfirmDialogListener {
                        override fun onClick(d: ConfirmDialog) {
                            d.closeDialog(false)
                            validationapi()

                        }
                    }
                    confDialog.setNegativeText(getString(R.string.no))
                    confDialog.negativeListener = object : ConfirmDialogListener {
                        override fun onClick(d: ConfirmDialog) {
                            d.closeDialog(false)

                        }
                    }
                    confDialog.show()
                } else {
                    Toast.makeText(this, getString(R.string.enable_app_location), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Email OTP is checked first and wins when both flags are set. Each branch posts to
     * api/user/otp under the OTP tag, whose reply opens the OTP screen.
     */
    private fun checkOtpApiEmailOrPhone() {

        if (sessionmanager!!.appConfig!!.data!!.register!!.isUser_email_otp) {



            if (email_edttt.text.toString().isEmpty())
                Toast.makeText(this, R.string.enter_email, Toast.LENGTH_SHORT).show()
            else {

                val map = HashMap<String, String>()
                map.put("type", "1")
                map.put("for", "EMAIL")
                map.put("user_name", email_edttt.text.toString())

                try {
                    apimanager._post_with_secreteonly("OTP", "api/user/otp", map, sessionmanager)
                } catch (e: Exception) {
                    ErrorLogger2.logException(e, StringBuilder("Exception caught while calling API "), "SignUpScreenActivity")
                }

            }

        } else if (sessionmanager.appConfig!!.data!!.register!!.isUser_phone_otp) {

            // The phone branch checks the raw field length (at least 9). user_name is built from
            // the selected country's phonecode followed by phone_numer.
            if (edt_enter_phone.text.length < 9)
                Toast.makeText(this, R.string.valid_phone, Toast.LENGTH_SHORT).show()
            else {
                val map = HashMap<String, String>()
                map.put("type", "1")
                map.put("for", "PHONE")

                val builder = StringBuilder()
                    .append((sessionmanager.appConfig!!.data!!.countries[SELECTED_COUNTRY_POSITION] as ModelAppConfiguration.DataBean.CountriesBean).phonecode)
                    .append("")
                ParamBuilderHelpers.appendAndPut(phone_numer, "user_name", builder, map)
                try {
                    apimanager._post_with_secreteonly("OTP", "api/user/otp", map, sessionmanager)
                } catch (e: Exception) {
                    ErrorLogger2.logException(e, StringBuilder("Exception caught while calling API "), "SignUpScreenActivity")
                }

            }

        }

    }

    /**
     * Hides the soft keyboard from the focused view, if any, before finishing, so the keyboard
     * does not stay up on the next screen.
     */
    private fun finilalizeActivity() {
        val view1 = currentFocus
        view1?.let { v ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        try {
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the installed version name. On failure appVersionName stays null.
     */
    private fun getAppVersionCode() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            appVersionName = packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * GET request tagged GET_AREAS; the reply refills the area spinner in onFetchComplete.
     */
    private fun getAreas() {
        var map=HashMap<String,String>()
        try {
            apimanager._get( "GET_AREAS", "api/areas", sessionmanager)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Works out what is being verified and starts OtpScreenActivity, passing the request map, the
     * image map and the OTP data. The extra keys, including VERIFIER_MODDE as spelled, have to
     * match what that screen reads.
     */
    private fun openOtpSubmitScreen() {




        // Phone verification uses the picker's "+code" plus the trimmed digits, for example "+44"
        // and "7911123456" give "+447911123456". Otherwise the email text is verified with mode 2.
        if (sessionmanager.appConfig!!.data!!.register!!.isUser_phone_otp) {
            VERIFIER_MODE = 1
            try {
                // Unlike the register tap, this path drops no single zero from 10-character
                // numbers; it only trims zeros when the config says so.
                if (sessionmanager.appConfig!!.data!!.accept_mobile_number_without_zero) {
                    phone_numer = trimLeadingZeros(edt_enter_phone.text.toString())
                } else {
                    phone_numer = edt_enter_phone.text.toString()
                }
            } catch (e: Exception) {
                phone_numer = edt_enter_phone.text.toString()
            }
            verifiyData = country_code.selectedCountryCodeWithPlus + phone_numer
        } else {
            verifiyData = email_edttt.text.toString()
            VERIFIER_MODE = 2
        }
        // The Firebase path always sends AUTOFILL false plus verificationId. Its two branches
        // differ only in extra order.
        if (CountryCounter.isOtpFromFirebase(sessionmanager)) {
            if (sessionmanager.appConfig!!.data!!.register!!.isUserImage_enable) {

                startActivity(Intent(this, OtpScreenActivity::class.java).putExtra("REGISTER_REQUEST", data)
                    .putExtra("CODE", CODE)
                    .putExtra("VERIFIER_MODDE", VERIFIER_MODE)
                    .putExtra("verificationId", verificationId)
                    .putExtra("VERIFY_DATA", verifiyData)
                    .putExtra("VERIFIER_TYPE", "1")
                    .putExtra("AUTOFILL", false)
                    .putExtra("IMAGE_REQUEST", images))
            } else {

                startActivity(Intent(this, OtpScreenActivity::class.java).putExtra("REGISTER_REQUEST", data)
                    .putExtra("CODE", CODE)
                    .putExtra("AUTOFILL", false)
                    .putExtra("verificationId", verificationId)
                    .putExtra("VERIFIER_MODDE", VERIFIER_MODE)
                    .putExtra("VERIFY_DATA", verifiyData)
                    .putExtra("VERIFIER_TYPE", "1")
                    .putExtra("IMAGE_REQUEST", images))
            }
        } else {

            if (modelOTPVerifier==null&&modelOTPVerifier!!.data!!.isAuto_fill==false) {
                if (sessionmanager.appConfig!!.data!!.register!!.isUserImage_enable) {

                    startActivity(Intent(this, OtpScreenActivity::class.java).putExtra("REGISTER_REQUEST", data)
                        .putExtra("CODE", CODE)
                        .putExtra("AUTOFILL", modelOTPVerifier!!.data!!.isAuto_fill)
                        .putExtra("VERIFIER_MODDE", VERIFIER_MODE)
                        .putExtra("VERIFY_DATA", verifiyData)
                        .putExtra("VERIFIER_TYPE", "1")
                        .putExtra("IMAGE_REQUEST", images))
                } else {

                    startActivity(Intent(this, OtpScreenActivity::class.java).putExtra("REGISTER_REQUEST", data)
                        .putExtra("CODE", CODE)
                        .putExtra("AUTOFILL", modelOTPVerifier!!.data!!.isAuto_fill)
                        .putExtra("VERIFIER_MODDE", VERIFIER_MODE)
                        .putExtra("VERIFY_DATA", verifiyData)
                        .putExtra("VERIFIER_TYPE", "1")
                        .putExtra("IMAGE_REQUEST", images))
                }
            } else {
                if (sessionmanager.appConfig!!.data!!.register!!.isUserImage_enable) {

                    startActivity(Intent(this, OtpScreenActivity::class.java).putExtra("REGISTER_REQUEST", data)
                        .putExtra("VERIFIER_MODDE", VERIFIER_MODE)
                        .putExtra("VERIFY_DATA", verifiyData)
                        .putExtra("CODE", CODE)
                        .putExtra("VERIFIER_TYPE", "1").putExtra("AUTOFILL", modelOTPVerifier!!.data!!.isAuto_fill)
                        .putExtra("IMAGE_REQUEST", images))
                } else {

                    startActivity(Intent(this, OtpScreenActivity::class.java).putExtra("REGISTER_REQUEST", data).putExtra("VERIFIER_MODDE", VERIFIER_MODE)
                        .putExtra("VERIFY_DATA", verifiyData)
                        .putExtra("CODE", CODE)
                        .putExtra("VERIFIER_TYPE", "1").putExtra("AUTOFILL", modelOTPVerifier!!.data!!.isAuto_fill)
                        .putExtra("IMAGE_REQUEST", images))
                }
            }
        }
    }

    var swissNumberProto: Phonenumber.PhoneNumber? = null

    /**
     * Parses the full number against the selected country's ISO region into swissNumberProto. A
     * parse failure is only printed, and the OTP screen opens either way.
     */
    private fun sendVerificationCode(phone: String) {

        var newNumber = TextSetter.concat("", phone)
        // shared parser instance, created on first use
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            swissNumberProto = phoneUtil.parse(newNumber, "" + (sessionmanager.appConfig!!.data!!.countries[SELECTED_COUNTRY_POSITION] as ModelAppConfiguration.DataBean.CountriesBean).country_code)

        } catch (e: NumberParseException) {
            System.err.println("NumberParseException was thrown: " + e.toString())
        }
        openOtpSubmitScreen()
    }

    /**
     * Shows or hides the gender and smoker sections from the register config and stores the
     * selected country's id in the session.
     */
    private fun setConfiguration() {

        val isGender = sessionmanager.appConfig!!.data!!.register!!.isGender


        llShowGenderLayout.visibility = if (isGender) View.VISIBLE else View.GONE

        country_id = (sessionmanager.appConfig!!.data!!.countries[SELECTED_COUNTRY_POSITION] as ModelAppConfiguration.DataBean.CountriesBean).id
        sessionmanager.setcountryid(country_id)

        val issmoker = sessionmanager.appConfig!!.data!!.register!!.isSmoker
        if (issmoker) {
            llShowSmokerLayout.visibility = View.VISIBLE
        } else {
            llShowSmokerLayout.visibility = View.GONE
        }



    }

    /**
     * Looks up the country at the given index and records its id in country_id.
     */
    private fun setCountryCodeWithValidation(position: Int) {

        MAX_PHONE_LENGTH =   Integer.parseInt(""+CountryCounter.getCountryAt(sessionmanager, position).maxNumPhone)
        MAX_PHONE_LENGTH=10

        // The phone field takes AppUtils.filter plus a length cap of MAX_PHONE_LENGTH; the same
        // companion value bounds isValidPhoneNumber.
        edt_enter_phone.filters = arrayOf<InputFilter>(AppUtils.filter, InputFilter.LengthFilter(MAX_PHONE_LENGTH))
        country_id = CountryCounter.getCountryAt(sessionmanager, position).id
        Log.e("@@@@@@", "" +country_id )

    }

    /**
     * Limits the picker to the config countries, given as a comma-joined code list such as
     * "AA,BB,", selects the session country, and installs a change listener. It ends by calling
     * setConfiguration, which reads SELECTED_COUNTRY_POSITION.
     */
    private fun setCountryCodes() {
        val builder = StringBuilder()
        val country_codes = arrayOfNulls<String>(CountryCounter.getCountryCount(sessionmanager))

        val countryCode = sessionmanager!!.countryCode
        for (i in 0 until CountryCounter.getCountryCount(sessionmanager)) {
            val countriesBean = CountryCounter.getCountryAt(sessionmanager, i)
            builder.append(countriesBean.country_code).append(",")
            country_codes[i] = countriesBean.country_code
        }
        country_code.setCustomMasterCountries(builder.toString())
        country_code.setCountryForNameCode(countryCode)
        Log.e("@@@@@", countryIso)

        // The change listener matches the picked name code case-insensitively against every config
        // country without breaking, so if codes repeat, the last match sets the position.
        country_code.setOnCountryChangeListener(object : CountryCodePicker.OnCountryChangeListener {
            override fun onCountrySelected() {
                for (i in country_codes.indices) {
                    if (country_code.selectedCountryNameCode.equals(""+ CountryCounter.getCountryAt(sessionmanager, i).country_code, true)) {
                        setCountryCodeWithValidation(i)
                        SELECTED_COUNTRY_POSITION = i
                    }
                }
            }
        })
        // The initial selection stops at the first config country whose code equals the session
        // ISO code; with no match the position stays 0.
        for (i in 0 until CountryCounter.getCountryCount(sessionmanager)) {
            if (countryIso.equals(CountryCounter.getCountryAt(sessionmanager, i).country_code, true)) {
                Log.e("###", CountryCounter.getCountryAt(sessionmanager, i).toString())
                Log.e("@@@@@", "$countryIso    ${CountryCounter.getCountryAt(sessionmanager, i).country_code}${CountryCounter.getCountryAt(sessionmanager, i).id}")
                setCountryCodeWithValidation(i)
                SELECTED_COUNTRY_POSITION = i
                break
            }
        }
        setConfiguration()
    }

    /**
     * Must be registered as a field initializer, before the activity starts, for
     * registerForActivityResult to be allowed.
     */
    private val phoneNumberHintIntentResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                try {
                    val credential = Identity.getSignInClient(applicationContext).getPhoneNumberFromIntent(
                            result.data)

                    // Removes that fixed prefix text from the hinted number, wherever it appears,
                    // before filling the field; numbers without it pass through unchanged.
                    val phoneNumber = credential.replace("+962", "")
                    edt_enter_phone.setText(phoneNumber)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

    /**
     * Requests the phone-number hint intent and launches it through the launcher above. A failure
     * only logs, and the field stays empty.
     */
    private fun getPhone() {
        val request = GetPhoneNumberHintIntentRequest.builder().build()

        Identity.getSignInClient(this).getPhoneNumberHintIntent(request)
                .addOnSuccessListener { result ->
                    try {
                        // Launch intent to show phone dialog.
                        val intentSender = result.intentSender
                        phoneNumberHintIntentResultLauncher.launch(IntentSenderRequest.Builder(intentSender).build(), null)

                    } catch (e: Exception) {
                        Log.i("Error launching", "error occurred in launching Activity result")
                    }

                }.addOnFailureListener { e ->
                    Log.i("Failure occurred", "Failure getting phone number")
                }

    }

    /**
     * Inserts an empty MediaStore image row to get a writable URI, then starts the camera with
     * EXTRA_OUTPUT so the full-size photo is written there. Without camera permission it asks for
     * it with RC_CAMERA_PERM.
     */
    @AfterPermissionGranted(123)
    @Throws(Exception::class)
    fun cameraTask() {

        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            try {
                values = ContentValues()
                values!!.put(MediaStore.Images.Media.TITLE, "New Picture")
                values!!.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
                imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                startActivityForResult(intent, CAMERS_PICKER)
            } catch (e: Exception) {
            }

        } else {
            EasyPermissions.requestPermissions(
                    this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA)
        }
    }

    /**
     * Content URIs are resolved to a file path through MediaStore; other URIs use their path
     * directly. A picker path parsed by Uri.parse has no scheme, so it takes the second branch.
     * Failures leave the previous photo in place.
     */
    private fun comppressImageFile(picturepath: Uri) {
        try {
            // The picker returns a content URI or a file path.
            imagePathCompressed = ImageCompressMode(this).compressImage(if ("content" == picturepath.scheme) getRealPathFromURI(picturepath) else picturepath.path)
            ivDriverImage.setImageBitmap(AppUtils.handleSamplingAndRotationBitmap(this, imagePathCompressed))
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                // Returns early when no data came back. Only the first image is used, matching
                // setMaxSize(1).
                val images = data?.getParcelableArrayListExtra<Image>("ImagePickerImages") ?: return
                val uri = Uri.parse(images[0].path)
                comppressImageFile(uri)
            }
            // Reads the file path from the DATA column, then doubles the sample size while both
            // halved dimensions stay at least 300. For 1200x900, the first pass gives 600x450 and
            // scale becomes 2; the next gives 300x225 and stops, so the image decodes at 600x450.
            101 -> {
                try {
                    if (sessionmanager.appConfig!!.data!!.register!!.isUserImage_enable){
                        selectedImage = data!!.data
                        imagePath = getPath(selectedImage!!)
                        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

                        val cursor = contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
                        cursor!!.moveToFirst()

                        val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                        val picturePath = cursor.getString(columnIndex)
                        cursor.close()

                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(picturePath, options)
                        var scale = 1
                        while (options.outWidth / scale / 2 >= 300 && options.outHeight / scale / 2 >= 300) {
                            scale *= 2
                        }
                        options.inSampleSize = scale
                        options.inJustDecodeBounds = false
                        bitmap1 = BitmapFactory.decodeFile(picturePath, options)
                        ivDriverImage.setImageBitmap(bitmap1)
                    }
                } catch (e: Exception) {
                }

            }
            // Only RESULT_OK is handled. The picture is read back from imageUri, shown after
            // sampling and rotation, and compressed into imagePathCompressed for upload.
            CAMERS_PICKER -> if (resultCode == RESULT_OK) {
                try {
                    thumbnail = MediaStore.Images.Media.getBitmap(contentResolver, imageUri!!)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                this.imagePath = getRealPathFromURI(imageUri!!)
                var b: Bitmap? = null
                try {
                    b = AppUtils.handleSamplingAndRotationBitmap(this@SignUpScreenActivity, this.imagePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                ivDriverImage.setImageBitmap(b)
                this.imagePathCompressed = ImageCompressMode(this@SignUpScreenActivity).compressImage(this.imagePath)

            }
            // Glide displays the selected image while its real path is compressed for upload. Any
            // failure is ignored.
            124 -> {
                try {
                    val mode = ImageCompressMode(this@SignUpScreenActivity)
                    val uri = data!!.data
                    Glide.with(this).load(uri).into(ivDriverImage)
                    imagePathCompressed = mode.compressImage(getRealPathFromURI(data.data!!))

                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * Returns the DATA column of the first row for the URI through the managed query API.
     */
    fun getPath(uri: Uri): String {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = managedQuery(uri, projection, null, null, null)
        val column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    }

    /**
     * Queries every column, moves to the first row and returns its DATA column. A null cursor
     * throws on the !!.
     */
    fun getRealPathFromURI(uri: Uri): String {
        val cursor = this@SignUpScreenActivity.contentResolver.query(uri, null, null, null, null)
        cursor!!.moveToFirst()
        val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
        return cursor.getString(idx)
    }

    /**
     * A running value of 0 means a request has started, and the dialog is shown if it is not
     * already up. Any other value dismisses it if visible.
     */
    override fun onAPIRunningState(running: Int, whichApi: String) {
        if (running == 0) {

            if (!loading_dialouge.isVisible)
            loading_dialouge.showLoading()
        } else if (loading_dialouge.isVisible)
            loading_dialouge.dismiss()
    }

    /**
     * Fills the request map for registration and then picks the path: Firebase OTP, server OTP
     * (guarded by a five-minute cooldown), or direct registration. It is reached only from a
     * VALIDATION_API result of "1".
     */
    private fun singupParams() {

        images = HashMap()


        // Position 0 is the placeholder area, so notify_area_id is sent only for a real selection.
        if (position!=0)
        data.put("notify_area_id", ""+areaList[position].getID())
        ParamBuilderHelpers.putFieldText(your_first_name_edit, StringBuilder(""), data, "first_name")
        ParamBuilderHelpers.putFieldText(your_last_name_edit, StringBuilder(""), data, "last_name")
        ParamBuilderHelpers.putFieldText(edt_pass_signup, StringBuilder("12345678"), data, "password")

        try {
            // Repeats the register-tap normalisation, since the field could have been edited while
            // validation was in flight.
            if (sessionmanager.appConfig!!.data!!.accept_mobile_number_without_zero) {
                phone_numer = trimLeadingZeros(edt_enter_phone.text.toString())
            } else {
                phone_numer = edt_enter_phone.text.toString()
                if (phone_numer.length == 10 && phone_numer.get(0) == '0') {
                    phone_numer = phone_numer.substring(1)
                    edt_enter_phone.setText(phone_numer)
                }
            }
        } catch (e: Exception) {
            phone_numer = edt_enter_phone.text.toString()
        }

        // Sends the number under "phone" together with the selected config country's phonecode;
        // validationapi uses the picker's "+code" instead.
        ParamBuilderHelpers.appendAndPut(phone_numer, "phone", StringBuilder().append((sessionmanager.appConfig!!.data!!.countries[SELECTED_COUNTRY_POSITION] as ModelAppConfiguration.DataBean.CountriesBean).phonecode), data)

        data.put("player_id",""+AppUtils.getOnesignalToken())
        data.put("firebase_id",""+AppUtils.getFireBaseToken(this))
        data.put("email", email_edttt.text.toString())
        data.put("country_id", country_id.toString())

        data.put("ats_id", "" + ATS.getAtsid())

        if (sessionmanager.appConfig!!.data!!.register!!.isGender) {

            data.put("user_gender", radioSelectedValue.toString())
        }
        if (sessionmanager.appConfig!!.data!!.register!!.isSmoker) {
            data.put("smoker_type", radioSmokerSelectedValue.toString())
            data.put("allow_other_smoker", getPrefrenceSmoker())
        }
        if (sessionmanager!!.appConfig!!.data!!.general_config!!.isReferral_code_enable)
            ParamBuilderHelpers.putFieldText(edt_referral_code, StringBuilder(""), data, "referral_code")


        // ANDROID_ID identifies the device install as unique_no.
        data.put("unique_no", "" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        data.put("package_name", "com.example.rideapp.user")
        data.put("apk_version", "5.23.11")
        data.put("device", "1")
        ParamBuilderHelpers.putValue(StringBuilder(""), Build.VERSION.SDK_INT, data, "operating_system")
        ParamBuilderHelpers.appendAndPut(Build.MANUFACTURER, "manufacture", StringBuilder(""), data)
        ParamBuilderHelpers.appendAndPut(Build.MODEL, "model", StringBuilder(""), data)
        data.put("ats_id", "" + ATS.getAtsid())

        if (sessionmanager!!.appConfig!!.data!!.register!!.isUserImage_enable)
            images.put("profile_image", File(imagePathCompressed))
        // Either OTP flag sends registration through verification first, and the map and images
        // travel to the OTP screen. With neither flag set, registration is posted here directly.
        if (sessionmanager.appConfig!!.data!!.register!!.isUser_phone_otp
                || sessionmanager.appConfig!!.data!!.register!!.isUser_email_otp) {
            if (CountryCounter.isOtpFromFirebase(sessionmanager)) {
                Log.e("**phone",phone_numer)
                sendVerificationCode("" + (sessionmanager.appConfig!!.data!!.countries[SELECTED_COUNTRY_POSITION] as ModelAppConfiguration.DataBean.CountriesBean).phonecode + phone_numer)

            } else {
                // Server OTP is limited to one request per five minutes. If the stored timestamp
                // is 2 minutes old the toast reports 3 and the method returns. Once 5 or more
                // minutes have passed the timestamp is cleared and the request goes ahead.
                if (!sessionManager.lastAccessOTP.isEmpty()) {
                    val formerDate = MenaMeUtill.getDateFromString(sessionManager.lastAccessOTP)
                    val curDate = Calendar.getInstance().time
                    val diff = curDate.time - formerDate!!.time
                    val minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS)
                    if (minutes < 5) {
                        Toast.makeText(this, String.format(Locale.ENGLISH, getString(R.string.please_wait_and_try_again_after_5_minutes), 5 - minutes), Toast.LENGTH_SHORT).show()
                        return
                    } else
                        sessionManager.lastAccessOTP = ""
                }
                checkOtpApiEmailOrPhone()
            }
        } else
            try {
                // With photos enabled registration is sent as a multipart request carrying images;
                // otherwise it is a plain secret-only post.
                if (sessionmanager.appConfig!!.data!!.register!!.isUserImage_enable)
                    apimanager._post_image_with_secreteonly("REGISTER", "api/user/normal-reg", data, images)
                else
                    apimanager._post_with_secreteonly("REGISTER", "api/user/normal-reg", data, sessionmanager)
            } catch (e: java.lang.Exception) {
                DrarovelLog.logE("Exception Caught while calling API " + e.message, "")
            }
    }

    /**
     * Asks the server to check email, phone and referral code before anything is registered. An
     * empty referral_code is sent when referral is disabled, and the reply is handled under
     * VALIDATION_API.
     */
    private fun validationapi() {
        val map = HashMap<String, String>()
        map.put("email", "" + email_edttt.text.toString())
        ParamBuilderHelpers.appendAndPut(phone_numer, "phone", StringBuilder("").append(country_code.selectedCountryCodeWithPlus), map)
        if (sessionmanager.appConfig!!.data!!.general_config!!.isReferral_code_enable) {
            ParamBuilderHelpers.putFieldText(edt_referral_code, StringBuilder(""), map, "referral_code")
        } else {
            map.put("referral_code", "")
        }
        map.put("country_id", country_id.toString())
        try {
            apimanager._post_with_secreteonly("VALIDATION_API", "api/user/validate-data", map, sessionmanager)
        } catch (e: java.lang.Exception) {
            DrarovelLog.logE("Exception Caught while calling API " + e.message, "")
        }
    }

    /**
     * Dispatches each successful reply by its request tag. Parsing failures are caught per tag,
     * and the chain continues GET_AREAS, VALIDATION_API, OTP, REGISTER, USER_DETAILS.
     */
    override fun onFetchComplete(response_body: Any, tag_string_req: String) {
        when (tag_string_req) {
            "GET_AREAS" -> try {
                Log.i("script", response_body.toString())
                val configuration = SingletonGson.getInstance().fromJson("" + response_body.toString(), ModelAreas::class.java) as ModelAreas
                // Clears and refills the same list object the adapter wraps, so
                // notifyDataSetChanged shows the new data. An empty reply leaves both lists empty.
                areaList.clear()
                areaListNotifcation.clear()
                if (configuration.data.isNotEmpty()) {
                    // Placeholder with id 0 at index 0 that stands for no choice, matching the
                    // position check in singupParams.
                    areaList.add(ModelAreas.Areas(0,0,"اختر المدينة",true))
                    areaList.addAll(configuration.data)
                    adapter.notifyDataSetChanged()
                    areaListNotifcation.addAll(configuration.data)
                }
            } catch (e: Exception) {

            }

            "VALIDATION_API" -> try {

                val dummyModel = SingletonGson.getInstance().fromJson("" + response_body.toString(), ModelValidationApi::class.java) as ModelValidationApi
                // "1" continues to registration, "2" marks the email block and "3" the referral
                // block with a red border and the server message. Other results do nothing.
                if (dummyModel!!.result.equals("1"))
                    singupParams()
                else if (dummyModel!!.result.equals("2")) {
                    email_layout.setBackgroundResource(R.drawable.red_border)
                    Toast.makeText(this, "" + dummyModel.message, Toast.LENGTH_SHORT).show()
                } else if (dummyModel!!.result.equals("3")) {
                    refer_layout.setBackgroundResource(R.drawable.red_border)
                    Toast.makeText(this, "" + dummyModel.message, Toast.LENGTH_SHORT).show()
                }


            } catch (e: Exception) {
                try {
                    DrarovelLog.logE("SignUpScreenActivity", "Exception caught while parsing " + e.message)
                } catch (e1: Exception) {
                }
            }

            // sending otp
            "OTP" -> try {
                modelOTPVerifier = SingletonGson.getInstance().fromJson("" + response_body.toString(), ModelOTPVerifier::class.java) as ModelOTPVerifier
                Toast.makeText(this@SignUpScreenActivity, "" + modelOTPVerifier!!.message, Toast.LENGTH_SHORT).show()
                // Keeps the server OTP for the OTP screen, then opens it. Opening depends on
                // modelOTPVerifier being set here first.
                CODE = modelOTPVerifier!!.data!!.otp
                openOtpSubmitScreen()
            } catch (e: Exception) {
                try {
                    DrarovelLog.logE("SignUpScreenActivity", "Exception caught while parsing " + e.message)
                } catch (e1: Exception) {
                }
            }

            // register api
            "REGISTER" -> try {
                val registerResponse = SingletonGson.getInstance().fromJson("" + response_body.toString(), ModelSignupLogin::class.java) as ModelSignupLogin
                // The access token has to be stored before USER_DETAILS, because that request is
                // sent with the session.
                sessionmanager.setAccessToken("" + registerResponse.data!!.access_token)
                val params = HashMap<String, String>()
                try {
                    // Both branches send the same token fields; the Firebase branch also saves the
                    // push flag in the session.
                    if (registerResponse.data!!.push_notification!!.isFire_base) {
                        sessionmanager.setFirebaseNotification(registerResponse.data!!.push_notification!!.isFire_base)
                        params["player_id"] = "" +  AppUtils.getOnesignalToken()
                        params["firebase_id"] = "" + AppUtils.getFireBaseToken(this)
                    } else {
                        params["player_id"] = "" + AppUtils.getOnesignalToken()
                        params["firebase_id"] = "" + AppUtils.getFireBaseToken(this)

                    }
                } catch (e: Exception) {
                }

                try {
                    params["apk_version"] = "5.23.11"

                    params["device"] = "1"
                    params["operating_system"] = "" + Build.VERSION.SDK_INT
                    params["manufacture"] = "" + Build.MANUFACTURER
                    params["model"] = "" + Build.MODEL
                    params["unique_no"] = "" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    params["package_name"] = "com.example.rideapp.user"
                    apimanager._post( "USER_DETAILS", "api/user/details", params, sessionmanager)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }

            "USER_DETAILS" -> try {
               var data=SingletonGson.getInstance().fromJson("" + response_body.toString(), ModelUserDetails::class.java) as ModelUserDetails
                try {
                    // Area names are appended to the field list before they are saved with
                    // setDetails. A failure here does not stop the login.
                    for (i in 0 until data.data.country_areas.size) {
                        arrayList1.add((data.data.country_areas.get(i) as ModelUserDetails.DataBean.CountryAreasBean).name)
                    }
                    sessionmanager.setDetails(arrayList1)
                }catch (e:Exception){}
                // Creates the login session from the returned user; null fields pass through "" +
                // concatenation as text.
                sessionmanager.createLoginSession(""+data.data.id,data.data.first_name, data.data.last_name, data.data.email,
                        data.data.password, data.data.userPhone,""+data.data.phone_code, ""+data.data.userProfileImage, ""+data.data.user_gender,
                        ""+data.data.smoker_type,""+data.data.allow_other_smoker, ""+data.data.userSignupType, ""+"",data.data.isoCode,data.data.isMultiple_rides,data.data.points,""+data.data.notify_area_id )
                // When documents are required the user goes to DocumentActivity without being
                // marked logged in. Otherwise the user is marked logged in and home starts with
                // the back stack cleared.
                if (sessionmanager!!.appConfig!!.data!!.general_config!!.isUser_document)

                    startActivity(Intent(this, DocumentActivity::class.java))
                else {

                    try {
                        sessionmanager.makUserLoggedIn()
                        startActivity(Intent(this, MultiHomeScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        finish()
                    } catch (e: Exception) {
                        Toast.makeText(this, "" + e.message, Toast.LENGTH_SHORT).show()
                    }
                }
                // Runs on both paths after navigation starts, then closes this screen.
                sessionmanager.setcountryid(data.data.country_id.toInt())
                finilalizeActivity()
            } catch (e: Exception) {

            }


        }
    }

    /**
     * Any request whose server result is not successful shows the server message as a toast,
     * whatever its tag.
     */
    override fun onFetchResultZero(result_msg: String, tag_string_req: String) {
        Toast.makeText(this@SignUpScreenActivity, "" + result_msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reads the smoker checkbox by id on each call: "1" when ticked, "0" otherwise.
     */
    fun getPrefrenceSmoker(): String {
        return if ((findViewById<View>(R.id.smoker_ckbx) as CheckBox).isChecked) "1" else "0"
    }

    /**
     * Shows the settings dialog when GPS is off. With GPS on it asks for updates only when both
     * fine and coarse permission are already granted; no permission request is made here.
     */
    private fun startGPSCheck() {
        DrarovelLog.logI("SignUpScreenActivity", "Checking GPS status")
        if (!AppUtils.checkGPSisOnOrNot(this)) {
            showGPSDialog()
        } else {
            DrarovelLog.logI("SignUpScreenActivity", "Now GPS Status = true")
            // Location Request
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                samLocationRequestService.requestLocationUpdate()
            }
        }
    }

    /**
     * Holds the latest non-null location from onMessageEvent; the register tap needs it to be set.
     */
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var mCurrentLocation: Location? = null
    lateinit var samLocationRequestService: SamLocationRequestService

    /**
     * The dialog cannot be dismissed by tapping outside. Cancel closes the screen, since
     * registration cannot go ahead without a location.
     */
    fun showGPSDialog() {
        DrarovelLog.logI("SignUpScreenActivity", "Now GPS Status = false, Now Showing Dialog")
        val mAlertDialog = AlertDialog.Builder(this)
        mAlertDialog.setCancelable(false)
        mAlertDialog.setTitle(R.string.enable_app_location)
        mAlertDialog.setMessage(R.string.in_order_to_use_app_settings)
        mAlertDialog.setPositiveButton(R.string.open_location_settings, DialogInterface.OnClickListener { dialog, which ->
            val `in` = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(`in`)
            dialog.dismiss()
        })
        mAlertDialog.setNegativeButton(R.string.cancel_new, DialogInterface.OnClickListener { dialog, which ->
            finish()
        })
        mAlertDialog.create().show()
    }

    /**
     * Delivered on the main thread for Location events posted on the default EventBus, and only
     * while registered between onStart and onStop. A null event keeps the previous location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(location: Location?) {
        if (location != null) {
            mCurrentLocation = location
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any first grant reruns cameraTask whatever the request code; cameraTask checks the camera
     * permission again itself.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) cameraTask()
        } catch (e: Exception) {

        }
    }

    fun setPhoneNumber(phone: String?) {
        edt_enter_phone.setText(phone)
    }

    /**
     * Order matters: views are bound, the spinner adapter is set up before GET_AREAS can fill
     * areaList, and initialization then runs. The location service is created before startGPSCheck
     * uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sinup_fragment)
        ButterKnife.bind(this)
        spinnerArea = findViewById<Spinner>(R.id.spinnerArea)!!
        // The adapter wraps this exact list object. Later code clears and refills it instead of
        // reassigning, so the spinner stays attached.
        areaList=ArrayList()
        adapter = ArrayAdapter<ModelAreas.Areas>(this,
            android.R.layout.simple_spinner_item, areaList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerArea.adapter=adapter

        spinnerArea.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // Only the index is kept; singupParams reads areaList at that index when it builds the
            // request.
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                this@SignUpScreenActivity.position = position
                areaList[position].getID()
                areaList[position].areaName
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        findViewById<View>(R.id.customerSupport)!!.setOnClickListener { startActivity(Intent(this@SignUpScreenActivity, SupportActivity::class.java)) }
        // Any exception during setup, such as missing config, closes the screen instead of leaving
        // a half-built form.
        try {
            initialization()
        } catch (e: java.lang.Exception) {
            finish()
        }
        samLocationRequestService=SamLocationRequestService(this,true)
        startGPSCheck()
      getAreas()

    }

    /**
     * Terms link that opens TermsAndConditionActivity with from "1". Its colors depend on a
     * pressed flag changed only through setPressed.
     */
    inner class CustomClickableSpan(private var mNormalTextColor: Int, private var mPressedTextColor: Int, private var mPressedBackgroundColor: Int) : ClickableSpan() {
        private  var mIsPressed: Boolean = false

        override  fun onClick(widget: View) {

            this@SignUpScreenActivity.startActivity(Intent(this@SignUpScreenActivity, TermsAndConditionActivity::class.java).putExtra("from", ""+1));

        }

        fun setPressed(isSelected: Boolean) {
            mIsPressed = isSelected
        }

        /**
         * Text and background colors come from the pressed flag; when not pressed a fixed
         * background color is painted. Underline is always turned off. In initialization all three
         * colors are main_color, so the text looks the same pressed or not.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            val mTextColor = if (mIsPressed) mPressedTextColor else mNormalTextColor

            ds.color = mTextColor
            ds.bgColor = if (mIsPressed) mPressedBackgroundColor else -1118482
            ds.isUnderlineText = false
        }
    }

    /*****************************
     * Custom Clickable Span Class
     */
    inner class CustomClickableSpan2 : ClickableSpan {
        private var mIsPressed: Boolean = false
        private var mNormalTextColor: Int = 0
        private var mPressedTextColor: Int = 0
        private var mPressedBackgroundColor: Int = 0

        constructor(normalTextColor: Int, pressedTextColor: Int, pressedBackgroundColor: Int) : super() {
            mNormalTextColor = normalTextColor
            mPressedTextColor = pressedTextColor
            mPressedBackgroundColor = pressedBackgroundColor
        }

        /**
         * Opens AboutActivity with from "2"; this span covers the trailing part of the terms text.
         */
        override fun onClick(widget: View) {
            /*** When user clicks on Spanned Text*/

            this@SignUpScreenActivity.startActivity(Intent(this@SignUpScreenActivity, AboutActivity::class.java).putExtra("from", "2"))

        }

        fun setPressed(isSelected: Boolean) {
            mIsPressed = isSelected
        }

        /**
         * Paints the same way as CustomClickableSpan.updateDrawState: pressed state picks the
         * colors, a fixed background is used otherwise, and there is no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            val mTextColor = if (mIsPressed) mPressedTextColor else mNormalTextColor

            ds.color = mTextColor
            ds.bgColor = if (mIsPressed) mPressedBackgroundColor else -1118482
            ds.isUnderlineText = false
        }
    }




}
