/*
 * Collects the delivery details needed before checkout: a product list loaded from the server with
 * a quantity per product, two camera photos, a receiver name and phone number with a country code,
 * a mover count and notes. onCreate binds the views, wires the click handlers and posts the
 * product-list request. onFetchComplete then adds one HolderProducts row per product, and each row
 * writes its quantity into the static selectorbucket under its list position. Photo captures start
 * in cameraTask and come back through onActivityResult, where imageFirst or imageSecond store the
 * processed path. goToCheckout reads the bucket, the image paths and the form fields, and starts
 * CheckOutActivity with them as extras once all are present.
 */
package com.drarovel.all_in_one.delivery;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.sam.placer.PlaceHolderView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CountryCounter;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import unnamed.ErrorLogger2;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import unnamed.ParamBuilderHelpers;
import unnamed.TextSetter;
import androidx.core.app.ActivityCompat;

/**
 * Receives API callbacks as ApiManagerNew.APIFETCHER, but only onFetchComplete acts on them; the
 * other two callbacks are empty.
 */
public class RideInfoActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    /**
     * Request code passed to EasyPermissions when the camera permission has to be asked for.
     */
    private static final int RC_CAMERA_PERM = 123;
    private static final int PERMISSION_REQUEST_1=200;
    private static  final int PERMISSION_REQUEST_2=201;
    String imageFilePath = "";
    /**
     * Request codes for the two photo captures. onActivityResult uses them to tell which slot a
     * returned photo belongs to, so the two values must stay distinct.
     */
    private static final int PRODUCT_IMAGE_1 = 109;
    private static final int PRODUCT_IMAGE_2 = 101;
    // Product list position -> quantity entered for that product
    private static HashMap<String,String> selectorbucket=new HashMap<>();
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    Uri mCapturedImageURI;
    /**
     * Paths for the two product photos. goToCheckout will not proceed while either one is still
     * empty.
     */
    String imagePro1 = "";
    String imagePro2 = "";
    File photoFile = null;
    /**
     * Set to "0" or "1" before a capture starts, so that createImageFile and the permission-result
     * retry know which photo slot is active.
     */
    String clickOn = "";
    ModelProductList productList;
    /**
     * Copied from the "charges" extra when that extra is non-empty, and forwarded as
     * mover_charges; "0" is sent when it is unset.
     */
    String additionalMoversCharges;
    @BindView(R.id.iv_product1) ImageView imgProduct1;
    @BindView(R.id.iv_product2) ImageView imgProduct2;
    @BindView(R.id.et_receiver_name) EditText etReceiverName;
    @BindView(R.id.et_receiver_contact) EditText etReceiverContact;
    @BindView(R.id.iv_decrease_mover) ImageView imgDecreaseMover;
    @BindView(R.id.iv_increase_mover) ImageView imgIncreaseMover;
    @BindView(R.id.tv_mover) TextView tvMover;
    @BindView(R.id.et_additional_notes) EditText etAdditionalNotes;
    @BindView(R.id.btn_next) Button btnNext;
    @BindView(R.id.placeHolderProducts) PlaceHolderView placeHolderProducts;
    @BindView(R.id.country_code) TextView countryCode;
    @BindView(R.id.additional_mover_charges) TextView additionalMoverCharges;
    @BindView(R.id.linearProgress_bar) ProgressBar progressBar;
    ApiManagerNew apiManagerNew;
    /**
     * Re-read from tvMover on every press, so the text view is the real source of the mover count.
     */
    int current_movers;
    /**
     * Maximum number of digits in the receiver contact field. It is replaced by the selected
     * country's maximum and is only enforced once setLoginMethodViaConfig installs the length
     * filter.
     */
    private int MAX_PHONE_LENGTH = 10;
    ModelResponseCheckOut modelResponseCheckOut;
    SessionManager sessionManager;
    private static final int REQUEST_CAPTURE_IMAGE = 100;
    private ContentValues values;
    /**
     * MediaStore URI created for the current capture in cameraTask. The camera writes the photo
     * there, and imageFirst and imageSecond read it back.
     */
    private Uri imageUri;
    private Bitmap thumbnail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_info);
        // Views must be bound before clickListeners() and the countryCode and charges code below
        // touch them.
        ButterKnife.bind(this);
        // The bucket is static and outlives earlier instances of this screen, so it is emptied
        // here to drop quantities left from a previous visit.
        selectorbucket.clear();
        apiManagerNew = new ApiManagerNew(this,this);
        sessionManager = new SessionManager(this);
        clickListeners();
        if(getIntent()!=null)
            modelResponseCheckOut = (ModelResponseCheckOut) getIntent().getSerializableExtra("CHECK_OUT_RESPONSE");
        try {
            // The request is asynchronous, so the product rows appear only when onFetchComplete
            // runs. If it throws, the exception is just printed and productList stays null, which
            // makes goToCheckout return without doing anything.
            apiManagerNew._post("PRODUCT_LIST","api/user/delivery/product-list",null,sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts with the first country in the session's list; MAX_PHONE_LENGTH keeps its default
        // until the user picks a country.
        countryCode.setText("" + CountryCounter.getCountryAt(sessionManager, 0).getPhonecode());
        if (getIntent() != null) {
            // An empty "charges" extra leaves the charges label hidden and additionalMoversCharges
            // null.
            if (!getIntent().getStringExtra("charges").equals("")) {
                additionalMoversCharges = getIntent().getStringExtra("charges");
                additionalMoverCharges.setVisibility(View.VISIBLE);
                additionalMoverCharges.setText(getString(R.string.addiriivirvrvv)+ getIntent().getStringExtra("charges"));
            }
        }
    }

    /**
     * Each handler goes through a static forwarding method that calls the matching private method
     * on this instance.
     */
    private void clickListeners() {
        countryCode.setOnClickListener(view -> openCountryPicker(this, view));
        imgProduct1.setOnClickListener(view -> captureProduct1Image(this,view));
        imgProduct2.setOnClickListener(view -> captureProduct2Image(this,view));
        imgDecreaseMover.setOnClickListener(view -> decreaseMovers(this,view));
        imgIncreaseMover.setOnClickListener(view -> increaseMovers(this,view));
        btnNext.setOnClickListener(view -> proceedToCheckout(this,view));
    }

    /**
     * Creates an empty .jpg file in DCIM/Camera. Its name is JPEG_, then a yyyyMMdd_HHmmss
     * timestamp, then a random suffix from createTempFile. The file's "file:"-prefixed path is
     * recorded as imageFilePath, and also as imagePro1 when clickOn is "0" or imagePro2 when it is
     * "1"; any other clickOn value leaves both slots unchanged.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera"
        );
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        imageFilePath = "file:" + image.getAbsolutePath();

        if(clickOn.equals("0")){
            imagePro1 = "file:" + image.getAbsolutePath();
        }
        else if(clickOn.equals("1")){
            imagePro2 = "file:" + image.getAbsolutePath();
        }
        return image;
    }

    /**
     * Handles a successful first-photo capture in three steps. It shows the MediaStore bitmap at
     * imageUri as a quick preview, replaces that with a sampled and rotation-corrected bitmap
     * loaded from the file path, and stores the value compressImage returns for that path in
     * imagePro1, which later becomes the image1 extra.
     */
    private void imageFirst(){
        try {
            thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageCompressMode mode = new ImageCompressMode(RideInfoActivity.this);
        imgProduct1.setImageBitmap(thumbnail);
        // The file-system path is needed because handleSamplingAndRotationBitmap and compressImage
        // both take a path, not a URI.
        imagePro1 = getRealPathFromURI(imageUri);
        try {
            Bitmap bitmap= AppUtils.handleSamplingAndRotationBitmap(this,imagePro1);
            imgProduct1.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException in the sampling step above only skips the better preview; the compressed
        // path is still stored here.
        imagePro1 = mode.compressImage(imagePro1);
    }

    /**
     * Same three steps as imageFirst, applied to the second slot through imgProduct2 and
     * imagePro2.
     */
    private void imageSecond(){
        try {
            thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageCompressMode mode = new ImageCompressMode(RideInfoActivity.this);
        imgProduct2.setImageBitmap(thumbnail);
        imagePro2 = getRealPathFromURI(imageUri);
        try {
            Bitmap bitmap= AppUtils.handleSamplingAndRotationBitmap(this,imagePro2);
            imgProduct2.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        imagePro2 = mode.compressImage(imagePro2);
    }

    public static void openCountryPicker(RideInfoActivity rideInfoActivity, View view) {
        rideInfoActivity.showCountryPicker(view);
    }

    /**
     * Lists every country from the session as "<phonecode> <name>". Tapping row N passes N to
     * selectCountryCode, so the adapter order must match CountryCounter's index order.
     */
    private void showCountryPicker(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.select_country);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);

        for (int i = 0; i < CountryCounter.getCountryCount(sessionManager); i++)
            arrayAdapter.add("" + CountryCounter.getCountryAt(sessionManager, i).getPhonecode() + " " + CountryCounter.getCountryAt(sessionManager, i).getName());
        // The cast lets the static two-argument method reference act as the dialog's click
        // listener.
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), (DialogInterface.OnClickListener) RideInfoActivity::dismissDialog);
        alertDialogBuilder.setAdapter(arrayAdapter, (dialog, position) -> {
            selectCountryCode(this, position);
            dialog.dismiss();
        });
        alertDialogBuilder.show();
    }

    public static void dismissDialog(DialogInterface dialog, int pos){
        closeDialog(dialog,pos);
    }

    public static void captureProduct1Image(RideInfoActivity rideInfoActivity,View view) {
        rideInfoActivity.captureProduct1(view);
    }

    /**
     * Marks slot "0" before starting the capture, so a capture resumed after a permission prompt
     * still goes to the first image. Any exception is shown as a toast.
     */
    private void captureProduct1(View view) {
        try {
            clickOn = "0";
            cameraTask(PRODUCT_IMAGE_1);
        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    public static void captureProduct2Image(RideInfoActivity rideInfoActivity,View view) {
        rideInfoActivity.captureProduct2(view);
    }

    /**
     * Same as captureProduct1, but for slot "1" with request code PRODUCT_IMAGE_2.
     */
    private void captureProduct2(View view) {
        try {
            clickOn = "1";
            cameraTask(PRODUCT_IMAGE_2);
        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    public static void decreaseMovers(RideInfoActivity rideInfoActivity,View view) {
        rideInfoActivity.decrementMovers(view);
    }

    /**
     * Example: when tvMover shows "2", a press makes it show "1". At "0" the count is left as it
     * is and this button is disabled, so the count cannot go below zero. Every press re-enables
     * the increase button.
     */
    private void decrementMovers(View view) {
        current_movers = Integer.parseInt(tvMover.getText().toString());
        imgIncreaseMover.setEnabled(true);
        if(TextSetter.isTextEqual(tvMover,"0")) {
            imgDecreaseMover.setEnabled(false);
        }else{
            current_movers--;
            tvMover.setText(current_movers+"");
        }
    }

    public static void increaseMovers(RideInfoActivity rideInfoActivity,View view) {
        rideInfoActivity.incrementMovers(view);
    }

    /**
     * There is no upper limit. Each press adds one and re-enables the decrease button, which a
     * press at zero disables.
     */
    private void incrementMovers(View view) {
        current_movers = Integer.parseInt(tvMover.getText().toString());
        imgDecreaseMover.setEnabled(true);
        current_movers++;
        tvMover.setText(current_movers+"");
    }

    public static void proceedToCheckout(RideInfoActivity rideInfoActivity,View view) {
        rideInfoActivity.goToCheckout(view);
    }

    /**
     * Builds the product array from the bucket, then checks in this order: at least one product,
     * the first photo, the second photo, and the receiver name and contact. The first check that
     * fails shows a toast and nothing is started. Returns silently if the product list never
     * loaded.
     */
    private void goToCheckout(View view) {
        JSONObject jsonObject;
        JSONArray jsonArray = new JSONArray();
        if (productList == null) return;
        // Bucket keys are list positions as strings, so index i here matches the HolderProducts
        // row added at position i. Example: quantity "3" at row 0 and "5" at row 2 give
        // [{"id":id0,"quantity":"3"},{"id":id2,"quantity":"5"}].
        for (int i = 0; i < productList.getData().size(); i++) {
            if (selectorbucket.containsKey("" + i)) {
                try {
                    // A checked row with empty text shows a toast but is skipped rather than
                    // stopping the loop, so checkout can still go ahead with the other rows.
                    if(!selectorbucket.get(""+i).equals("")) {
                        jsonObject = new JSONObject();
                        jsonObject.put("id", "" + productList.getData().get(i).getId());
                        jsonObject.put("quantity", "" + selectorbucket.get("" + i));
                        jsonArray.put(jsonObject);
                    }
                    else {
                        Toast.makeText(this, "Please put correct quantity", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if(!(jsonArray.length()==0)) {
            if (!imagePro1.equals("")) {
                if (!imagePro2.equals("")) {
                    if (!TextSetter.isTextEqual(etReceiverName, "") && !TextSetter.isTextEqual(etReceiverContact, "")) {
                        Intent intent = new Intent(RideInfoActivity.this, CheckOutActivity.class);
                        // Empty notes are sent as "0" rather than as an empty string.
                        if (TextSetter.isTextEqual(etAdditionalNotes, ""))
                            intent.putExtra("notes","0");
                        else
                            intent.putExtra("notes", etAdditionalNotes.getText().toString());
                        // The contact is the country code and the number joined with no separator;
                        // for example, code 44 and number 7700900123 give "447700900123".
                        intent.putExtra("mover", "" + tvMover.getText().toString())
                              .putExtra("image1", "" + imagePro1)
                              .putExtra("image2", "" + imagePro2)
                              .putExtra("name", "" + etReceiverName.getText().toString())
                              .putExtra("contact",countryCode.getText().toString() + etReceiverContact.getText().toString())
                              .putExtra("product", "" + jsonArray.toString())
                              .putExtra("CHECK_OUT_RESPONSE", modelResponseCheckOut);
                        if (additionalMoversCharges != null && !additionalMoversCharges.equals("")) {
                            intent.putExtra("mover_charges", additionalMoversCharges);
                        }
                        else{
                            intent.putExtra("mover_charges", "0");
                        }
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "Receiver details are must.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Click both images", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Click both images", Toast.LENGTH_SHORT).show();
            }
        }
        else
            Toast.makeText(this, "Please put at least one product detail", Toast.LENGTH_SHORT).show();
    }

    private static void closeDialog(DialogInterface dialog, int pos) {
            dialog.dismiss();
    }

    public static void selectCountryCode(RideInfoActivity rideInfoActivity, int position) {
        rideInfoActivity.setCountryCodeWithValidation(position);
    }

    /**
     * p is the tapped adapter row. Checking the country count first means an empty country list
     * leaves the field untouched.
     */
    private void setCountryCodeWithValidation(int p) {
        if (CountryCounter.getCountryCount(sessionManager) > 0) {
            countryCode.setText("" + CountryCounter.getCountryAt(sessionManager, p).getPhonecode());
            MAX_PHONE_LENGTH = Integer.parseInt(""+CountryCounter.getCountryAt(sessionManager,p).getMaxNumPhone());
            // Clears the contact so digits typed under the previous country's limit are not kept;
            // setLoginMethodViaConfig then applies the new length limit.
            etReceiverContact.setText("");
            setLoginMethodViaConfig();
        }
    }

    /**
     * Exposes the static bucket so HolderProducts rows can add and remove entries by position.
     */
    public static HashMap getSelectorBucket() {
        return selectorbucket;
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask(int type) throws Exception {
        boolean hasPermission = EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
        if (hasPermission) {
            try {
                values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUri = getContentResolver().insert(  MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, type);
            }
            catch (Exception e){}
        } else {
            EasyPermissions.requestPermissions (this,
                    getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA);

        }
    }

    /**
     * Rotates by angle degrees. createBitmap with the matrix sizes the result to the rotated
     * bounds, so a 90-degree rotation swaps width and height.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Encodes the bitmap as PNG, converts it to Base64 with default flags (which wrap lines), then
     * URL-encodes it so that '+', '/', '=' and newlines survive a form body. PNG is lossless, so
     * the quality argument of 20 has no effect. Falls back to "" if URL encoding throws.
     */
    public static String ConvertBitmapToString(Bitmap bitmap) {
        String encodedImage = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 20, baos);
        try {
            encodedImage = URLEncoder.encode(Base64.encodeToString(baos.toByteArray(), 0), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    /**
     * Reads the DATA column of the first row the resolver returns for contentUri, which is the
     * file path MediaStore recorded for the image.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Returns whether CAMERA is granted. When it is not and isFromCam is true, it also requests it
     * on the given activity with request code 1.
     */
    public boolean isCameraPermission(boolean isFromCam, Activity context) {
        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            if (isFromCam) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 1);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onFetchComplete(Object result, String REQUEST_NAME) {
        productList = ErrorLogger2.parseJson("", result, SingletonGson.getInstance(), ModelProductList.class);
        progressBar.setVisibility(View.GONE);
        if(productList.getResult().equals("1")) {
            for(int i =0;i<productList.getData().size();i++)
                placeHolderProducts.addView(new HolderProducts(productList.getData().get(i).getProduct_name(),productList.getData().get(i).getWeight_unit()));

        }
    }

    @Override
    public void onFetchResultZero(String message, String responseCode) {

    }

    @Override
    public void onAPIRunningState(int state, String API_NAME) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Runs for every granted permission result whatever the request code. clickOn decides
            // which slot's capture is retried.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) switch(clickOn) {
                case "0": {
                    cameraTask(PRODUCT_IMAGE_1);
                    break;
                }
                case "1": {
                    cameraTask(PRODUCT_IMAGE_2);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case PRODUCT_IMAGE_1 :
                if(resultCode == Activity.RESULT_OK ) {
                    imageFirst();
                }
                break;
            case PRODUCT_IMAGE_2 :
                if(resultCode == Activity.RESULT_OK ) {
                    imageSecond();
                }
                break;
        }
    }

    private void comppressImageFile(Uri imageUri){
    }


    /**
     * One product row in placeHolderProducts. It shows the product name and weight unit and keeps
     * selectorbucket in step with its checkbox and quantity field. pos is filled in by
     * PlaceHolderView with the row's position and is used as the bucket key.
     */
    @Layout(R.layout.raw_product)
    public class HolderProducts {
        @com.sam.placer.annotations.View(R.id.tv_product_name)
        TextView tvProductName;
        @com.sam.placer.annotations.View(R.id.tv_unit_product)
        TextView tvProductUnit;
        @com.sam.placer.annotations.View(R.id.cb_select)
        CheckBox cbSelect;
        @com.sam.placer.annotations.View(R.id.et_product)
        EditText etProduct;
        String productName;
        String weightUnit;
        @Position
        int pos;
        public HolderProducts(String productName, String weightUnit) {
            this.productName = productName;
            this.weightUnit = weightUnit;
        }

        @Resolve
        public void setData() {
            tvProductName.setText(productName);
            tvProductUnit.setText(weightUnit);
            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    etProduct.setEnabled(isChecked);
                    if(isChecked)
                        ParamBuilderHelpers.putFieldText(etProduct,new StringBuilder(""),RideInfoActivity.getSelectorBucket(),""+pos);
                    else{
                        RideInfoActivity.getSelectorBucket().remove(""+pos);
                        etProduct.setText("");
                    }
                }
            });
            etProduct.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (etProduct.getText().toString().equals("")) {
                            return;
                        } else {
                            selectorbucket.put("" + pos, "" + etProduct.getText().toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Shows the country code and limits the contact field to numeric input of at most
     * MAX_PHONE_LENGTH characters, plus AppUtils.filter. setFilters replaces any earlier filters,
     * so calling this again with a new length takes effect.
     */
    public void setLoginMethodViaConfig() {
        countryCode.setVisibility(View.VISIBLE);
        etReceiverContact.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter.LengthFilter userLengthFilter = new InputFilter.LengthFilter(MAX_PHONE_LENGTH);
        etReceiverContact.setFilters(new InputFilter[]{AppUtils.filter,userLengthFilter});
    }

}
