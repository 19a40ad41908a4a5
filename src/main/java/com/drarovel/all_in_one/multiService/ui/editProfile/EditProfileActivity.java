/*
 * Lets a signed-in user edit their name, phone number, email and profile photo. onCreate binds the
 * views, then initalization fills the fields from SessionManager and wires the click handlers. A
 * photo taken with the camera or picked from the gallery is resolved to a file path, shown in
 * ivDriverImage and compressed into COMPRESSES_IMAGE. The submit button sends the fields, plus
 * that file when there is one, to the edit-profile endpoint through ApiManagerNew. That manager's
 * APIFETCHER callbacks show and hide the loading dialog, and on success they rewrite the login
 * session and refill the fields.
 */
package com.drarovel.all_in_one.multiService.ui.editProfile;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelEditProfile;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.bumptech.glide.Glide;
import com.hbb20.CountryCodePicker;

import java.io.File;
import java.util.HashMap;

import com.onesignal.OneSignal;
import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import androidx.appcompat.app.AlertDialog;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener, ApiManagerNew.APIFETCHER {

    /**
     * Path of the last camera photo, set in onActivityResult and used there to read Exif
     * orientation; editProfile's parameter of the same name shadows it.
     */
    String imagePath = "";
    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    /**
     * Phone number without its country code, computed in editProfile before the request is built.
     */
    String phone_numer = "";
    LoadingDialog progressDialog;
    @BindView(R.id.your_first_name_edit)
    EditText your_first_name_edit;
    @BindView(R.id.your_last_name_edit)
    EditText your_last_name_edit;
    /**
     * Bitmap decoded from the camera output URI before any Exif rotation is applied.
     */
    private Bitmap thumbnail;
    private static final int RC_CAMERA_PERM = 123;

    @BindView(R.id.ll_register)
    Button ll_register;

    /**
     * Push subscription id, read from OneSignal during initalization.
     */
    String PLAYER_ID = "";

    /**
     * Request codes that let onActivityResult tell a camera result (122) from a gallery result
     * (124).
     */
    private static final int CAMERS_PICKER = 122;
    private static final int GALLERY_PICKER = 124;
    /**
     * MediaStore entry created in cameraTask before the camera starts; the camera writes into it
     * and onActivityResult reads it back, so it must still hold that entry when the result
     * arrives.
     */
    private Uri imageUri;
    @BindView(R.id.ivDriverImage)
    ImageView ivDriverImage;
    @BindView(R.id.driver_image)
    CardView driver_image;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;

    @BindView(R.id.edt_enter_phone)
    EditText edt_enter_phone;

    @BindView(R.id.email_edttt)
    EditText email_edttt;

    @BindView(R.id.llBack)
    LinearLayout llBack;


    private ContentValues values;

    /**
     * Path of the compressed photo; empty until a picked or captured image has been compressed,
     * and that emptiness decides whether editProfile posts with a file or without.
     */
    private String COMPRESSES_IMAGE = "";

    private final String TAG = "EditProfileActivity";

    private void setCountryCodeWithValidation(int appPerCountry) {

        sessionManager.getAppConfig().getData().getCountries().size();

    }

    /**
     * Must run after ButterKnife.bind, since it touches bound views; the session is created before
     * setDataonView because that method reads from it.
     */
    private void initalization() {

        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.profile_updated));
        setDataonView();
        PLAYER_ID = OneSignal.getUser().getPushSubscription().getId();
        ll_register.setOnClickListener(this);
        driver_image.setOnClickListener(this);
        llBack.setOnClickListener(this);
        ivDriverImage.setOnClickListener(this);

    }

    /**
     * Returns a new bitmap and leaves src unchanged; with filtering on, a 400x300 source rotated
     * by 90 comes back as 300x400.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ll_register:

                // An empty path reaches editProfile as "", which sends the plain post without a
                // file part.
                if (!COMPRESSES_IMAGE.equals("")) {

                    editProfile(COMPRESSES_IMAGE);

                } else {

                    editProfile("");

                }

                break;

            case R.id.llBack:

                finish();

                break;


            // The placeholder card and the image view both open the same picker, because only one
            // of them is visible at a time.
            case R.id.driver_image:

                openPickerDialog();

                break;
            case R.id.ivDriverImage:

                openPickerDialog();

                break;

        }

    }

    /**
     * Called at startup and again after a successful update, so the fields always show what the
     * session currently holds.
     */
    private void setDataonView() {

        your_first_name_edit.setText(sessionManager.getUserDetails().get("user_first_name"));
        your_last_name_edit.setText(sessionManager.getUserDetails().get("user_last_name"));
        edt_enter_phone.setText(sessionManager.getUserDetails().get("user_phone_number"));
        email_edttt.setText(sessionManager.getUserDetails().get("user_email"));
        try {

            // The stored image is compared with the string "null", which is what "" + null
            // produces when the session is saved. If the key is missing, equals throws, the catch
            // swallows it and the phone code is left unset as well.
            if (!sessionManager.getUserDetails().get("user_image").equals("null")) {

                Glide.with(this).load("" + sessionManager.getUserDetails().get("user_image")).
                        placeholder(R.drawable.loading_spinner).into(ivDriverImage);
                ivDriverImage.setVisibility(View.VISIBLE);
                driver_image.setVisibility(View.GONE);

            }

            // A stored code such as "91" selects that country; a non-numeric value throws, is
            // swallowed, and the picker keeps its current country.
            ccp.setCountryForPhoneCode(Integer.parseInt(sessionManager.getUserDetails().get("user_phone_code")));

        } catch (Exception e) {

        }

    }

    private void openPickerDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.upload_photo);

        // The item order here defines the indices checked below: 0 is camera and 1 is gallery.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        adapter.add(getString(R.string.camera));
        adapter.add(getString(R.string.gallery));

        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    // Failures while starting the camera are swallowed, so the dialog simply
                    // closes.
                    try {
                        cameraTask();
                    } catch (Exception e) {

                    }

                } else if (which == 1) {

                    // Opens the system image picker; its result comes back under GALLERY_PICKER.
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, GALLERY_PICKER);

                }
                dialog.dismiss();
            }
        });
        builder.show();
    }


    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {

        // With permission granted, an empty MediaStore row is inserted to get a URI, and that URI
        // is passed as EXTRA_OUTPUT so the camera saves the full-size image there. Without
        // permission, the request is made and the annotated method is re-invoked after the user
        // grants it.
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

                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }

    }

    /**
     * Reads the file path from the DATA column of the first row; an entry without that column (as
     * newer pickers serve) is copied to a cache file, whose path is returned. A null cursor or an
     * empty result throws, and the callers in onActivityResult catch it.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must precede initalization, or every bound view is still null when it
        // is used.
        setContentView(R.layout.activity_edit_profile2);

        ButterKnife.bind(this);
        initalization();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Camera branch: the image is decoded from imageUri, rotated upright using the Exif tag,
        // shown in place of the placeholder card and compressed from its file path. Any failure is
        // swallowed, leaving COMPRESSES_IMAGE unchanged.
        if (requestCode == CAMERS_PICKER) {

            try {
                thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                imagePath = getRealPathFromURI(imageUri);

                // Orientation is read from the file's Exif data because the decoded bitmap does
                // not carry it.
                ExifInterface exifInterface = new ExifInterface(imagePath);
                int orientation =
                        exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);

                Bitmap rotatedBitmap = null;
                // For example, a photo tagged ROTATE_90 is turned 90 degrees clockwise; normal,
                // undefined or any other tag keeps the bitmap as decoded.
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

                ivDriverImage.setImageBitmap(rotatedBitmap);
                ivDriverImage.setVisibility(View.VISIBLE);
                driver_image.setVisibility(View.GONE);

                ImageCompressMode imageCompressMode = new ImageCompressMode(EditProfileActivity.this);
                // Compression starts again from the file path, not from the rotated bitmap that is
                // on screen.
                COMPRESSES_IMAGE = imageCompressMode.compressImage(getRealPathFromURI(imageUri));

            } catch (Exception e) {
            }
        } else if (requestCode == GALLERY_PICKER) {

            try {

                ImageCompressMode imageCompressMode = new ImageCompressMode(EditProfileActivity.this);
                // If the picker was cancelled, data is null and this line throws; the catch leaves
                // the preview and COMPRESSES_IMAGE as they were.
                Uri pickedUri = data.getData();
                Glide.with(this).load(pickedUri).into(ivDriverImage);

                // The picked image is resolved to a file path (its DATA column, else a cache copy)
                // before it can be compressed.
                COMPRESSES_IMAGE = imageCompressMode.compressImage(getRealPathFromURI(data.getData()));

            } catch (Exception e) {

            }
        }

    }

    /**
     * On EDIT_PROFILE, the response is parsed into ModelEditProfile and its message is shown. The
     * login session is then rebuilt from the returned user and the fields are refilled. Parsing or
     * null errors are swallowed after whatever steps already ran.
     */
    @Override
    public void onFetchComplete(Object data, String apinumber) {

        try {

            switch (apinumber) {

                case "EDIT_PROFILE":

                    ModelEditProfile editProfile = SingletonGson.getInstance().fromJson("" + data, ModelEditProfile.class);
                    Toast.makeText(EditProfileActivity.this, "" + editProfile.getMessage(), Toast.LENGTH_SHORT).show();

                    // Most values are prefixed with "" so a null becomes "null". Login type,
                    // currency, multiple_rides and POINTS are carried over from the current
                    // session, because the response is not used for them.
                    sessionManager.createLoginSession("" + editProfile.getData().getId(),
                            "" + editProfile.getData().getFirst_name(),
                            editProfile.getData().getLast_name(),
                            "" + editProfile.getData().getEmail(),
                            "" + editProfile.getData().getPassword(), "" + editProfile.getData().getUserPhone(),
                            "" + editProfile.getData().getPhone_code(),
                            "" + editProfile.getData().getUserProfileImage(), ""
                                    + editProfile.getData().getUser_gender(),
                            editProfile.getData().getSmoker_type(),
                            editProfile.getData().getAllow_other_smoker(),
                            "" + sessionManager.getUserDetails().get("logintype"),
                            "", sessionManager.getUserDetails().get("currency"),
                            sessionManager.getUserDetails().get("multiple_rides"),
                            sessionManager.getUserDetails().get("POINTS"),
                            "" + editProfile.getData().getNotify_area_id()
                    );

                    setDataonView();

                    break;
            }

        } catch (Exception e) {

        }
    }

    /**
     * Works out the phone number, builds the form parameters and chooses between the plain and the
     * multipart call; the result arrives later through onFetchComplete.
     */
    private void editProfile(String imagePath) {

        HashMap<String, File> stringFileHashMap = new HashMap<>();

        try {

            // When the config flag is false, leading zeros are stripped, so "0098765" becomes
            // "98765". If the config is missing, the exception falls through to the raw text.
            if (!sessionManager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {

                phone_numer = trimLeadingZeros(edt_enter_phone.getText().toString());

            } else {

                phone_numer = edt_enter_phone.getText().toString();

            }

        } catch (Exception e) {

            try {

                phone_numer = edt_enter_phone.getText().toString();

            } catch (Exception e1) {

                Toast.makeText(EditProfileActivity.this, "" + e1.getMessage(), Toast.LENGTH_SHORT).show();
                ErrorLogger2.logException(e1, new StringBuilder("Exception caught while calling API "), "EditProfileActivity");
                return;

            }

        }

        try {

            // The file entry is built even for an empty path, but only _post_image sends it.
            stringFileHashMap.put("profile_image", new File(imagePath));

            HashMap<String, String> param = new HashMap<>();
            param.put("first_name", "" + your_first_name_edit.getText().toString());
            param.put("last_name", "" + your_last_name_edit.getText().toString());
            // Gender is always sent as "1".
            param.put("user_gender", "1");
            param.put("email", "" + email_edttt.getText().toString());
            // Country code and number are joined, for example "+91" and "98765" give "+9198765".
            param.put("phone", ccp.getSelectedCountryCodeWithPlus() + "" + phone_numer);

            ccp.setCcpClickable(true);

            // When the config enables the smoker option, fixed smoker values are sent with every
            // edit.
            if (sessionManager.getAppConfig().getData().getRegister().isSmoker()) {

                param.put("smoker_type", "2");
                param.put("allow_other_smoker", "0");

            }

            if (imagePath.equals("")) {

                apiManagerNew._post("EDIT_PROFILE", "api/user/edit-profile", param, sessionManager);

            } else {

                apiManagerNew._post_image("EDIT_PROFILE", "api/user/edit-profile", param, stringFileHashMap, sessionManager);

            }
        } catch (Exception e) {

            Toast.makeText(EditProfileActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "EditProfileActivity");

        }

    }

    /**
     * Returns the input from its first non-zero character onward, so "00120" becomes "120". Empty
     * or all-zero input such as "000" gives "", and null input throws.
     */
    public static String trimLeadingZeros(String input) {

        String modifiedInput = "";

        for (int i = 0; i < input.length(); i++) {

            if (input.charAt(i) != '0') {

                modifiedInput = input.substring(i);
                break;

            }

        }

        return modifiedInput;

    }

    /**
     * For a zero result, the server message is shown and the country picker is reset to phone code
     * 91.
     */
    @Override
    public void onFetchResultZero(String data, String apinumber) {

        ccp.setCountryForPhoneCode(91);
        Toast.makeText(EditProfileActivity.this, "" + data, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onAPIRunningState(int number, String api_name) {

        // A value of 0 marks the start of a call and shows the dialog; any other value hides it.
        if (number == 0) {

            progressDialog.show();

        } else {

            progressDialog.dismiss();

        }

    }
}
