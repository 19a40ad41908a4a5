/*
 * Builds an edit-profile screen that shows the signed-in user's stored profile, lets the user
 * change it, and sends the changes to the server. onCreate first fills the fields from
 * SessionManager and posts a USER_DETAILS request. Its response rewrites the session and refreshes
 * the view, then asks for GET_AREAS, which fills the area spinner and selects the saved notify
 * area. Photos come from the image picker, the camera or the gallery through onActivityResult and
 * end up as a compressed file path. handleSaveClick then sends EDIT_PROFILE, and its response
 * rewrites the session and closes the screen. Any edit to a field reveals the Save button, and the
 * EDIT_PROFILE and GET_AREAS branches read modelUserDetails, which only a USER_DETAILS response
 * sets.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.FcmManager;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.RandomGmailGenerator;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseClassFragmentActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.model.ModelAreas;
import com.drarovel.all_in_one.multiService.model.ModelEditProfile;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OTPVerifierActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ChangePasswordActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CountryCounter;
import unnamed.TextSetter;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import unnamed.LoadingDialog;
import unnamed.ErrorLogger2;
import androidx.appcompat.app.AlertDialog;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.google.android.material.snackbar.Snackbar;

/**
 * Implements APIFETCHER so that ApiManagerNew reports each response to onFetchComplete under the
 * tag passed to _post, zero-result replies to onFetchResultZero, and loading start and end to
 * onAPIRunningState.
 */
