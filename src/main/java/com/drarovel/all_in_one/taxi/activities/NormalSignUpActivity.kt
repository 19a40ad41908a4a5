/*
 * Runs the rider sign-up screen. The app configuration in SessionManager decides which fields are
 * shown and which are required. Tapping register checks the fields in a fixed order, then builds
 * one string map that goes to a security-question screen or is posted as "REGISTER". That response
 * stores an access token and starts a "USER_DETAILS" request. Its response creates the login
 * session and opens the next screen. Camera, gallery and OTP-verifier screens report back through
 * onActivityResult, which fills the photo, phone, email and country state read at register time.
 */
package com.drarovel.all_in_one.taxi.activities

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import butterknife.BindView
import butterknife.ButterKnife

import com.drarovel.all_in_one.R
import com.drarovel.all_in_one.delivery.MainScreenActivity
import com.drarovel.all_in_one.multiService.baseClass.BaseInternetCheckActivity
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin
import com.drarovel.all_in_one.multiService.model.ModelUserDetails
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity
import com.drarovel.all_in_one.multiService.ui.otpScreen.OTPVerifierActivity
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew
import com.drarovel.all_in_one.multiService.utils.AppUtils
import com.drarovel.all_in_one.multiService.utils.DrarovelLog
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode
import com.drarovel.all_in_one.multiService.utils.SessionManager
import com.drarovel.all_in_one.multiService.utils.SingletonGson
import com.drarovel.all_in_one.taxi.activities.securityques.SecurityQuestion
import com.drarovel.all_in_one.taxi.utils.Cpf
import com.drarovel.all_in_one.taxi.utils.Mask
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.io.IOException
import java.util.HashMap

import unnamed.CountryCounter
import unnamed.ErrorLogger2
import unnamed.LoadingDialog
import com.ixromex.ats_sdk.ATS
import androidx.appcompat.app.AlertDialog
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import unnamed.ParamBuilderHelpers
import unnamed.TextSetter
/**
 * Implements ApiManagerNew.APIFETCHER, so every apimanager call made here reports back through
 * onAPIRunningState, onFetchComplete or onFetchResultZero, with the apiType string given at the
 * call ("REGISTER" or "USER_DETAILS").
 */
class NormalSignUpActivity : BaseInternetCheckActivity(), ApiManagerNew.APIFETCHER {

    @BindView(R.id.root)
    lateinit var root: LinearLayout
    @BindView(R.id.your_first_name_edit)
    lateinit var your_first_name_edit: EditText
    @BindView(R.id.your_last_name_edit)
    lateinit var your_last_name_edit: EditText
    @BindView(R.id.email_edttt)
    lateinit var email_edttt: EditText
    @BindView(R.id.phone_txt)
    lateinit var phone_txt: TextView
    @BindView(R.id.edt_enter_phone)
    lateinit var edt_enter_phone: EditText
    @BindView(R.id.edt_pass_signup)
    lateinit var edt_pass_signup: EditText
    @BindView(R.id.edt_conf_pass_signup)
    lateinit var edt_conf_pass_signup: EditText
    @BindView(R.id.edt_referral_code)
    lateinit var edt_referral_code: EditText
    @BindView(R.id.input_referral_code)
    lateinit var inputReferralCode: TextInputLayout
    @BindView(R.id.llPhoneVerifyLayout)
    lateinit var llPhoneVerifyLayout: LinearLayout
    @BindView(R.id.ll_terms_condition)
    lateinit var terms_and_condition_layout: LinearLayout
    @BindView(R.id.terms_and_condition_arrow)
    lateinit var terms_and_condition_arrow: FrameLayout
    @BindView(R.id.terms_and_conition_checkbox)
    lateinit var terms_and_conition_checkbox: CheckBox
    @BindView(R.id.tvSelectPhone)
    lateinit var tvSelectPhone: TextView
    @BindView(R.id.radioGroup)
    lateinit var radioGroup: RadioGroup
    @BindView(R.id.smoker_radio_group)
    lateinit var smokerRadioGroup: RadioGroup
    @BindView(R.id.llShowGenderLayout)
    lateinit var llShowGenderLayout: LinearLayout
    @BindView(R.id.llShowSmokerLayout)
    lateinit var llShowSmokerLayout: LinearLayout
    @BindView(R.id.llRegister)
    lateinit var llRegister: CardView
    @BindView(R.id.terms_and_condition_txt)
    lateinit var terms_and_condition_txt: TextView
    @BindView(R.id.llCpfNumber)
    lateinit var llCpfNumber: LinearLayout
    @BindView(R.id.edtCpFNumber)
    lateinit var edtCpFNumber: EditText
    @BindView(R.id.llEmail)
    lateinit var llEmail: LinearLayout
    @BindView(R.id.frameDriverImage)
    lateinit var frameDriverImage: FrameLayout
    @BindView(R.id.driver_image)
    lateinit var driver_image: ImageView

