/*
 * Lets a signed-in user view and edit their profile: name, email, phone, gender, smoker settings,
 * notification area and photo. On create it asks the server for the user's details, fills the form
 * from values kept in the SessionManager, and wires listeners that show the save button once
 * something changes. Replies come back through onFetchComplete by tag. USER_DETAILS refreshes the
 * session and the form and then requests the area list, GET_AREAS fills the area spinner, and
 * EDIT_PROFILE stores the saved profile and reloads it. A chosen photo is compressed to a file,
 * and its path waits in COMPRESSES_IMAGE until save uploads it. Which fields are shown or editable
 * follows the registration flags in the app configuration: phone OTP, email OTP, gender and
 * smoker.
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
import unnamed.ParamBuilderHelpers;
import com.google.android.material.snackbar.Snackbar;

/**
 * Screen controller that is also the callback target of its own ApiManagerNew, so each request it
 * sends is answered through onFetchComplete, onFetchResultZero or onAPIRunningState under the tag
 * it was sent with.
 */
public class EditProfileActivity extends com.drarovel.all_in_one.multiService.baseClass.BaseActivity
        implements ApiManagerNew.APIFETCHER {
    @BindView(R.id.iv_profile_pic_upload)
    CircleImageView ivProfilePicUpload;
    @BindView(R.id.first_name_txt)
    EditText first_name_txt;
    @BindView(R.id.last_name_txt)
    EditText last_name_txt;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.smoke_radio_group)
    RadioGroup smoke_radio_group;
    @BindView(R.id.chnage_phone)
    LinearLayout chnage_phone;
    @BindView(R.id.ll_phone_verify_layout)
    LinearLayout llPhoneVerifyLayout;
    @BindView(R.id.email_address_txt)
    EditText emailAddressTxt;

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.phone_txt)
    TextView phoneTxt;

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.change_password_lout)
    LinearLayout changePasswordLout;
    @BindView(R.id.progress_bar)
    CardView progressBar;
    @BindView(R.id.tv_select_phone)
    TextView tvSelectPhone;
    @BindView(R.id.radio_1)
    android.widget.RadioButton radio1;
    @BindView(R.id.radio_2)
    android.widget.RadioButton radio2;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.smoker_ckbx)
    CheckBox smoker_ckbx;
    @BindView(R.id.ll_gender_layout)
    LinearLayout llGenderLayout;
    @BindView(R.id.ll_smoker_layout)
    LinearLayout llSmokerLayout;
    @BindView(R.id.ll_allow_smoker_layout)
    LinearLayout llAllowSmokerLayout;
    /**
     * MediaStore row created by cameraTask for the camera app to write into; the CAMERS_PICKER
     * result reads the photo back from it, so it must be set before that result arrives.
     */
    private Uri imageUri;
    @BindView(R.id.edt_layout)
    LinearLayout edtLayout;
    @BindView(R.id.edit_phone_btn)
    LinearLayout editPhoneBtn;
    @BindView(R.id.radio_non_smoker)
    RadioButton radio_non_smoker;
    @BindView(R.id.radio_smoke)
    RadioButton radio_smoke;
    @BindView(R.id.edt_enter_phone)
    EditText edt_enter_phone;
    /**
     * Phone digits as sent to the server, rebuilt by editProfile on every save after the optional
     * zero trimming.
     */
    String phone_numer = "";
    private Bitmap thumbnail;
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Request codes that onActivityResult switches on; each must stay distinct from the others,
     * from 100 used by the image picker, and from KEY_REGISTER and KEY_EMAIL.
     */
    private static final int CAMERS_PICKER = 122;
    private static final int GALLERY_PICKER = 124;
    private ContentValues values;
    SessionManager sessionmanager;
    int country_id;
    /**
     * Path of the compressed photo waiting for upload; while it is empty, saveProfile sends no
     * image part.
     */
    private String COMPRESSES_IMAGE = "";
    private final String TAG = "EditProfileActivity";
    ApiManagerNew apiManagerNew;
    LoadingDialog progressDialog;
    ModelUserDetails modelUserDetails;

    String imagePathCompressed;
    /**
     * Request codes for the OTP screen: KEY_REGISTER for the phone flow and KEY_EMAIL for the
     * email flow.
     */
    private static final int KEY_REGISTER = 110;
    private static final int KEY_EMAIL = 111;
    /**
     * Largest digit count the phone field accepts, replaced by the selected country's maximum in
     * setCountryCodeWithValidation.
     */
    private int MAX_PHONE_LENGTH = 10;
    ArrayAdapter<ModelAreas.Areas> adapter;
    Spinner spinnerArea;
    /**
     * Gender code sent as user_gender: 1 for the group's first child and 2 for its second, also
     * seeded from the session by setDataonView.
     */
    int radioSelectedValue;
    int radioSelectedValueSmoker;
    /**
     * Smoker code sent as smoker_type; it is -1 until setDataonView or the smoker radio group sets
     * it to 1 or 2.
     */
    int radioSmokerSelectedValue = -1;
    String imagePath = "";
    /**
     * Backing list of the area spinner. Once areas arrive, index 0 holds a placeholder with ID 0.
     * The adapter holds this same list object, so after onCreate it is changed in place with clear
     * and addAll and never reassigned.
     */
    List<ModelAreas.Areas> areaList = new ArrayList<>();
    /**
     * The same areas without the placeholder, handed to FcmManager.updateTopics together with the
     * chosen area.
     */
    List<ModelAreas.Areas> areaListNotifcation = new ArrayList<>();
    /**
     * Spinner index of the chosen area. 0 means the placeholder or no choice, and then editProfile
     * sends no notify_area_id and applyAreaTopics changes nothing.
     */
    int position = 0;


    /**
     * Sets up views and listeners and starts the details request. Initial form values are written
     * before the change listeners are attached, so filling the form does not by itself show the
     * save button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionmanager = new SessionManager(this);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        // The activity is passed as both context and callback, so replies to _post and _post_image
        // land in this class's onFetchComplete.
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setLoadingText(getResources().getString(R.string.profile_updated));
        radio1.setVisibility(View.VISIBLE);
        ivProfilePicUpload.setOnClickListener(view -> {
            openPhotoPicker(view);
        });
        spinnerArea = (Spinner) findViewById(R.id.spinnerArea);

        // A fresh empty list is bound to the adapter here; later code must keep this exact
        // instance, because notifyDataSetChanged only redraws the list the adapter holds.
        areaList = new ArrayList<>();

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, areaList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerArea.setAdapter(adapter);

        spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Only the index is kept; editProfile and applyAreaTopics look the area up again
                // from areaList when saving.
                position = i;
                int selectedAreaId = areaList.get(i).getID();
                String selectedAreaName = areaList.get(i).getAreaName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The request is asynchronous, so the lines below fill the form from whatever the session
        // already holds; the reply refills it through setDataonView.
        viewProfileApi();
        // Radio buttons and the checkbox are set before their change listeners are attached below,
        // so this first state does not show the save button.
        setDefaultGender();
        setDataonView();

        // Runs after setDataonView, so the code label and the phone length limit follow the first
        // country in the list until a country is chosen; a later setDataonView call rewrites only
        // the label.
        setCountryCodeWithValidation(0);


        back.setOnClickListener(view -> {
            closeActivity(view);
        });
        changePasswordLout.setOnClickListener(view -> {
            openChangePassword(view);
        });
        tvSelectPhone.setOnClickListener(view -> {
            showCountryDialog(view);
        });

        smoke_radio_group.setOnCheckedChangeListener((radioGroup, i) -> {
            handleSmokerChecked(radioGroup, i);
        });
        editPhoneBtn.setOnClickListener(view -> {
            verifyPhone(view);
        });
        edtLayout.setOnClickListener(view -> {
            verifyEmail(view);
        });
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            handleGenderChecked(radioGroup, i);
        });

        // Each text watcher shows save only when the text differs from the stored session value.
        // setDataonView writes the same "" + value strings, so refilling the form from the session
        // leaves save hidden. Nothing here hides save again once it is shown.
        first_name_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("" + sessionmanager.getUserDetails().get("user_first_name"))) {
                    save.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edt_enter_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("" + sessionmanager.getUserDetails().get("user_phone_number"))) {
                    save.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        last_name_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("" + sessionmanager.getUserDetails().get("user_last_name"))) {
                    save.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        emailAddressTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("" + sessionmanager.getUserDetails().get("user_email"))) {
                    save.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        save.setOnClickListener(view -> {
            saveProfile(view);
        });
    }


    private void openChangePassword(View view) {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the checkbox each time it is called and maps checked to "1" and unchecked to "0";
     * editProfile sends the result as allow_other_smoker.
     */
    public String getPrefrenceSmoker() {
        CheckBox check = (CheckBox) findViewById(R.id.smoker_ckbx);
        if (check.isChecked()) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * The profile request is sent at once, and area topics are updated one second later on the
     * main thread. Both read the same position field, so the topics follow the area that was
     * selected when save was pressed, unless the spinner changes within that second.
     */
    private void saveProfile(View view) {
        new Handler().postDelayed(() -> {
            applyAreaTopics();
        }, 1000L);
        if (!COMPRESSES_IMAGE.isEmpty()) {
            editProfile(COMPRESSES_IMAGE);
        } else {
            editProfile("");
        }
    }

    private void closeActivity(View view) {
        finish();
    }


    private void openPhotoPicker(View view) {
        openPickerDialog2();
    }


    /**
     * which is the tapped row; it equals the country index because showCountryDialog adds rows in
     * index order from 0. The chosen id is also stored in the session, and the phone length limit
     * is reset for that country.
     */
    private void selectCountry(DialogInterface dialog, int which) {
        tvSelectPhone.setText("" + CountryCounter.getCountryAt(sessionmanager, which).getPhonecode());
        country_id = CountryCounter.getCountryAt(sessionmanager, which).getId();
        sessionmanager.setcountryid(country_id);
        setCountryCodeWithValidation(which);
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Lists every country as "phonecode name" in a single-choice dialog; tapping a row calls
     * selectCountry, and the cancel button only closes the dialog.
     */
    private void showCountryDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_country);
        final ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < CountryCounter.getCountryCount(sessionmanager); i++) {
            adapter.add(CountryCounter.getCountryAt(sessionmanager, i).getPhonecode() + " " + CountryCounter.getCountryAt(sessionmanager, i).getName());
        }
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            dismissDialog(dialog, which);
        });
        builder.setAdapter(adapter, (dialog, which) -> {
            selectCountry(dialog, which);
        });
        builder.show();
    }

    /**
     * Maps the checked child's position in the group to a smoker code: index 0 gives 1 and index 1
     * gives 2. Any other index, such as -1 when the group is cleared, leaves
     * radioSmokerSelectedValue unchanged and save as it was.
     */
    private void handleSmokerChecked(RadioGroup radioGroup, int i) {
        View radioButton = smoke_radio_group.findViewById(i);
        int index = smoke_radio_group.indexOfChild(radioButton);
        switch (index) {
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
     * Acts only when the configuration requires phone OTP. It then opens the OTP screen in
     * FIREBASE or PHONE mode, and the verified number comes back in onActivityResult under
     * KEY_REGISTER. With phone OTP off, the number is typed straight into edt_enter_phone instead.
     */
    private void verifyPhone(View view) {
        if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            save.setVisibility(View.VISIBLE);
            if (CountryCounter.isOtpFromFirebase(sessionmanager)) {
                Intent intent = new Intent(this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "FIREBASE");
                startActivityForResult(ErrorLogger2.appendAndPutExtra(new StringBuilder(""), OTPVerifierActivity.SIGNUP_VERIFIER, intent, "VERIFIER_TYPE"), KEY_REGISTER);
            } else {
                Intent intent = new Intent(this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "PHONE");
                startActivityForResult(ErrorLogger2.appendAndPutExtra(new StringBuilder(""), OTPVerifierActivity.SIGNUP_VERIFIER, intent, "VERIFIER_TYPE"), KEY_REGISTER);
            }

        }
    }


    /**
     * Reached by tapping the email row. The email field is not focusable when email OTP is on, so
     * this path is the way to change it then; with the flag off, the tap does nothing.
     */
    private void verifyEmail(View view) {
        if (sessionmanager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            save.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "EMAIL");
            startActivityForResult(ErrorLogger2.appendAndPutExtra(new StringBuilder(""), OTPVerifierActivity.SIGNUP_VERIFIER, intent, "VERIFIER_TYPE"), KEY_EMAIL);
        }
    }


    /**
     * Same index mapping as the smoker group: the first child gives gender 1 and the second gives
     * 2. Other indices leave radioSelectedValue unchanged.
     */
    private void handleGenderChecked(RadioGroup radioGroup, int i) {
        View radioButton = this.radioGroup.findViewById(i);
        int index = this.radioGroup.indexOfChild(radioButton);

        switch (index) {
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

    private void openPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.upload_photo);
        final ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        adapter.add(getString(R.string.camera));
        adapter.add(getString(R.string.gallery));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> {
            dismissPicker(dialog, which);
        });
        builder.setAdapter(adapter, (dialog, which) -> {
            handlePickerChoice(dialog, which);
        });
        builder.show();
    }

    private static void dismissPicker(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private void handlePickerChoice(DialogInterface dialog, int which) {
        if (which == 0) {
            try {
                cameraTask();
            } catch (Exception e) {
            }
        } else if (which == 1) {
            Intent pictureActionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pictureActionIntent.setType("image/*");
            startActivityForResult(pictureActionIntent, GALLERY_PICKER);
        }
        dialog.dismiss();
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            try {
                // The inserted row's uri is what EXTRA_OUTPUT points at, so the full-size photo
                // lands in MediaStore rather than as a small thumbnail in the result intent.
                values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CAMERS_PICKER);
            } catch (Exception e) {
                Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();

            }

        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }


    /**
     * Only the first grant result is checked, whatever the request code, and a grant reruns
     * cameraTask. Exceptions are dropped, so a failed retry leaves the screen unchanged.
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
     * Each case wraps its work in a try with an empty catch, so a failed read, a null data intent
     * or a bad path leaves the previous photo, compressed path and text fields as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch looks only at requestCode, not resultCode; a cancelled pick therefore still
        // enters its case and relies on the resulting exception to change nothing.
        switch (requestCode) {
            case CAMERS_PICKER:
                try {
                    // Loads the full photo from the row cameraTask created, then resolves its file
                    // path so ExifInterface can read the orientation tag.
                    thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    imagePath = getRealPathFromURI(imageUri);
                    ExifInterface ei = new ExifInterface(imagePath);

                    // Orientation is read from EXIF because camera apps often store pixels
                    // unrotated; for example, ORIENTATION_ROTATE_90 leads to
                    // rotateImage(thumbnail, 90). Missing or unknown tags fall to the default and
                    // show the bitmap as stored.
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                    Bitmap rotatedBitmap = null;
                    switch (orientation) {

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
                    ImageCompressMode compressMode = new ImageCompressMode(this);
                    // Only the preview is rotated; the upload is compressed from the original file
                    // path, so its orientation is whatever ImageCompressMode produces from that
                    // file.
                    COMPRESSES_IMAGE = compressMode.compressImage(getRealPathFromURI(imageUri));
                    save.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                }
                break;
            case GALLERY_PICKER:
                try {
                    ImageCompressMode compressMode = new ImageCompressMode(this);
                    Uri pickedUri = data.getData();
                    Glide.with(this).load(pickedUri).into(ivProfilePicUpload);
                    // The preview is loaded straight from the picked uri, while the upload path
                    // comes from getRealPathFromURI, which may copy the entry to a cache file
                    // first.
                    COMPRESSES_IMAGE = compressMode.compressImage(getRealPathFromURI(data.getData()));
                    save.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
                break;
            // 100 is the request code passed to the image picker in openPickerDialog2. Only the
            // first returned image is used, matching setMaxSize(1).
            case 100:
                try {
                    ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
                    comppressImageFile(Uri.parse(images.get(0).getPath()));
                } catch (Exception e) {
                }
                break;
            case KEY_REGISTER:
                try {
                    // The OTP screen returns the verified number as phone_number; it replaces the
                    // read-only phone text that editProfile sends when phone OTP is on.
                    phoneTxt.setText("" + data.getExtras().getString("phone_number"));
                    save.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                }

                break;
            case KEY_EMAIL:
                try {
                    emailAddressTxt.setText("" + data.getExtras().getString("phone_number"));
                    save.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                }

                break;

        }
    }

    /**
     * Returns the DATA column of the first row, so the uri must resolve to a row. An entry without
     * that column (as newer pickers serve) is copied to a cache file, whose path is returned.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        // A negative index means the provider exposes no DATA column for this entry.
        if (idx < 0) {
            return new ImageCompressMode(this).copyToCache(contentUri);
        }
        return cursor.getString(idx);
    }

    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Rotates around the origin and lets createBitmap fit the result into a new bitmap with
     * filtering on, so 90 or 270 degrees swaps the sides: 400x300 becomes 300x400.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    //edit profile
    private void editProfile(String imagecompressed2) {
        // Builds the edit-profile form fields and sends them as a plain post, or as a multipart
        // post when a compressed image path is given. Any exception while building or sending is
        // shown as a toast and logged, and nothing is sent.
        try {

            // An empty email stops the save here with a toast. A value that is only spaces passes
            // this check and reaches the trimmed check further down.
            if (emailAddressTxt.getText().toString().isEmpty()) {
                Toast.makeText(this, "" + getString(R.string.email_is_required), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // When the configuration does not accept numbers without a leading zero, zeros are
                // trimmed: "0712" becomes "712". If reading that flag throws, the raw text is
                // kept.
                if (!sessionmanager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {
                    phone_numer = trimLeadingZeros(edt_enter_phone.getText().toString());
                } else {
                    phone_numer = edt_enter_phone.getText().toString();
                }
            } catch (Exception ex) {
                phone_numer = edt_enter_phone.getText().toString();
            }


            // The image part is added only for a non-empty path; the same test chooses _post_image
            // over _post at the end.
            HashMap<String, File> imageFileParams = new HashMap<>();
            if (!imagecompressed2.isEmpty()) {
                imageFileParams.put("profile_image", new File(imagecompressed2));
            }

            HashMap<String, String> stringParams = new HashMap<>();
            stringParams.put("first_name", "" + first_name_txt.getText().toString());
            stringParams.put("last_name", "" + last_name_txt.getText().toString());
            stringParams.put("user_gender", "" + radioSelectedValue);

            // Index 0 is the placeholder, so a notify_area_id is sent only after a real area is
            // selected; the ID is read from areaList at that moment.
            if (position != 0) {
                int selectedAreaId = areaList.get(position).getID();
                stringParams.put("notify_area_id", "" + selectedAreaId);

            }

            // Reached only for whitespace-only input, since empty input returned above; such an
            // email is replaced by a generated address.
            if (emailAddressTxt.getText().toString().trim().isEmpty()) {
                stringParams.put("email", RandomGmailGenerator.generateRandomGmail());
            } else {
                stringParams.put("email", "" + emailAddressTxt.getText().toString());
            }

            // With phone OTP, the verified number shown in phoneTxt is sent as it is. Otherwise
            // the country code label and the digits are joined without a separator: label "44" and
            // digits "712" give "44712".
            if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                stringParams.put("phone", "" + phoneTxt.getText().toString());
            } else {
                stringParams.put("phone", "" + tvSelectPhone.getText().toString() + phone_numer);
            }
            // Smoker fields are sent only when the configuration enables them; otherwise the
            // server receives neither smoker_type nor allow_other_smoker.
            if (sessionmanager.getAppConfig().getData().getRegister().isSmoker()) {
                stringParams.put("smoker_type", "" + radioSmokerSelectedValue);
                stringParams.put("allow_other_smoker", "" + getPrefrenceSmoker());
            }

            // The EDIT_PROFILE tag routes the reply back to onFetchComplete, which stores the
            // returned profile and reloads it.
            if (imagecompressed2.isEmpty()) {
                apiManagerNew._post("EDIT_PROFILE", "api/user/edit-profile", stringParams, sessionmanager);
            } else {
                apiManagerNew._post_image("EDIT_PROFILE", "api/user/edit-profile", stringParams, imageFileParams, sessionmanager);
            }

        } catch (Exception ex) {
            Toast.makeText(this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(ex, new StringBuilder("Exception caught while calling API "), "EditProfileActivity");
        }

    }

    /**
     * Builds the same device and token parameters as viewProfileApi and asks for the area list
     * under the GET_AREAS tag. A failure to send is only printed, so the spinner stays empty.
     */
    private void getAreas() {
        HashMap<String, String> params = new HashMap<>();
        params.put("firebase_id", ParamBuilderHelpers.putTokenAndRenew("player_id", "", new StringBuilder(""), params)
                .append(AppUtils.getFireBaseToken(this)).toString());
        params.put("apk_version", "5.23.11");
        params.put("device", "1");
        params.put("unique_no", ParamBuilderHelpers.appendPutAndRenew(ParamBuilderHelpers.appendPutAndRenew(
                ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), Build.VERSION.SDK_INT, params, "operating_system", ""),
                Build.MANUFACTURER, params, "manufacture", ""), Build.MODEL, params, "model", "")
                .append(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).toString());

        Log.e("**HashMap", ParamBuilderHelpers.putAndNewBuilder(params, "package_name", "com.example.user", "").append(params.toString()).toString());
        try {
            apiManagerNew._post("GET_AREAS", "api/user/areas", params, sessionmanager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text from the first non-'0' character onward, so "00123" becomes "123". Only '0'
     * is skipped, so a leading '+' or space stops the trimming at once.
     */
    public static String trimLeadingZeros(String phoneNumber) {
        int i = 0;
        // Iterate until a non-zero character is found
        while (i < phoneNumber.length()) {
            if (phoneNumber.charAt(i) != '0') {
                return phoneNumber.substring(i);
            }
            i++;
        }
        return ""; // This will handle the case where the entire number is zeros
    }

    /**
     * Routes each reply by the tag it was requested with. Parsing or field errors of any case are
     * caught at the bottom, shown in a snackbar and logged, and leave the rest of that case
     * undone.
     */
    @Override
    public void onFetchComplete(Object data, String tag) {

        try {

            switch (tag) {
                case "EDIT_PROFILE":
                    ModelEditProfile editProfileModel = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelEditProfile.class);
                    Snackbar.make(root, "" + editProfileModel.getMessage(), Snackbar.LENGTH_SHORT).show();
                    // Saves the profile returned by the server into the session, keeping login
                    // type, currency, multiple rides and points from the current session. The
                    // phone code is passed as empty, and the notify area id is taken from the last
                    // USER_DETAILS reply. The screen then asks for fresh details.
                    sessionmanager.createLoginSession("" + editProfileModel.getData().getId(), "" + editProfileModel.getData().getFirst_name(), editProfileModel.getData().getLast_name(), "" + editProfileModel.getData().getEmail(), "" + editProfileModel.getData().getPassword(), "" + editProfileModel.getData().getUserPhone(), "", "" + editProfileModel.getData().getUserProfileImage(), "" + editProfileModel.getData().getUser_gender(), editProfileModel.getData().getSmoker_type(), editProfileModel.getData().getAllow_other_smoker(), "" + sessionmanager.getUserDetails().get("logintype"), "", sessionmanager.getUserDetails().get("currency"), sessionmanager.getUserDetails().get("multiple_rides"), sessionmanager.getUserDetails().get("POINTS"), "" + modelUserDetails.getData().getNotify_area_id());
                    viewProfileApi();
                    setDataonView();
                    break;

                case "USER_DETAILS":
                    // The parsed details are kept in modelUserDetails, because the GET_AREAS and
                    // EDIT_PROFILE cases later read notify_area_id from it.
                    modelUserDetails = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelUserDetails.class);
                    sessionmanager.createLoginSession(
                            "" + modelUserDetails.getData().getId(),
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
                            "" + modelUserDetails.getData().getUserSignupType(), "", modelUserDetails.getData().getIsoCode(), modelUserDetails.getData().isMultiple_rides(), modelUserDetails.getData().getPoints(), "" + modelUserDetails.getData().getNotify_area_id());
                    setDataonView();
                    // Areas are requested only while the list is empty, so later detail refreshes,
                    // such as the one after a save, do not fetch them again.
                    if (areaList.isEmpty()) {
                        getAreas();
                    }
                    break;
                case "GET_AREAS":
                    Log.i("script", data.toString());
                    ModelAreas modelAreas = SingletonGson.getInstance().fromJson("" + String.valueOf(data), ModelAreas.class);
                    // Both lists are cleared first so a repeated reply does not duplicate rows.
                    // The placeholder and the areas are added only when the server returns at
                    // least one area; otherwise the spinner is left empty.
                    areaList.clear();
                    areaListNotifcation.clear();
                    if (!modelAreas.getData().isEmpty()) {
                        areaList.add(new ModelAreas.Areas(0, 0, "اختر المدينة", true));
                        areaList.addAll(modelAreas.getData());
                        adapter.notifyDataSetChanged();
                        areaListNotifcation.addAll(modelAreas.getData());
                    }

                    // Preselects the user's saved area. For example, id 7 found at index 3 calls
                    // setSelection(3), which fires onItemSelected and sets the position field. An
                    // id not in the list, or -1, leaves the spinner on the placeholder. The local
                    // position here is separate from the field.
                    int selectedAreaId = modelUserDetails.getData().getNotify_area_id();
                    if (selectedAreaId != -1) {
                        int position = 0;
                        for (int i = 0; i < areaList.size(); i++) {
                            if (areaList.get(i).getID() == selectedAreaId) {
                                position = i;
                                break;
                            }
                        }
                        if (position != 0) {
                            spinnerArea.setSelection(position);
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            Snackbar.make(root, "" + ex.getMessage(), Snackbar.LENGTH_SHORT).show();
            ErrorLogger2.logException(ex, new StringBuilder("Exception caught while parsing "), "EditProfileActivity");
        }
    }

    /**
     * Applies the configuration flags to the form and copies name, email, phone, gender, smoker
     * codes and photo from the session. Both onCreate and each details or save reply call it, so
     * it must only read from the session and never from the form.
     */
    private void setDataonView() {
        // With email OTP on, the field cannot take focus, so the email can only be changed through
        // the OTP flow started by tapping its row.
        if (sessionmanager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            emailAddressTxt.setFocusable(false);

        } else {
            emailAddressTxt.setFocusable(true);
        }
        // Phone OTP on shows the read-only phoneTxt, filled by TextSetter from the stored code and
        // number. Off, it shows the editable field holding only the stored number, with the code
        // in tvSelectPhone.
        if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            llPhoneVerifyLayout.setVisibility(View.GONE);
            phoneTxt.setVisibility(View.VISIBLE);
            TextSetter.setText(new StringBuilder("").append(sessionmanager.getUserDetails().get("user_phone_code")).append(""), sessionmanager.getUserDetails().get("user_phone_number"), phoneTxt);
            TextSetter.setText(new StringBuilder("").append(sessionmanager.getUserDetails().get("user_phone_code")).append(""), sessionmanager.getUserDetails().get("user_phone_number"), tvPhoneNumber);
        } else {
            edt_enter_phone.setText("" + sessionmanager.getUserDetails().get("user_phone_number"));

            llPhoneVerifyLayout.setVisibility(View.VISIBLE);
            phoneTxt.setVisibility(View.GONE);
            edt_enter_phone.setVisibility(View.VISIBLE);
        }
        // Any stored smoker type or gender other than "1" is treated as 2, so a missing or
        // unexpected value ends up as 2 in the next save.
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

        // Errors while applying the visibility flags are ignored, so a missing configuration
        // leaves these layouts as the layout file declares them.
        try {
            llGenderLayout.setVisibility(sessionmanager.getAppConfig().getData().getRegister().isGender() ? View.VISIBLE : View.GONE);
            llSmokerLayout.setVisibility(sessionmanager.getAppConfig().getData().getRegister().isSmoker() ? View.VISIBLE : View.GONE);
            llAllowSmokerLayout.setVisibility(sessionmanager.getAppConfig().getData().getRegister().isSmoker() ? View.VISIBLE : View.GONE);
            tvSelectPhone.setText("" + sessionmanager.getUserDetails().get("user_phone_code"));
        } catch (Exception ex) {
        }

        try {
            first_name_txt.setText("" + sessionmanager.getUserDetails().get("user_first_name"));
            last_name_txt.setText("" + sessionmanager.getUserDetails().get("user_last_name"));
            emailAddressTxt.setText("" + sessionmanager.getUserDetails().get("user_email"));

            Log.d("**ImageUrl", "https://taxi.example/public/" + sessionmanager.getUserDetails().get("user_image") + "-ph=" + sessionmanager.getUserDetails().get("user_phone_number"));

            // The stored image value is the text "null" when there is no photo; in that case the
            // current picture is kept.
            if (!sessionmanager.getUserDetails().get("user_image").equals("null")) {
                Glide.with(this).load(
                        "" + sessionmanager.getUserDetails().get("user_image")).into(ivProfilePicUpload);
            }
        } catch (Exception ex) {
            Snackbar.make(root, "" + ex.getMessage(), Snackbar.LENGTH_SHORT).show();
            ErrorLogger2.logException(ex, new StringBuilder("Exception caught while calling API "), "EditProfileActivity");
        }
    }

    /**
     * Checks each radio button only when the stored value matches exactly "1" or "2"; any other
     * stored value leaves both buttons of that group unchecked.
     */
    private void setDefaultGender() {

        radio1.setChecked(sessionmanager.getUserDetails().get("user_gender").equals("1"));
        radio2.setChecked(sessionmanager.getUserDetails().get("user_gender").equals("2"));
        radio_smoke.setChecked(sessionmanager.getUserDetails().get("user_smoker_type").equals("1"));
        radio_non_smoker.setChecked(sessionmanager.getUserDetails().get("user_smoker_type").equals("2"));
        if (sessionmanager.getUserDetails().get("user_allow_smoker").equals("1")) {
            smoker_ckbx.setChecked(true);
        } else {
            smoker_ckbx.setChecked(false);
        }
    }

    /**
     * State 0 means a request started; any other state dismisses the loading dialog, for every
     * tag.
     */
    @Override
    public void onAPIRunningState(int state, String tag) {
        if (state == 0) {
            progressDialog.showLoading();
        } else {
            progressDialog.dismiss();
        }
    }


    /**
     * Requests the user's details under the USER_DETAILS tag, sending the Firebase token and
     * device fields built with ParamBuilderHelpers. A failure to send is only printed, so the form
     * keeps its session values.
     */
    private void viewProfileApi() {

        HashMap<String, String> params = new HashMap<>();
        params.put("firebase_id", ParamBuilderHelpers.putTokenAndRenew("player_id", "", new StringBuilder(""), params)
                .append(AppUtils.getFireBaseToken(this)).toString());
        params.put("apk_version", "5.23.11");
        params.put("device", "1");
        params.put("unique_no", ParamBuilderHelpers.appendPutAndRenew(ParamBuilderHelpers.appendPutAndRenew(
                ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), Build.VERSION.SDK_INT, params, "operating_system", ""),
                Build.MANUFACTURER, params, "manufacture", ""), Build.MODEL, params, "model", "")
                .append(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).toString());

        Log.e("**HashMap", ParamBuilderHelpers.putAndNewBuilder(params, "package_name", "com.example.user", "").append(params.toString()).toString());
        try {
            apiManagerNew._post("USER_DETAILS", "api/user/details", params, sessionmanager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the code label and a new length filter from the country at that index, keeping
     * AppUtils.filter in front. For example, a maximum of 9 caps the field at 9 characters. A
     * maximum that is not a number throws NumberFormatException from parseInt.
     */
    private void setCountryCodeWithValidation(int selectedCodePosition) {
        tvSelectPhone.setText("" + CountryCounter.getCountryAt(sessionmanager, selectedCodePosition).getPhonecode());
        MAX_PHONE_LENGTH = Integer.parseInt("" + CountryCounter.getCountryAt(sessionmanager, selectedCodePosition).getMaxNumPhone());
        edt_enter_phone.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
    }

    /**
     * Subscribes to the topic of the selected area via FcmManager, passing every real area as
     * well; with the placeholder selected it does nothing.
     */
    private void applyAreaTopics() {
        if (position != 0) {
            FcmManager.updateTopics(areaList.get(position), areaListNotifcation);
        }
    }

    /**
     * Content uris are first resolved to a file path or a cache copy, while plain file paths go
     * straight to compression. A failure leaves COMPRESSES_IMAGE unchanged.
     */
    private void comppressImageFile(Uri uri) {
        try {
            // The picker returns a content URI or a file path.
            COMPRESSES_IMAGE = new ImageCompressMode(this).compressImage("content".equals(uri.getScheme()) ? getRealPathFromURI(uri) : uri.getPath());
        } catch (Exception e) {
        }
    }

    private void showPlayerIdNullDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this);
        alertDialog.setCancelable(false);
        alertDialog.setMessage
                (R.string.it_seems_you_are_out_of_internet_connection);
        alertDialog.setPositiveButton
                (R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(EditProfileActivity.this, SplashActivity.class));
                        finish();

                    }
                });

        alertDialog.create().show();
    }

    /**
     * Save is shown before a photo is picked, so it stays visible even if the picker is closed
     * without a choice. The picker returns through onActivityResult with request code 100, and a
     * single image is allowed.
     */
    private void openPickerDialog2() {
        save.setVisibility(View.VISIBLE);
        ImagePicker.with(EditProfileActivity.this)
                .setToolbarColor("#212121")
                .setStatusBarColor("#000000")
                .setToolbarTextColor("#FFFFFF")
                .setToolbarIconColor("#FFFFFF")
                .setProgressBarColor("#4CAF50")
                .setBackgroundColor("#212121")
                .setCameraOnly(false)
                .setMultipleMode(false)
                .setFolderMode(false)
                .setShowCamera(true)
                .setFolderTitle(getResources().getString(R.string.albums))
                .setImageTitle(getResources().getString(R.string.albums))
                .setDoneTitle(getResources().getString(R.string.done))
                .setLimitMessage("You have reached selection limit")
                .setMaxSize(1)
                .setAlwaysShowDoneButton(true)
                .setRequestCode(100)
                .setKeepScreenOn(true)
                .start();
    }

    /**
     * Any reply with no result shows the server's error text as a toast, whatever the tag, and the
     * form is left as it was.
     */
    @Override
    public void onFetchResultZero(String error, String tag) {
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