public class EditProfileActivityPopup extends BaseClassFragmentActivity implements ApiManagerNew.APIFETCHER {
    @BindView(R.id.edt_enter_phone)
    EditText edt_enter_phone;
    @BindView(R.id.v2_save_btn)
    TextView save;
    int radioSelectedValueSmoker;
    @BindView(R.id.v2_edt_first_name)
    EditText first_name_txt;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.v2_edt_last_name)
    EditText last_name_txt;
    @BindView(R.id.v2_txt_phone)
    TextView phoneTxt;
    @BindView(R.id.v2_edt_email)
    EditText emailAddressTxt;
    @BindView(R.id.v2_progressbar)
    CardView progressBar;
    @BindView(R.id.v2_profile_pic)
    CircleImageView ivProfilePicUpload;
    @BindView(R.id.v2_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.smoke_radio_group)
    RadioGroup smoke_radio_group;
    @BindView(R.id.edt_layout)
    LinearLayout edtLayout;
    @BindView(R.id.edt_phone_noo)
    LinearLayout editPhoneBtn;
    @BindView(R.id.chnage_phone)
    LinearLayout chnage_phone;
    @BindView(R.id.v2_female)
    RadioButton radio2;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.smoker_ckbx)
    CheckBox smoker_ckbx;
    @BindView(R.id.radio_non_smoker)
    RadioButton radio_non_smoker;
    @BindView(R.id.v2_male)
    RadioButton radio1;
    @BindView(R.id.radio_smoke)
    RadioButton radio_smoke;
    /**
     * Gender code sent as user_gender: 1 for the first radio button and 2 for the second.
     * setDataonView sets it from the session, and handleGenderChecked sets it when the user picks
     * a button.
     */
    int radioSelectedValue;
    @BindView(R.id.v2_back_btn)
    LinearLayout back;
    @BindView(R.id.v2_change_password_lout)
    LinearLayout changePasswordLout;
    @BindView(R.id.v2_select_phone)
    TextView tvSelectPhone;
    /**
     * Filled in editProfile from the phone field just before the request is built, with leading
     * zeros stripped unless the app configuration says to keep the number as typed.
     */
    String phone_numer = "";
    /**
     * Path of the compressed profile photo. It stays empty until a photo is picked, and
     * handleSaveClick uses the empty case to choose a plain post over a multipart upload.
     */
    private String COMPRESSES_IMAGE = "";
    private Bitmap thumbnail;
    private ContentValues values;
    int country_id;
    LoadingDialog progressDialog;
    ApiManagerNew apiManagerNew;
    SessionManager sessionmanager;
    /**
     * Digit limit applied to the phone field. setCountryCodeWithValidation replaces it with the
     * chosen country's maximum during onCreate, so the initial 10 holds only until then.
     */
    private int MAX_PHONE_LENGTH = 10;
    @BindView(R.id.ll_gender_layout)
    LinearLayout llGenderLayout;

    @BindView(R.id.ll_smoker_layout)
    LinearLayout llSmokerLayout;
    @BindView(R.id.phone_verify_layout)
    LinearLayout llPhoneVerifyLayout;
    @BindView(R.id.ll_allow_smoker_layout)
    LinearLayout llAllowSmokerLayout;
    /**
     * MediaStore entry created in cameraTask and handed to the camera as its output target; the
     * CAMERS_PICKER branch reads the full image back from it.
     */
    private Uri imageUri;
    private static final int CAMERS_PICKER = 122;
    private static final int GALLERY_PICKER = 124;
    private static final int KEY_REGISTER = 110;
    private static final int KEY_EMAIL = 111;
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Smoker code sent as smoker_type. It is -1 until setDataonView maps the session value to 1 or
     * 2.
     */
    int radioSmokerSelectedValue = -1;
    private final String TAG = EditProfileActivityPopup.class.getSimpleName();

    String imagePath = "";
    /**
     * Compressed photo path for the multipart upload. It stays null until a photo has been
     * compressed, and editProfile attaches a file only when it is set.
     */
    String imagePathCompressed;

    /**
     * Backs the area spinner. After GET_AREAS loads it, index 0 holds a placeholder with ID 0 and
     * the real areas follow.
     */
    List<ModelAreas.Areas> areaList = new ArrayList<>();
    /**
     * The same areas without the placeholder; this list is handed to FcmManager.updateTopics.
     */
    List<ModelAreas.Areas> areaListNotifcation = new ArrayList<>();
    ModelUserDetails modelUserDetails;
    ArrayAdapter<ModelAreas.Areas> adapter;
    /**
     * Index of the last spinner selection. Index 0 is the placeholder, for which editProfile sends
     * no notify_area_id and handleAreaTopics does nothing.
     */
    int position = 0;

    Spinner spinnerArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionmanager = new SessionManager(this);
        setContentView(R.layout.activity_edit_profile_popup);
        ButterKnife.bind(this);
        // The activity is both context and listener, so every request made through this manager
        // comes back to onFetchComplete.
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.profile_updated));
        radio1.setVisibility(View.VISIBLE);
        ivProfilePicUpload.setOnClickListener(v -> {
            handlePhotoClick(v);
        });


        spinnerArea = findViewById(R.id.spinnerArea);

        // The list is recreated before the adapter is built, and the adapter keeps this instance.
        // GET_AREAS therefore has to clear and fill it in place rather than assign a new list, or
        // the spinner would no longer follow it.
        areaList = new ArrayList<>();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, areaList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerArea.setAdapter(adapter);

        spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The outer field is stored because editProfile and handleAreaTopics read the
                // selection later by index into areaList.
                EditProfileActivityPopup.this.position = position;

                String selectedAreaId = String.valueOf(areaList.get(position).getID());
                String selectedAreaName = areaList.get(position).getAreaName();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // The request is only queued here. The fields are first filled from the session below, and
        // the response refills them through setDataonView.
        viewProfileApi();

        // These run before any check-change or text listener is attached, so setting the stored
        // values here does not reveal the Save button.
        setDefaultGender();
        setDataonView();
        // Country 0's code and length limit are applied after setDataonView, so this replaces the
        // session phone code that setDataonView wrote into tvSelectPhone.
        setCountryCodeWithValidation(0);
        back.setOnClickListener(v -> {
            handleBackClick(v);
        });
        changePasswordLout.setOnClickListener(v -> {
            handleChangePasswordClick(v);
        });
        tvSelectPhone.setOnClickListener(v -> {
            handleCountryPickerClick(v);
        });

        smoke_radio_group.setOnCheckedChangeListener((radioGroup, i) -> handleSmokerChecked(radioGroup, i));

        editPhoneBtn.setOnClickListener(view -> handlePhoneVerifyClick(view));
        edtLayout.setOnClickListener(view -> handleEmailVerifyClick(view));
        radioGroup.setOnCheckedChangeListener((radioGroup13, i) -> handleGenderChecked(radioGroup13, i));
        first_name_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Compares against the value currently in the session. Typing "Samx" over a stored
                // "Sam" shows Save, but changing it back to "Sam" does not hide it again. Because
                // USER_DETAILS updates the session before setDataonView writes the same text, that
                // refresh leaves Save untouched.
                if (!s.toString().equals("" + sessionmanager.getUserDetails().get("user_first_name"))) {
                    save.setVisibility(View.VISIBLE);
                } else {
                    // text is the default text
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        edt_enter_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Same rule for the phone field, against the stored number without its country
                // code.
                if (!s.toString().equals("" + sessionmanager.getUserDetails().get("user_phone_number"))) {
                    save.setVisibility(View.VISIBLE);
                } else {
                    // text is the default text
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        last_name_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Same rule for the last name.
                if (!s.toString().equals("" + sessionmanager.getUserDetails().get("user_last_name"))) {
                    save.setVisibility(View.VISIBLE);
                } else {
                    // text is the default text
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });


        emailAddressTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Same rule for the email. The OTP_EMAIL result handler also sets this field and
                // shows Save directly.
                if (!s.toString().equals("" + sessionmanager.getUserDetails().get("user_email"))) {
                    save.setVisibility(View.VISIBLE);
                } else {
                    // text is the default text
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        save.setOnClickListener(view -> handleSaveClick(view));
    }

    /**
     * Returns the text from the first non-zero character onward. For example "00791" becomes
     * "791", while "000" and "" both become "".
     */
    public static String trimLeadingZeros(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) != '0') {
                return input.substring(i);
            }
        }
        return "";
    }

    /**
     * Maps the checkbox to the allow_other_smoker value, "1" when checked and "0" otherwise.
     */
    public String getPrefrenceSmoker() {
        CheckBox checkBox;

        checkBox = (CheckBox) findViewById(R.id.smoker_ckbx);
        if (checkBox.isChecked()) {
            return "1";
        }
        return "0";

    }

    /**
     * The position indexes CountryCounter's country list in the same order used by the country
     * picker dialog. The whole filter array is replaced, so AppUtils.filter is set again together
     * with the new length cap. For example, a country whose maximum is 9 limits the field to 9
     * characters.
     */
    private void setCountryCodeWithValidation(int position) {
        tvSelectPhone.setText("" + CountryCounter.getCountryAt(sessionmanager, position).getPhonecode());
        MAX_PHONE_LENGTH = Integer.parseInt("" + CountryCounter.getCountryAt(sessionmanager, position).getMaxNumPhone());

        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(MAX_PHONE_LENGTH);
        edt_enter_phone.setFilters(new InputFilter[]{AppUtils.filter, lengthFilter});
    }

    /**
     * Also called again by EasyPermissions after request 123 is granted. An empty MediaStore entry
     * is inserted first so that the camera writes the full-size image to imageUri through
     * EXTRA_OUTPUT instead of returning a thumbnail. Any failure while preparing the entry or
     * starting the camera is shown in a snackbar.
     */
    @AfterPermissionGranted(123)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            try {
                values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CAMERS_PICKER);
            } catch (Exception e) {
                Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    /**
     * Calls cameraTask once the permission is granted, for every request code. A denial ends the
     * request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) cameraTask();
        } catch (Exception e) {
        }
    }

    /**
     * Rotates about the origin and lets createBitmap shift the result back into view with
     * filtering on. It returns a new bitmap; for 90 or 270 degrees the width and height are
     * swapped.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Reads the DATA column of the first row. The query must return at least one row; an entry
     * without that column (as newer pickers serve) is copied to a cache file, whose path is returned.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        if (idx < 0) {
            return new ImageCompressMode(this).copyToCache(contentUri);
        }
        return cursor.getString(idx);
    }

    /**
     * resultCode is not checked. Each branch runs inside its own try, so a branch that reads a
     * null data intent from a cancelled pick stops at the exception and nothing changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                try {
                    // The picker is opened with a maximum of one image, so only the first entry is
                    // used.
                    ArrayList<Image> returnedValues = data.getParcelableArrayListExtra("ImagePickerImages");
                    Uri uri = Uri.parse(returnedValues.get(0).getPath());
                    comppressImageFile(uri);
                } catch (Exception ex) {

                }
                break;
            case CAMERS_PICKER:
                try {
                    // The EXIF orientation only decides how the preview is rotated. The file
                    // passed to compressImage is read again from its path, so the preview and the
                    // upload go through separate steps.
                    thumbnail = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    imagePath = getRealPathFromURI(imageUri);
                    ExifInterface exif = new ExifInterface(imagePath);
                    // A missing tag yields 0, which matches none of the rotate cases and falls to
                    // default, so the bitmap is shown as captured. ORIENTATION_ROTATE_90, for
                    // example, turns it by 90 degrees.
                    int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    Bitmap rotatedBitmap = null;
                    switch (rotation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotatedBitmap = rotateImage(thumbnail, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotatedBitmap = rotateImage(thumbnail, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotatedBitmap = rotateImage(thumbnail, 270);
                            break;
                        case ExifInterface.ORIENTATION_NORMAL:
                        default:
                            rotatedBitmap = thumbnail;
                    }
                    ivProfilePicUpload.setImageBitmap(rotatedBitmap);
                    ImageCompressMode imageCompressMode = new ImageCompressMode(this);
                    COMPRESSES_IMAGE = imageCompressMode.compressImage(getRealPathFromURI(imageUri));
                    imagePathCompressed = COMPRESSES_IMAGE;
                    save.setVisibility(View.VISIBLE);
                } catch (Exception ex) {

                }
                break;
            case GALLERY_PICKER:
                try {
                    ImageCompressMode imageCompressMode = new ImageCompressMode(EditProfileActivityPopup.this);
                    Uri imageData = data.getData();
                    // Glide loads the preview straight from the content URI, while compression
                    // needs a file path, which getRealPathFromURI resolves.
                    Glide.with(this).load(imageData).into(ivProfilePicUpload);
                    COMPRESSES_IMAGE = imageCompressMode.compressImage(getRealPathFromURI(data.getData()));
                    imagePathCompressed = COMPRESSES_IMAGE;
                    save.setVisibility(View.VISIBLE);
                } catch (Exception ex) {

                }
                break;
            case 110:
                try {
                    // Result of the phone verifier started with KEY_REGISTER; the verified number
                    // replaces the read-only phone text that editProfile sends when phone OTP is
                    // on.
                    phoneTxt.setText("" + data.getExtras().getString("phone_number"));
                    save.setVisibility(View.VISIBLE);
                } catch (Exception ex) {

                }
                break;
            case 111:
                try {
                    // Result of the email verifier started by handleEmailVerifyClick with code
                    // 111.
                    emailAddressTxt.setText("" + data.getExtras().getString("phone_number"));
                    save.setVisibility(View.VISIBLE);
                } catch (Exception ex) {

                }
                break;
        }
    }

    /**
     * Posts the device and app fields under the tag USER_DETAILS; the reply is handled in
     * onFetchComplete. An exception thrown by _post itself is only printed.
     */
    private void viewProfileApi() {
        HashMap<String, String> jsonaRGS = new HashMap<>();
        jsonaRGS.put("player_id", "");
        jsonaRGS.put("firebase_id", "" + AppUtils.getFireBaseToken(this));
        jsonaRGS.put("apk_version", "5.23.11");
        jsonaRGS.put("device", "1");
        jsonaRGS.put("operating_system", "" + Build.VERSION.SDK_INT);
        jsonaRGS.put("manufacture", "" + Build.MANUFACTURER);
        jsonaRGS.put("model", "" + Build.MODEL);
        jsonaRGS.put("unique_no", "" + Settings.Secure.getString(EditProfileActivityPopup.this.getContentResolver(), Settings.Secure.ANDROID_ID));
        jsonaRGS.put("package_name", "org.example.passenger");
        Log.e("**HashMap", "" + jsonaRGS.toString());
        try {
            apiManagerNew._post("USER_DETAILS", "api/user/details", jsonaRGS, sessionmanager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the configuration and session values to the view. With email OTP on, the email field
     * cannot take focus, so email changes have to go through the verifier. With phone OTP on, the
     * phone shows as read-only text with its code; otherwise it appears in the editable field with
     * the country code picker.
     */
    private void setDataonView() {
        if (sessionmanager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            emailAddressTxt.setFocusable(false);
        } else {
            emailAddressTxt.setFocusable(true);
        }
        if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            llPhoneVerifyLayout.setVisibility(View.GONE);
            phoneTxt.setVisibility(View.VISIBLE);
            TextSetter.setText(new StringBuilder("" + sessionmanager.getUserDetails().get("user_phone_code") + ""), sessionmanager.getUserDetails().get("user_phone_number"), phoneTxt);
            TextSetter.setText(new StringBuilder("" + sessionmanager.getUserDetails().get("user_phone_code") + ""), sessionmanager.getUserDetails().get("user_phone_number"), tvPhoneNumber);

        } else {
            edt_enter_phone.setText("" + sessionmanager.getUserDetails().get("user_phone_number"));
            llPhoneVerifyLayout.setVisibility(View.VISIBLE);
            phoneTxt.setVisibility(View.GONE);
            edt_enter_phone.setVisibility(View.VISIBLE);

        }
        // Any stored smoker value other than "1", including "2" or an empty string, becomes 2. The
        // gender check below works the same way.
        if (sessionmanager.getUserDetails().get("user_smoker_type").equals("1")) {
            radioSmokerSelectedValue = 1;
        } else {
            radioSmokerSelectedValue = 2;
        }
        if (sessionmanager.getUserDetails().get("user_gender").equals("1")) {
            radioSelectedValue = 1;
        } else {
            radioSelectedValue = 2;
        }
        try {
            if (sessionmanager.getAppConfig().getData().getRegister().isGender()) {
                llGenderLayout.setVisibility(View.VISIBLE);
            } else {
                llGenderLayout.setVisibility(View.GONE);

            }
            // Both the smoker-type layout and the allow-smoker layout follow the same isSmoker
            // flag.
            if (sessionmanager.getAppConfig().getData().getRegister().isSmoker()) {
                llSmokerLayout.setVisibility(View.VISIBLE);
            } else {
                llSmokerLayout.setVisibility(View.GONE);

            }
            if (sessionmanager.getAppConfig().getData().getRegister().isSmoker()) {
                llAllowSmokerLayout.setVisibility(View.VISIBLE);
            } else {
                llAllowSmokerLayout.setVisibility(View.GONE);

            }

            tvSelectPhone.setText("" + sessionmanager.getUserDetails().get("user_phone_code"));
        } catch (Exception ex) {
        }

        try {
            first_name_txt.setText("" + sessionmanager.getUserDetails().get("user_first_name"));
            last_name_txt.setText("" + sessionmanager.getUserDetails().get("user_last_name"));
            emailAddressTxt.setText("" + sessionmanager.getUserDetails().get("user_email"));
            Log.d("**ImageUrl", "https://app.example/public/" + sessionmanager.getUserDetails().get("user_image") + "-ph=" + sessionmanager.getUserDetails().get("user_phone_number"));
            // The stored image is compared with the literal text "null", which is how a missing
            // image can end up in the session through string concatenation.
            if (!sessionmanager.getUserDetails().get("user_image").equals("null")) {
                Glide.with(this).load("" + sessionmanager.getUserDetails().get("user_image")).into(ivProfilePicUpload);
            }
        } catch (Exception e) {
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }


    }

    /**
     * Picks the branch by the tag given to _post. Any exception in parsing or in reading a field,
     * for example from a reply without data, ends in a snackbar and an error log rather than a
     * crash.
     */
    @Override
    public void onFetchComplete(Object data, String type) {
        try {
            switch (type) {
                case "EDIT_PROFILE":
                    ModelEditProfile modelEditProfile = SingletonGson.getInstance().fromJson("" + data, ModelEditProfile.class);
                    Snackbar.make(root, "" + modelEditProfile.getMessage(), Snackbar.LENGTH_SHORT).show();
                    // The phone code argument is passed as "" and the notify area is taken from
                    // the earlier USER_DETAILS reply, not from this one.
                    sessionmanager.createLoginSession(
                            "" + modelEditProfile.getData().getId(),
                            "" + modelEditProfile.getData().getFirst_name(),
                            modelEditProfile.getData().getLast_name(),
                            "" + modelEditProfile.getData().getEmail(),
                            "" + modelEditProfile.getData().getPassword(),
                            "" + modelEditProfile.getData().getUserPhone(),
                            "",
                            "" + modelEditProfile.getData().getUserProfileImage(),
                            "" + modelEditProfile.getData().getUser_gender(),
                            modelEditProfile.getData().getSmoker_type(),
                            modelEditProfile.getData().getAllow_other_smoker(),
                            "" + sessionmanager.getUserDetails().get("logintype"),
                            "",
                            sessionmanager.getUserDetails().get("currency"),
                            sessionmanager.getUserDetails().get("multiple_rides"),
                            sessionmanager.getUserDetails().get("POINTS"),
                            "" + modelUserDetails.getData().getNotify_area_id());


                    // A fresh details request is queued and the view refreshed before finish
                    // closes the screen.
                    viewProfileApi();
                    setDataonView();

                    finish();
                    break;
                case "USER_DETAILS":
                    modelUserDetails = SingletonGson.getInstance().fromJson("" + data, ModelUserDetails.class);
                    // The session is rewritten with the server's values before setDataonView runs,
                    // so the text watchers see matching text and do not show Save.
                    sessionmanager.createLoginSession("" + modelUserDetails.getData().getId(),
                            modelUserDetails.getData().getFirst_name(),
                            modelUserDetails.getData().getLast_name(),
                            modelUserDetails.getData().getEmail(),
                            modelUserDetails.getData().getPassword(),
                            modelUserDetails.getData().getUserPhone(),
                            "" + modelUserDetails.getData().getPhone_code(),
                            "" + modelUserDetails.getData().getUserProfileImage(),
                            "" + modelUserDetails.getData().getUser_gender(),
                            "" + modelUserDetails.getData().getSmoker_type(),
                            "" + modelUserDetails.getData().getAllow_other_smoker(),
                            "" + modelUserDetails.getData().getUserSignupType(),
                            "", modelUserDetails.getData().getIsoCode(),
                            modelUserDetails.getData().isMultiple_rides(),
                            modelUserDetails.getData().getPoints(),
                            "" + modelUserDetails.getData().getNotify_area_id());

                    setDataonView();
                    // Areas are requested only while the list is still empty, so later
                    // USER_DETAILS replies do not reload the spinner once it has been filled.
                    if (areaList.isEmpty()) {
                        getAreas();
                    }
                    break;
                case "GET_AREAS":
                    Log.i("script", data.toString());

                    // Parse the data
                    ModelAreas modelAreas = SingletonGson.getInstance().fromJson(data + "", ModelAreas.class);

                    // Both lists are cleared in place to keep the adapter's reference. The adapter
                    // is notified only when areas came back.
                    areaList.clear();
                    areaListNotifcation.clear();

                    // Add each Areas object to the list
                    if (!modelAreas.getData().isEmpty()) {

                        // The placeholder has ID 0 and takes index 0, so every real area's index
                        // in areaList is one more than its index in areaListNotifcation.
                        areaList.add(new ModelAreas.Areas(0, 0, "اختر المدينة", true));
                        areaList.addAll(modelAreas.getData());

                        adapter.notifyDataSetChanged();


                        areaListNotifcation.addAll(modelAreas.getData());
                    }

                    // A value of -1 means no area is saved. Otherwise the saved ID is looked up in
                    // the list: with IDs [0, 5, 9] and 9 saved, index 2 is selected, and
                    // onItemSelected then sets position to 2. If nothing matches, the index stays
                    // 0 and the selection is left alone.
                    int notify_area_id = modelUserDetails.getData().getNotify_area_id();
                    if (notify_area_id != -1) {

                        int targetAreaIndex = 0;
                        // Find the spinner index of the saved area ID
                        for (int i = 0; i < areaList.size(); i++) {
                            if (areaList.get(i).getID() == notify_area_id) {
                                targetAreaIndex = i;
                                break;
                            }
                        }

                        // Set the selected item in the Spinner
                        if (targetAreaIndex != 0) {
                            spinnerArea.setSelection(targetAreaIndex);
                        }
                        break;

                    }
            }
        } catch (Exception e) {
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }

    /**
     * Posts the same device fields as viewProfileApi, under the tag GET_AREAS.
     */
    private void getAreas() {

        HashMap<String, String> jsonaRGS = new HashMap<>();
        jsonaRGS.put("player_id", "");
        jsonaRGS.put("firebase_id", "" + AppUtils.getFireBaseToken(this));
        jsonaRGS.put("apk_version", "5.23.11");
        jsonaRGS.put("device", "1");
        jsonaRGS.put("operating_system", "" + Build.VERSION.SDK_INT);
        jsonaRGS.put("manufacture", "" + Build.MANUFACTURER);
        jsonaRGS.put("model", "" + Build.MODEL);
        jsonaRGS.put("unique_no", "" + Settings.Secure.getString(EditProfileActivityPopup.this.getContentResolver(), Settings.Secure.ANDROID_ID));
        jsonaRGS.put("package_name", "org.example.passenger");
        Log.e("**HashMap", "" + jsonaRGS.toString());
        try {
            apiManagerNew._post("GET_AREAS", "api/user/areas", jsonaRGS, sessionmanager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFetchResultZero(String data_type, String result) {
        // Shows the request tag, such as EDIT_PROFILE, not the result text.
        Toast.makeText(this, "" + data_type, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAPIRunningState(int state, String message) {
        // State 0 marks the start of a request and any other state marks its end.
        if (state == 0) {
            progressDialog.showLoading();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Used only for the image picker result (request 100); the chosen path is compressed and saved
     * in both image fields.
     */
    private void comppressImageFile(Uri uri) {
        try {
            // The picker returns a content URI or a file path.
            COMPRESSES_IMAGE = new ImageCompressMode(this).compressImage("content".equals(uri.getScheme()) ? getRealPathFromURI(uri) : uri.getPath());
            imagePathCompressed = COMPRESSES_IMAGE;
        } catch (Exception e) {
        }
    }

    private void editProfile(String image) {
        try {
            try {
                // If reading this setting throws, the catch below sends the number exactly as
                // typed.
                if (sessionmanager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {

                    phone_numer = edt_enter_phone.getText().toString();
                } else {
                    phone_numer = trimLeadingZeros(edt_enter_phone.getText().toString());
                }
            } catch (Exception ex) {
                phone_numer = edt_enter_phone.getText().toString();
            }
            HashMap<String, File> photoMap = new HashMap<String, File>();
            if (imagePathCompressed != null) {
                photoMap.put("profile_image", new File(imagePathCompressed));
            }
            HashMap<String, String> jsonaRGS = new HashMap<>();
            jsonaRGS.put("first_name", "" + first_name_txt.getText().toString());
            jsonaRGS.put("last_name", "" + last_name_txt.getText().toString());

            jsonaRGS.put("user_gender", radioSelectedValue + "");
            // Index 0 is the placeholder, so notify_area_id is sent only after a real area has
            // been picked.
            if (position != 0) {

                int selectedAreaId = areaList.get(position).getID();
                jsonaRGS.put("notify_area_id", selectedAreaId + "");
            }

            // A blank email is replaced with an address from RandomGmailGenerator, so the request
            // always carries an email value.
            if (emailAddressTxt.getText().toString().trim().isEmpty()) {
                jsonaRGS.put("email", (RandomGmailGenerator.generateRandomGmail()));
            } else {
                jsonaRGS.put("email", (emailAddressTxt.getText().toString()));
            }
            // With phone OTP on, the verified text from phoneTxt is sent as is. Otherwise the code
            // text and the digits are joined: code text "44" and a typed "07700" with zero
            // trimming give "447700".
            if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                jsonaRGS.put("phone", phoneTxt.getText().toString());
                if (sessionmanager.getAppConfig().getData().getRegister().isSmoker()) {
                    jsonaRGS.put("smoker_type", String.valueOf(radioSmokerSelectedValue));
                    jsonaRGS.put("allow_other_smoker", getPrefrenceSmoker() + "");
                }
            } else {
                jsonaRGS.put("phone", (tvSelectPhone.getText().toString() + phone_numer));
                if (sessionmanager.getAppConfig().getData().getRegister().isSmoker()) {
                    jsonaRGS.put("smoker_type", String.valueOf(radioSmokerSelectedValue));
                    jsonaRGS.put("allow_other_smoker", getPrefrenceSmoker() + "");
                }
            }

            // The image argument is COMPRESSES_IMAGE, which is set together with
            // imagePathCompressed, so a non-empty argument means photoMap holds the file for the
            // multipart post.
            if (image.isEmpty()) {
                apiManagerNew._post("EDIT_PROFILE", "api/user/edit-profile", jsonaRGS, sessionmanager);

            } else {
                apiManagerNew._post_image("EDIT_PROFILE", "api/user/edit-profile", jsonaRGS, photoMap, sessionmanager);

            }

        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }
    }

    /**
     * Opens the third-party picker for one image, with its own camera button hidden and request
     * code 100. Save is shown before the user has picked anything.
     */
    private void openPickerDialog2() {
        save.setVisibility(View.VISIBLE);
        ImagePicker.with(this)
                .setToolbarColor("#212121")
                .setStatusBarColor("#000000")
                .setToolbarTextColor("#FFFFFF")
                .setToolbarIconColor("#FFFFFF")
                .setProgressBarColor("#4CAF50")
                .setBackgroundColor("#212121")
                .setMultipleMode(false)
                .setFolderMode(false)
                .setShowCamera(false)
                .setShowNumberIndicator(true)
                .setFolderTitle(getResources().getString(R.string.albums))
                .setImageTitle(getResources().getString(R.string.albums))
                .setDoneTitle(getResources().getString(R.string.done))
                .setLimitMessage("You have reached selection limit")
                .setMaxSize(1)
                .setAlwaysShowDoneButton(true)
                .setRequestCode(100)
                .setCloseOnResult(true)
                .start();
    }

    /**
     * Offers camera (index 0, through cameraTask and its permission check) or gallery (index 1, an
     * ACTION_PICK started with GALLERY_PICKER).
     */
    private void openPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivityPopup.this);
        builder.setTitle(R.string.upload_photo);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(EditProfileActivityPopup.this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add(getString(R.string.camera));
        arrayAdapter.add(getString(R.string.gallery));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            if (which == 0) {
                try {
                    cameraTask();
                } catch (Exception e) {
                }
            } else if (which == 1) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.setType("image/*");
                startActivityForResult(galleryIntent, GALLERY_PICKER);
            }

            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Uses the checked button's position in the group rather than its ID: the first child gives 1
     * and the second gives 2. Any other index, such as -1 after the check is cleared, changes
     * nothing.
     */
    private void handleSmokerChecked(RadioGroup radioGroup, int radioGroup1) {
        View radioButton = smoke_radio_group.findViewById(radioGroup1);
        int idx = smoke_radio_group.indexOfChild(radioButton);
        switch (idx) {
            case 0:
                radioSmokerSelectedValue = 1;
                save.setVisibility(View.VISIBLE);
                break;
            case 1:
                radioSmokerSelectedValue = 2;
                save.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Acts only when phone OTP is on. CountryCounter decides whether the verifier runs in FIREBASE
     * or PHONE mode, and its result comes back under code 110.
     */
    private void handlePhoneVerifyClick(View view) {
        if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            save.setVisibility(View.VISIBLE);
            if (CountryCounter.isOtpFromFirebase(sessionmanager)) {
                Intent intent = new Intent(this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "FIREBASE");
                startActivityForResult(intent.putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_REGISTER);
            } else {
                Intent intent = new Intent(this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "PHONE");
                startActivityForResult(intent.putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_REGISTER);

            }
        }
    }

    /**
     * Acts only when email OTP is on, which is also when the email field cannot be edited
     * directly.
     */
    private void handleEmailVerifyClick(View view) {
        if (sessionmanager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            save.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "EMAIL");
            startActivityForResult(intent.putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), 111);
        }
    }

    /**
     * Same position-based mapping as the smoker group: the first child gives 1 and the second
     * gives 2.
     */
    private void handleGenderChecked(RadioGroup radioGroup, int radioGroup1) {
        View radioButton = radioGroup.findViewById(radioGroup1);
        int idx = radioGroup.indexOfChild(radioButton);
        switch (idx) {
            case 0:
                save.setVisibility(View.VISIBLE);
                radioSelectedValue = 1;
                break;
            case 1:
                radioSelectedValue = 2;
                save.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * The area topic update is posted to run one second later on the main thread, whether or not
     * the profile request succeeds; it reads position at the time it runs.
     */
    private void handleSaveClick(View view) {

        new Handler().postDelayed(() -> handleAreaTopics(), 1000);
        if (!COMPRESSES_IMAGE.isEmpty()) {
            editProfile(COMPRESSES_IMAGE);
        } else {
            editProfile("");
        }
    }

    private void handlePhotoClick(View view) {
        openPickerDialog2();
    }

    /**
     * Subscribes through FcmManager to the selected area, passing the full area list, and skips
     * the placeholder.
     */
    private void handleAreaTopics() {
        if (position != 0) {
            FcmManager.updateTopics(areaList.get(position), areaListNotifcation);
        }

    }

    private void handleBackClick(View view) {
        finish();
    }

    private void handleChangePasswordClick(View view) {
        Intent intent = new Intent(this, ChangePasswordActivity.class);

        startActivity(intent);
    }

    /**
     * Each row reads "code name", and the tapped row index is the CountryCounter index. The
     * country ID is stored in the session, and setCountryCodeWithValidation applies that country's
     * code and digit limit.
     */
    private void handleCountryPickerClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivityPopup.this);
        builder.setTitle(R.string.select_country);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(EditProfileActivityPopup.this, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < CountryCounter.getCountryCount(sessionmanager); i++) {

            arrayAdapter.add(CountryCounter.getCountryAt(sessionmanager, i).getPhonecode() + " " + CountryCounter.getCountryAt(sessionmanager, i).getName());
        }

        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            tvSelectPhone.setText("" + CountryCounter.getCountryAt(sessionmanager, which).getPhonecode());
            country_id = CountryCounter.getCountryAt(sessionmanager, which).getId();
            sessionmanager.setcountryid(country_id);
            setCountryCodeWithValidation(which);

            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * A check is set only for "1" or "2", so any other stored value leaves both buttons unchecked.
     * The allow-smoker checkbox is checked only for "1".
     */
    private void setDefaultGender() {
        radio1.setChecked(sessionmanager.getUserDetails().get("user_gender").equals("1"));
        radio2.setChecked(sessionmanager.getUserDetails().get("user_gender").equals("2"));
        radio_smoke.setChecked(sessionmanager.getUserDetails().get("user_smoker_type").equals("1"));
        radio_non_smoker.setChecked(sessionmanager.getUserDetails().get("user_smoker_type").equals("2"));
        String user_allow_smoker = sessionmanager.getUserDetails().get("user_allow_smoker");
        if (user_allow_smoker.equals("1")) {
            smoker_ckbx.setChecked(true);

        } else {
            smoker_ckbx.setChecked(false);

        }
    }

    /**
     * The dialog cannot be dismissed without acting. Retry restarts from SplashActivity and closes
     * this screen.
     */
    private void showPlayerIdNullDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivityPopup.this);
        builder.setCancelable(false);
        builder.setMessage(R.string.it_seems_you_are_out_of_internet_connection);
        builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(EditProfileActivityPopup.this, SplashActivity.class));
                finish();
            }
        });

        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resolves the DATA column of the first row through managedQuery. getColumnIndexOrThrow throws
     * IllegalArgumentException when the provider has no such column.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
}