    /**
     * Shown while an API call runs and dismissed when it ends, driven by onAPIRunningState.
     */
    lateinit var loading_dialouge: LoadingDialog
    lateinit var mContext: Context
    lateinit var sessionmanager: SessionManager
    lateinit var apimanager: ApiManagerNew
    @BindView(R.id.back)
    lateinit var back: LinearLayout
    /**
     * Stays 0 until it is set by the first configured country, by the country picker or by the
     * phone verifier result. It is sent as "country_id" and passed to the terms screen.
     */
    var country_id: Int = 0

    /**
     * -1 means no button has been picked yet. The gender and smoker listeners set 1 or 2, and the
     * value is sent as text, so an untouched group sends "-1".
     */
    var radioSelectedValue = -1
    var radioSmokerSelectedValue = -1
    /**
     * Replaced by the chosen country's maxNumPhone in setCountryCodeWithValidation and used as the
     * length filter on the typed phone field.
     */
    private var MAX_PHONE_LENGTH = 10
    var imagePath = ""
    /**
     * An empty value means no photo has been taken or picked yet. The register handler refuses to
     * send while it is empty and the photo option is on, and otherwise uploads this file as
     * "profile_image".
     */
    var imagePathCompressed = ""
    var appVersionName: String? = null
    private lateinit var values: ContentValues
    /**
     * URI of the MediaStore row created in cameraTask. The camera writes the full photo there, and
     * onActivityResult reads it back from the same URI.
     */
    private var imageUri: Uri? = null
    var selectedImage: Uri? = null
    var bitmap1:Bitmap?=null
    private var cpfMask: TextWatcher? = null



    /**
     * Every config read uses !!, so it throws if SessionManager holds no configuration or the
     * register or general sections are missing. Views are configured first, then all click and
     * change listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_sign_up)
        // Must run before any bound view is touched, which is everything below this line.
        ButterKnife.bind(this)
        root = findViewById<LinearLayout>(R.id.root)!!
        mContext = this
        apimanager = ApiManagerNew(this, this)
        loading_dialouge = LoadingDialog(this)
        sessionmanager = SessionManager(this)
        // The loading dialog title is a string resource and has nothing to do with the app
        // version.
        val version: String = "" + resources.getString(R.string.loading)
        loading_dialouge.setTitle(version)
        getAppVersionCode()
        // With email OTP on, the field cannot take typing. The address comes only from the
        // verifier opened by tapping the field, with the result read under KEY_EMAIL.
        if (sessionmanager.getAppConfig().data!!.register!!.isUser_email_otp){
            email_edttt.isFocusable=false
        }
        else{
            email_edttt.isFocusable=true
        }

        if (sessionmanager.getAppConfig().data!!.register!!.isEmail){
            llEmail.visibility=View.VISIBLE
        }
        else{
            llEmail.visibility=View.GONE
        }

        if (sessionmanager.getAppConfig().data!!.general_config.isUser_cpf_number_enable){
            llCpfNumber.visibility=View.VISIBLE
        }
        else{
            llCpfNumber.visibility=View.GONE
        }
        // The mask watcher formats the CPF field into groups of 3.3.3-2. It is attached even when
        // the CPF row is hidden, and the register check later validates this masked text.
        cpfMask = Mask.insert("###.###.###-##", edtCpFNumber)
        edtCpFNumber.addTextChangedListener(cpfMask)

        if (sessionmanager.getAppConfig().data!!.register!!.isUserImage_enable){
            frameDriverImage.visibility=View.VISIBLE
        }
        else{
            frameDriverImage.visibility=View.GONE
        }

        // The same mandatory flag is enforced again in the register handler, so the hint and the
        // check stay in step.
        val strReferralCode: String = if (sessionmanager.appConfig!!.data!!.general_config!!.isReferral_code_mandatory_user_signup) {
            resources.getString(R.string.enter_referral_code)
        } else {
            resources.getString(R.string.enter_referral_code_if_any)
        }
        edt_referral_code.hint = strReferralCode

       // One try covers both settings below. If the gender read throws, the phone layout switch is
       // skipped too, and any failure is silently ignored.
       try {
           if (sessionmanager.getAppConfig().data!!.register!!.isGender!!){
               llShowGenderLayout.visibility=View.VISIBLE
           }
           else{
               llShowGenderLayout.visibility=View.GONE
           }

           // In phone-OTP mode the typed-number row is hidden and phone_txt opens the verifier
           // instead. Otherwise the first configured country becomes the default: it is stored in
           // the session, and its code and length limit are applied. An empty countries list
           // throws here and is caught.
           if (sessionmanager.getAppConfig().data!!.register!!.isUser_phone_otp) {
               llPhoneVerifyLayout.visibility = View.GONE
               phone_txt.visibility = View.VISIBLE
           } else {
               llPhoneVerifyLayout.visibility = View.VISIBLE
               phone_txt.visibility = View.GONE
               country_id = sessionmanager.getAppConfig().data!!.countries.get(0).id
               sessionmanager.setcountryid(country_id)
               setCountryCodeWithValidation(0)
           }
       }
       catch (e:Exception){

       }


        // Offers two rows. Position 0 starts the camera flow (request 122 after the permission
        // check), and position 1 opens the gallery picker with request code 101. Both results are
        // handled in onActivityResult.
        driver_image.setOnClickListener {
            val myalertDialog = AlertDialog.Builder(this)
            myalertDialog.setTitle(R.string.upload_photo_1)
            var arrayAdapter1 = ArrayAdapter<String>(
                this,
                android.R.layout.select_dialog_singlechoice
            )
            arrayAdapter1.add("Camera");
            arrayAdapter1.add("Gallery")
            myalertDialog.setNegativeButton(
                "cancel"
            ) { dialog, which -> dialog.dismiss() }
            myalertDialog.setAdapter(
                arrayAdapter1
            ) { dialog, which ->
                if (which == 0) {
                    try {
                        // cameraTask is declared to throw, and any exception here just leaves the
                        // dialog closed without a photo.
                        cameraTask()
                    } catch (e: Exception) {
                    }
                } else if (which == 1) {
                    val photoPickerIntent: Intent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    photoPickerIntent.setType("image/*")
                    startActivityForResult(photoPickerIntent, 101)
                }
                dialog.dismiss()
            }
            myalertDialog.show()
        }

        // Each row shows "phonecode name" for the country at the same index. The tapped position
        // `which` is passed straight back to CountryCounter.getCountryAt, so the list order and
        // the index must match. For example, tapping the second row selects getCountryAt(1).
        tvSelectPhone.setOnClickListener {
            val myalertDialog = AlertDialog.Builder(this)
            myalertDialog.setTitle(R.string.select_country);
            var arrayAdapter = ArrayAdapter<String>(
                this,
                android.R.layout.select_dialog_singlechoice
            )
            for (i in 0 until CountryCounter.getCountryCount(sessionmanager)) {
                arrayAdapter.add(
                    "" + CountryCounter.getCountryAt(sessionmanager, i).phonecode + " " +
                            "" + CountryCounter.getCountryAt(sessionmanager, i).name
                );
            }
            myalertDialog.setNegativeButton(
                resources.getString(R.string.cancel)
            ) { dialog, which -> dialog.dismiss() }
            myalertDialog.setAdapter(
                arrayAdapter
            ) { dialog, which ->
                var modelcountry: ModelAppConfiguration.DataBean.CountriesBean =
                    CountryCounter.getCountryAt(sessionmanager, which)
                // setCountryCodeWithValidation sets the same code text again and also clears the
                // typed number and resets its length limit.
                tvSelectPhone.setText("" + modelcountry.phonecode)
                country_id = modelcountry.id;
                sessionmanager.setcountryid(country_id)
                setCountryCodeWithValidation(which)
                dialog.dismiss()
            }
            myalertDialog.show()
        }

        // Maps the checked button's child position to the sent value: the first child gives 1 and
        // the second gives 2. Any other position leaves the previous value.
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                val selectedRadioButton: View? = radioGroup.findViewById(checkedId)
                val index = radioGroup.indexOfChild(selectedRadioButton)
                if (index == 0) {
                    radioSelectedValue = 1
                } else if (index == 1) {
                    radioSelectedValue = 2
                }
            }

        })

        // Same mapping as the gender group, sent as "smoker_type" when the smoker option is on.
        smokerRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                val selectedRadioButton: View? = smokerRadioGroup.findViewById(checkedId)
                val index = smokerRadioGroup.indexOfChild(selectedRadioButton)
                if (index == 0) {
                    radioSmokerSelectedValue = 1
                } else if (index == 1) {
                    radioSmokerSelectedValue = 2
                }
            }

        })

        back.setOnClickListener(View.OnClickListener { finilalizeActivity() })

        phone_txt.setOnClickListener(View.OnClickListener {

            // The Firebase check comes first and phone OTP second. Both use KEY_REGISTER, whose
            // result fills phone_txt and country_id. If neither applies, the tap does nothing.
            if (CountryCounter.isOtpFromFirebase(sessionmanager)) {
                startActivityForResult(
                    ErrorLogger2.appendAndPutExtra(StringBuilder(""),
                        OTPVerifierActivity.SIGNUP_VERIFIER, Intent(
                            this, OTPVerifierActivity::class.java
                        ).putExtra("VERIFIER_MODE", "FIREBASE"), "VERIFIER_TYPE"
                    ), KEY_REGISTER
                )
            } else if (sessionmanager.getAppConfig().data!!.register.isUser_phone_otp()!!) {
                startActivityForResult(
                    ErrorLogger2.appendAndPutExtra(StringBuilder(""),
                        OTPVerifierActivity.SIGNUP_VERIFIER, Intent(
                            this,
                            OTPVerifierActivity::class.java
                        ).putExtra("VERIFIER_MODE", "PHONE"), "VERIFIER_TYPE"
                    ), KEY_REGISTER
                );
            }
        })

        if (sessionmanager.getAppConfig().data!!.register!!.isSmoker){
            llShowSmokerLayout.visibility=View.VISIBLE
        }
        else
        {
            llShowSmokerLayout.visibility=View.GONE
        }

        // Opens the terms screen for the currently selected country, with "from" set to "1".
        terms_and_condition_arrow.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, TermsAndConditionActivity::class.java)
            intent.putExtra(
                "coutry_id",
                country_id
            )
            intent.putExtra("from", "1")
            startActivity(intent)

        })

        terms_and_conition_checkbox.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {

            // Checking the box enables the register card. Unchecking only shows a toast, and the
            // register handler checks the box again before sending anything.
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (terms_and_conition_checkbox.isChecked) {
                    llRegister.setEnabled(true);
                } else {
                    Toast.makeText(
                        this@NormalSignUpActivity,
                        "" + resources.getString(R.string.please_check),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        // With email OTP on, the tap opens the verifier in EMAIL mode under KEY_EMAIL. The
        // returned address is written into this field.
        email_edttt.setOnClickListener(View.OnClickListener {
            if (sessionmanager.getAppConfig().data!!.register!!.isUser_email_otp) {
                startActivityForResult(
                    ErrorLogger2.appendAndPutExtra(
                        StringBuilder(""),
                        OTPVerifierActivity.SIGNUP_VERIFIER, Intent(
                            this, OTPVerifierActivity::class.java
                        ).putExtra(
                            "VERIFIER_MODE",
                            "EMAIL"
                        ), "VERIFIER_TYPE"
                    ), KEY_EMAIL
                );
            }
        })

        // The checks run in a fixed order, and the first that fails shows a toast and returns, so
        // nothing is sent. The order is photo, first name, email, phone, password, password
        // length, CPF, terms, referral code, and finally the password match.
        llRegister.setOnClickListener {
            if (sessionmanager.getAppConfig().data!!.register!!.isUserImage_enable) {
                // imagePathCompressed is set only by a successful camera or gallery result, so a
                // cancelled pick still blocks registration here.
                if (imagePathCompressed.equals("")) {
                    Toast.makeText(
                        this,
                        R.string.please_upload_gogd_quality_2,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener;
                }
            }
            if (TextSetter.isTextEqual(your_first_name_edit, "")) {
                Toast.makeText(
                    this@NormalSignUpActivity,
                    R.string.first_name_signup,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            if (!email_edttt.getText().toString().trim()
                    .matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+.[a-z]+.[a-z]+".toRegex()) && sessionmanager.getAppConfig().data!!.register!!.isEmail) {
                Toast.makeText(
                    this@NormalSignUpActivity, R.string.correct_email,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }


            if (email_edttt.getText().toString().isEmpty() && sessionmanager.getAppConfig().data!!.register!!.isEmail) {
                Toast.makeText(this, R.string.empty_email, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The phone field that must be filled depends on the OTP mode. In OTP mode it is the
            // verified phone_txt, otherwise the typed edt_enter_phone. Both checks also require
            // the phone option to be on.
            if (phone_txt.getText().toString()
                    .isEmpty() && sessionmanager.getAppConfig().data!!.register!!.isPhone && sessionmanager.getAppConfig().data!!.register.isUser_phone_otp) {
                Toast.makeText(
                    this@NormalSignUpActivity, R.string.empty_phone,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            if (edt_enter_phone.getText().toString()
                    .isEmpty() && sessionmanager.getAppConfig().data!!.register!!.isPhone && !sessionmanager.getAppConfig().data!!.register.isUser_phone_otp
            ) {
                Toast.makeText(
                    this@NormalSignUpActivity, R.string.empty_phone,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            if (TextSetter.isTextEqual(edt_pass_signup, "")) {
                Toast.makeText(
                    this@NormalSignUpActivity,
                    R.string.enter_password,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // Length counts characters as typed, so "12345" is rejected and "123456" passes.
            if (edt_pass_signup.text.toString().length < 6) {
                Toast.makeText(
                    this@NormalSignUpActivity,
                    this@NormalSignUpActivity!!.resources.getString(R.string.correct_password),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // Both CPF checks apply only when CPF is enabled. The empty check comes first, then
            // Cpf.isValid runs on the masked text. Both show the same toast.
            if (TextSetter.isTextEqual(edtCpFNumber, "") && sessionmanager.getAppConfig().data!!.general_config.isUser_cpf_number_enable){
                Toast.makeText(
                    this@NormalSignUpActivity,
                    "" + getString(R.string.enter_cpf_number_toast),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            if (!Cpf.isValid(edtCpFNumber.text.toString()) && sessionmanager.getAppConfig().data!!.general_config.isUser_cpf_number_enable){
                Toast.makeText(
                    this@NormalSignUpActivity, "" + getString(R.string.enter_cpf_number_toast),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            if (!terms_and_conition_checkbox.isChecked) {
                Toast.makeText(
                    this@NormalSignUpActivity,
                    "" + resources.getString(R.string.please_check),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            if (TextSetter.isTextEqual(
                    edt_referral_code,
                    "") && sessionmanager.appConfig!!.data!!.general_config!!.isReferral_code_mandatory_user_signup
            ) {
                Toast.makeText(
                    this@NormalSignUpActivity,
                    "" + resources.getString(R.string.enter_referral_code),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // Password confirmation is compared last, after every other check has passed. A
            // mismatch shows its toast and sends nothing.
            if (edt_conf_pass_signup.text.toString().equals(edt_pass_signup.text.toString())) {
                // All values go in as strings. Prefixing "" turns ints and possibly null values
                // into text, so a null becomes "null".
                val map = HashMap<String, String>()
                map.put("first_name", "" + your_first_name_edit.text.toString())
                map.put("last_name", "" + your_last_name_edit.text.toString())
                map.put("password", "" + edt_pass_signup.text.toString())
                map.put("ats_id", "" + ATS.getAtsid())

                // In OTP mode the verified number shown in phone_txt is sent. Otherwise the
                // selected country code text, held in a builder, and the typed field go to
                // ParamBuilderHelpers.putFieldText under the "phone" key.
                if (sessionmanager.getAppConfig().data!!.register.isUser_phone_otp) {
                    map.put("phone", phone_txt.text.toString())
                } else {
                    val phoneNumber = StringBuilder().append(tvSelectPhone.text.toString()).append("")
                    ParamBuilderHelpers.putFieldText(
                        edt_enter_phone,
                        phoneNumber,
                        map,
                        "phone"
                    )

                }

                // ParamBuilderHelpers.putTokenAndRenew is given the "player_id" key and the map.
                // The builder it returns has the Firebase token appended, and that text is stored
                // as "firebase_id".
                map.put(
                    "firebase_id", ParamBuilderHelpers.putTokenAndRenew(
                        "player_id",
                        "",
                        StringBuilder(""),
                        map
                    ).append(AppUtils.getFireBaseToken(this)).toString()
                )
                map.put("email", "" + email_edttt.text.toString())
                map.put("country_id", "" + country_id)
                // Gender and smoker values are added only when their options are on. An untouched
                // group sends "-1", and allow_other_smoker sends "1" or "0" from the smoker
                // checkbox.
                if (sessionmanager.getAppConfig().data!!.register!!.isGender!!){
                    map.put("user_gender", "" + radioSelectedValue)
                }
                if (sessionmanager.getAppConfig().data!!.register!!.isSmoker!!){
                    map.put("smoker_type", "" + radioSmokerSelectedValue)
                    map.put("allow_other_smoker", "" + getPrefrenceSmoker())
                }

                if (sessionmanager.appConfig!!.data!!.general_config!!.isUser_cpf_number_enable!!){
                    ParamBuilderHelpers.putFieldText(
                        edtCpFNumber,
                        StringBuilder(""),
                        map,
                        "user_cpf_number"
                    )
                }

                // Device identity fields: the Settings.Secure ANDROID_ID as unique_no, plus fixed
                // package, version and device values. The details request repeats the same fields.
                map.put("unique_no", "" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
                map.put("package_name", "com.example.user")
                map.put("apk_version", "5.23.11")
                map.put("device", "1")

                // The nested calls run innermost first: operating_system from SDK_INT, then
                // manufacture, then model. The resulting builder is then handed to putFieldText
                // for "referral_code".
                val deviceInfoBuilder = ParamBuilderHelpers.appendPutAndRenew(
                    ParamBuilderHelpers.appendPutAndRenew(
                        ParamBuilderHelpers.appendPutAndRenew(
                            StringBuilder(""), Build.VERSION.SDK_INT, map,
                            "operating_system", ""
                        ), Build.MANUFACTURER, map, "manufacture", ""
                    ), Build.MODEL, map, "model", ""
                )
                ParamBuilderHelpers.putFieldText(
                    edt_referral_code,
                    deviceInfoBuilder, map, "referral_code"
                )





                // There are three routes. With security questions on, the whole map goes to
                // SecurityQuestion as a serializable extra, and no request is sent from here.
                // Without a photo option it is a plain form post. With the photo option it is a
                // multipart post. Both posts are tagged "REGISTER" so onFetchComplete handles the
                // reply.
                if (sessionmanager.getAppConfig().data!!.general_config.isSecurity_question) {
                    startActivity(Intent(this, SecurityQuestion::class.java).putExtra("data", map))
                    return@setOnClickListener;
                } else if (!sessionmanager.getAppConfig().data!!.register.isUserImage_enable) {
                    try {
                        apimanager._post_with_secreteonly(
                            "REGISTER",
                            "api/user/normal-reg",
                            map,
                            sessionmanager
                        )
                    } catch (e: Exception) {
                        DrarovelLog.logE("Exception Caught while calling API " + e.message, "")
                    }
                } else {
                    val mapd = HashMap<String, File>()
                    // The upload uses the compressed copy, not the original path.
                    mapd["profile_image"] = File(this@NormalSignUpActivity.imagePathCompressed)
                    try {
                        apimanager._post_image_with_secreteonly(
                            "REGISTER",
                            "api/user/normal-reg",
                            map,
                            mapd
                        )
                    } catch (e: Exception) {
                        DrarovelLog.logE("Exception Caught while calling API " + e.message, "")
                    }
                }

            } else {
                Toast.makeText(
                    this@NormalSignUpActivity,
                    R.string.password_not_match,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
        }
    }


    /**
     * Hides the keyboard for whichever view has focus, then closes this screen. When the session
     * already counts as logged in, it first finishes the login screen through
     * LoginActivity.activity, and any failure there is printed and ignored. It is called from back
     * and after the user details are stored.
     */
    private fun finilalizeActivity(){
        val view: View? = this@NormalSignUpActivity.currentFocus
        if (view != null) {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
        try {
            if (sessionmanager.isLoggedIn){
                LoginActivity.activity.finish()
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }

        finish()
    }

    private fun getAppVersionCode(){
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // appVersionName is passed as the "app_version" extra to the screen opened after login. If
        // the package lookup failed, packageInfo is null and this line throws.
        appVersionName = packageInfo!!.versionName
    }


    /**
     * index picks one of the configured countries. The field is cleared because a number typed for the
     * previous country may exceed the new limit. Assigning filters replaces any earlier length
     * filter; for maxNumPhone 10, at most 10 characters are accepted.
     */
    private fun setCountryCodeWithValidation(index: Int){
        tvSelectPhone.setText("" + CountryCounter.getCountryAt(sessionmanager, index).phonecode)
        // maxNumPhone is turned into an Int through its text form. A value that is not a number
        // throws NumberFormatException here.
        MAX_PHONE_LENGTH = (""+ CountryCounter.getCountryAt(sessionmanager, index).maxNumPhone).toInt()
        edt_enter_phone.setText("")
        edt_enter_phone.filters = arrayOf<InputFilter>(
            AppUtils.filter, InputFilter.LengthFilter(
                MAX_PHONE_LENGTH
            )
        )
    }

    /**
     * index 0 marks a call starting, and any other index marks it ending. For example, 0 shows the
     * dialog unless it is already showing, and 1 then dismisses it if it is showing.
     */
    override fun onAPIRunningState(index: Int, msg: String) {

        if (index == 0) {
            if (!loading_dialouge.showsDialog) {
                loading_dialouge.show()
                return
            }
            return
        } else if (loading_dialouge.showsDialog) {
            loading_dialouge.dismiss()
        }
    }



    /**
     * Every failure in parsing or in the follow-up calls is caught by the outer or inner try and
     * ignored, so a bad response leaves the user on this screen with no message.
     */
    override fun onFetchComplete(objectResult: Any?, apiType: String) {
        try {
            when (apiType) {
                "REGISTER" -> {
                    // The REGISTER reply stores the access token in the session first and then
                    // shows the server message. Only after that is USER_DETAILS posted through the
                    // same sessionmanager.
                    val modelSignupLogin = SingletonGson.getInstance().fromJson("" + objectResult, ModelSignupLogin::class.java) as ModelSignupLogin
                    sessionmanager.setAccessToken("" + modelSignupLogin.getData()!!.access_token)
                    Toast.makeText(mContext, "" + modelSignupLogin.message, Toast.LENGTH_SHORT).show()
                    val hashmap: HashMap<String, String> = HashMap<String, String>()
                    // The details request carries the push identifiers and the same device fields
                    // as registration. The OneSignal id here comes from AppUtils, not from the
                    // register map.
                    hashmap["player_id"] = "" + AppUtils.getOnesignalToken()
                    hashmap["firebase_id"] = "" + AppUtils.getFireBaseToken(this)
                    hashmap["apk_version"] = "5.23.11"
                    hashmap["device"] = "1"
                    hashmap["operating_system"] = "" + Build.VERSION.SDK_INT
                    hashmap["manufacture"] = "" + Build.MANUFACTURER
                    hashmap["model"] = "" + Build.MODEL
                    hashmap["unique_no"] = "" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    hashmap["package_name"] = "com.example.user"
                    apimanager._post(
                        "USER_DETAILS",
                        "api/user/details",
                        hashmap,
                        sessionmanager
                    )
                }
                "USER_DETAILS" -> try {
                    // Every profile field comes from getData()!!, so a reply without data throws
                    // and is silently ignored by the surrounding try.
                    val modeluserdetails: ModelUserDetails =
                        SingletonGson.getInstance()
                            .fromJson(
                                "" + objectResult, ModelUserDetails::class.java) as ModelUserDetails
                    sessionmanager.createLoginSession(
                        "" + modeluserdetails.getData()!!.id,
                        modeluserdetails.getData()!!.first_name,
                        modeluserdetails.getData()!!.last_name,
                        modeluserdetails.getData()!!.email,
                        modeluserdetails.getData()!!.password,
                        modeluserdetails.getData()!!.userPhone,
                        "" + modeluserdetails.getData()!!.phone_code,
                        "" + modeluserdetails.getData()!!.userProfileImage,
                        "" + modeluserdetails.getData()!!.user_gender,
                        "" + modeluserdetails.getData()!!.smoker_type,
                        "" + modeluserdetails.getData()!!.allow_other_smoker,
                        "" + modeluserdetails.getData()!!.userSignupType,
                        "",
                        modeluserdetails.getData()!!.isoCode,
                        modeluserdetails.getData()!!.isMultiple_rides,
                        modeluserdetails.getData()!!.points,
                        "" + modeluserdetails.getData()!!.notify_area_id
                    )

                    // With user documents required, the DocumentActivity is opened and
                    // makUserLoggedIn is not called here. Otherwise the user is marked logged in
                    // and routed by segment count.
                    if(sessionmanager.appConfig!!.data!!.general_config!!.isUser_document){
                        startActivity(Intent(this, DocumentActivity::class.java))
                    }
                else{
                    sessionmanager.makUserLoggedIn()
                    try {
                        // Routing by segment count: more than one goes to the module selection
                        // screen. Exactly one goes to the taxi or delivery main screen by its
                        // slag, and another slag opens nothing. An empty list goes to
                        // MainActivity.
                        if (sessionmanager.appConfig!!.data!!.segments.size > 1) {
                            startActivity(
                                Intent(
                                    this,
                                    ModuleSelectionScreen::class.java
                                ).putExtra("app_version", appVersionName)
                            )
                        } else if (sessionmanager.appConfig!!.data!!.segments.size == 1) {
                            if (sessionmanager.appConfig!!.data!!.segments.get(0).slag.equals(
                                    "TAXI",
                                    ignoreCase = true
                                )
                            ) {
                                startActivity(
                                    Intent(
                                        this,
                                        MainActivity::class.java
                                    ).putExtra("app_version", appVersionName)
                                )
                            } else if (sessionmanager.appConfig!!.data!!.segments.get(
                                    0
                                ).slag.equals("DELIVERY", ignoreCase = true)
                            ) {
                                startActivity(
                                    Intent(
                                        this,
                                        com.drarovel.all_in_one.delivery.MainScreenActivity::class.java
                                    )
                                        .putExtra(
                                            "app_version",
                                            appVersionName
                                        )
                                )
                            }
                        } else {
                            startActivity(
                                Intent(
                                    this,
                                    MainActivity::class.java
                                ).putExtra("app_version", appVersionName)
                            )
                        }
                    }
                    catch (e:Exception){
                        Toast.makeText(this, ""+e.message, Toast.LENGTH_SHORT).show()
                    }

                     }
                    try {
                        // The country id from the details reply replaces the stored one. If it
                        // cannot be parsed, the previous value stays.
                        sessionmanager.setcountryid(Integer.parseInt(modeluserdetails.getData()!!.country_id))
                    } catch (e: Exception) {
                    }
                    // Runs on both routes, so this screen closes once the session has been
                    // created.
                    finilalizeActivity()
                } catch (exception: Exception) {

                }
            }
        } catch (e:Exception){
        }
    }

    /**
     * Called when a request returns a zero result. Its message is shown as is, and no state
     * changes.
     */
    override fun onFetchResultZero(errorMessage: String, apiType: String) {
        Toast.makeText(this, "" + errorMessage, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Request codes matched in onActivityResult and the permission callback: 122 for the
         * camera, KEY_REGISTER for the phone verifier, KEY_EMAIL for the email verifier and
         * RC_CAMERA_PERM for the camera permission. The gallery uses the literal 101.
         */
        private const val CAMERS_PICKER = 122
        private const val KEY_REGISTER = 110
        private const val KEY_EMAIL = 111
        private const val RC_CAMERA_PERM = 123
        private const val FIREBASE_OTP_REQUEST_CODE = 1000

        @JvmStatic
        fun rotateImage(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(
                source, 0, 0, source.width, source.height,
                matrix, true
            )
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    @Throws(Exception::class)
    fun cameraTask() {
        // With the permission granted, an empty MediaStore image row is created first. Its URI is
        // passed as EXTRA_OUTPUT so the camera writes the full photo there instead of returning a
        // thumbnail, and imageUri keeps it for onActivityResult.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            try {
                values = ContentValues()
                values.put(MediaStore.Images.Media.TITLE, "New Picture")
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
                imageUri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                val intent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                startActivityForResult(intent, CAMERS_PICKER)
            } catch (e: Exception) {

            }
        } else {
            // Without CAMERA permission nothing is launched. The request result comes back through
            // onRequestPermissionsResult, which calls this method again once it is granted.
            EasyPermissions.requestPermissions(
                this, getString(R.string.rationale_camera),
                RC_CAMERA_PERM, Manifest.permission.CAMERA
            )
        }
    }


    /**
     * resultCode is checked only for the camera, whose cancelled capture wrote no photo. A cancelled
     * pick or verifier reaches the other branches with a null or empty intent, and the try blocks
     * leave the current values unchanged.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)

        // the email verifier result also runs through the gallery image handling
        if (requestCode==101 || requestCode==KEY_EMAIL){
            try {
                // Gallery handling runs only when the photo option is on. The picked URI gives a
                // file path, which is compressed for upload. The same URI is then queried again
                // for the path used for the on-screen preview.
                if (sessionmanager.getAppConfig().data!!.register!!.isUserImage_enable) {
                    selectedImage = imageReturnedIntent!!.data
                    imagePath = getPath(selectedImage!!)
                    imagePathCompressed = ImageCompressMode(mContext).compressImage(imagePath)
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor: Cursor =
                        contentResolver.query(selectedImage!!, filePathColumn, null, null, null)!!
                    cursor.moveToFirst()

                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    val picturePath = cursor.getString(columnIndex)
                    cursor.close()
                    val options =
                        BitmapFactory.Options()
                    // Reads only the image dimensions into outWidth and outHeight without loading
                    // any pixels.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(picturePath, options)

                    //Find the correct scale value. It should be the power of 2.
                    val REQUIRED_SIZE = 300
                    var width_tmp = options.outWidth
                    var height_tmp = options.outHeight
                    var scale = 1
                    // The loop halves the size until another halving would drop either side below
                    // 300. For 2000x1500 it goes to 1000x750 (scale 2), then 500x375 (scale 4),
                    // then stops because 250 < 300, so the preview is decoded at about 500x375.
                    while (true) {
                        if (width_tmp / 2 < REQUIRED_SIZE
                            || height_tmp / 2 < REQUIRED_SIZE
                        ) {
                            break
                        }
                        width_tmp /= 2
                        height_tmp /= 2
                        scale *= 2
                    }
                    //Decode with inSampleSize
                    val options2 =
                        BitmapFactory.Options()
                    options2.inSampleSize = scale
                    options2.inJustDecodeBounds = false
                    bitmap1 = BitmapFactory.decodeFile(picturePath, options2)
                    driver_image.setImageBitmap(bitmap1)
                }
            }
            catch (e:Exception){

            }
        }
        // Defaults to 0, which matches no rotation case, so a photo without an orientation tag is
        // shown unrotated.
        var orientation = 0
        when (requestCode) {
            // The camera bitmap is loaded from imageUri before resultCode is checked, so a
            // cancelled capture reads the empty row. The IOException is printed and thumbnail
            // stays as it was.
            CAMERS_PICKER -> try {

                thumbnail = MediaStore.Images.Media.getBitmap(
                    contentResolver, imageUri
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // 122 is CAMERS_PICKER, handled only on RESULT_OK. The file path behind imageUri is used
        // to read the EXIF orientation tag, and the loaded bitmap is rotated to match.
        if (requestCode==122 && resultCode == RESULT_OK){
            // CAM
            imagePath = getRealPathFromURI(imageUri!!)
            var bmp: Bitmap?=null
            var exif: ExifInterface?=null
            try {
                exif = ExifInterface(imagePath)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            orientation = exif!!.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            bmp = thumbnail
            if (requestCode == CAMERS_PICKER) {
                bmp = when (orientation) {
                    // A tag of ORIENTATION_ROTATE_90 rotates by 90f, and 180 and 270 work the same
                    // way. Any other tag keeps the bitmap as loaded.
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        rotateImage(thumbnail!!, 90f)
                    }
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        rotateImage(thumbnail!!, 180f)
                    }
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        rotateImage(thumbnail!!, 270f)
                    }
                    else -> {
                        thumbnail
                    }
                }
            }
            driver_image.setImageBitmap(bmp)
            // The preview shows the rotated bitmap, but the upload file is compressed from the
            // original file at imagePath.
            imagePathCompressed = ImageCompressMode(mContext).compressImage(imagePath)
        }

        // The phone verifier returns the verified number and its country. Both replace the current
        // values, which are read at register time.
        if (requestCode==KEY_REGISTER){
            try {
                phone_txt.text=""+imageReturnedIntent!!.extras!!.getString("phone_number")
                country_id=imageReturnedIntent!!.extras!!.getInt("country_id")
            }
            catch (e:Exception){

            }
        }

        // The email verifier returns the address under the "phone_number" key, and it fills the
        // non-editable email field.
        if (requestCode==KEY_EMAIL){
            try {
                email_edttt.setText(""+imageReturnedIntent!!.extras!!.getString("phone_number"))
            }
            catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Holds the camera bitmap between loading it and applying the EXIF rotation in
     * onActivityResult.
     */
    private var thumbnail: Bitmap? = null

    /**
     * Returns the file path from the DATA column of the first row for the content URI. It throws
     * if the query returns null or has no such column.
     */
    fun getRealPathFromURI(contentURI: Uri): String {
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        cursor!!.moveToFirst()
        val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
        return cursor.getString(idx)
    }

    /**
     * Uses the activity-managed managedQuery, and getColumnIndexOrThrow throws if the DATA column
     * is absent. The first row's value is the path that is compressed for upload.
     */
    fun getPath(uri: Uri): String {
        val projection =
            arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor? = managedQuery(uri, projection, null, null, null)
        val column_index: Int = cursor!!
            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor!!.moveToFirst()
        return cursor!!.getString(column_index)
    }


    /**
     * Looks up the smoker checkbox by id on each call and returns "1" when it is checked, "0"
     * otherwise. The value is sent as allow_other_smoker.
     */
    fun getPrefrenceSmoker(): String {
        return if ((findViewById<View>(R.id.smoker_ckbx) as CheckBox).isChecked) {
            "1"
        } else {
            "0"
        }
    }


    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The camera request asks for a single permission, so only the first grant result is read.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Runs cameraTask only once the camera permission is granted, so a denial ends the
            // request instead of asking again.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) cameraTask()
        } catch (e: Exception) {
        }
    }
}
