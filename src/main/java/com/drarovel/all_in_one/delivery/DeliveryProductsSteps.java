/*
 * Shows one holder per delivery drop location, lets the user attach two product images to each
 * holder, saves each holder's details to the server and counts extra movers before moving on to
 * CheckOutActivity. The holders come from a checkout-details request that initialization posts.
 * onFetchComplete rebuilds the holders from each successful reply, and every store-drop-details
 * save posts checkout-details again, so a save also refreshes all holders. A holder's image click
 * stores its position and a FLAG slot before the picker or camera starts. onActivityResult then
 * uses that shared state to hand the chosen image back through the listener registered at that
 * position.
 */
package com.drarovel.all_in_one.delivery;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.sam.placer.PlaceHolderView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ErrorLogger2;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import unnamed.LoadingDialog;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import unnamed.CountryCounter;
import unnamed.TextSetter;

/**
 * Passes itself to its own ApiManagerNew as the APIFETCHER, so replies to both request tags,
 * CHECKOUT_DETAILS and STORE_DETAILS, come back to onAPIRunningState and onFetchComplete here.
 */
public class DeliveryProductsSteps extends BaseActivity implements ApiManagerNew.APIFETCHER {
    /**
     * Request code for a camera capture into slot two; onActivityResult sends it to imageSecond.
     */
    static final private int PRODUCT_IMAGE_2 = 101;
    @BindView(R.id.place_holder_view)
    PlaceHolderView placeHolderView;
    @BindView(R.id.iv_decrease_mover)
    ImageView imgDecreaseMover;
    @BindView(R.id.iv_increase_mover)
    ImageView imgIncreaseMover;
    @BindView(R.id.tv_mover)
    TextView tvMover;
    /**
     * Changed only through onHolderReadyForNextScreen; onNextScreen will not leave this screen
     * while it is false.
     */
    boolean readyForNextScreen = false;
    @BindView(R.id.ll_frame)
    LinearLayout ll_frame;
    @BindView(R.id.tv_additional_cost)
    TextView tv_additional_cost;
    @BindView(R.id.ll_addtional_mover)
    LinearLayout ll_addtional_mover;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    SessionManager sessionManager;
    /**
     * MediaStore row that cameraTask creates before launching the camera; imageFirst and
     * imageSecond read the captured picture back from it.
     */
    private Uri imageUri;
    /**
     * After a pick, this holds the path that compressImage returned for slot one, not the picked
     * file's own path.
     */
    String imagePro1 = "";
    String imagePro2 = "";
    private Bitmap thumbnail;
    String image = "";
    NewClassInterface newClassInterface;
    NewClassInterfaceSecond newClassInterfaceSecond;
    LoadingDialog progressDialog;
    /**
     * Holder positions recorded by the last image click, used as indexes into the listener lists
     * when the result arrives.
     */
    int firstPosition, secondPosition;
    ModelResponseCheckOut modelResponseCheckOut;
    String countryCode = "";
    /**
     * Request code for a camera capture into slot one; onActivityResult sends it to imageFirst.
     */
    static final private int PRODUCT_IMAGE_1 = 109;
    /**
     * The index of each listener is its registration order; onFetchComplete clears both lists
     * before it rebuilds the holders.
     */
    ArrayList<NewClassInterface> newClassInterfaceArrayList = new ArrayList<NewClassInterface>();
    ArrayList<NewClassInterfaceSecond> newClassInterfaceSecondArrayList = new ArrayList<NewClassInterfaceSecond>();
    private ContentValues values;
    /**
     * Both gallery codes are handled in onActivityResult: GALLERY_PICKER fills slot two and
     * GALLERY_PICKER1 fills slot one.
     */
    private static final int GALLERY_PICKER = 124;
    private static final int GALLERY_PICKER1 = 125;
    private static final int RC_CAMERA_PERM = 123;
    ApiManagerNew apiManagerNew;
    private static HashMap<String,String> selectorbucket=new HashMap<>();
    /**
     * Read again from tvMover on every tap, so the TextView holds the real count.
     */
    int current_movers;
    /**
     * Stays "" unless the "charges" extra is non-empty; onNextScreen then sends "0".
     */
    String additionalMoversCharges = "";

    /**
     * Slot one after a camera capture: loads the captured bitmap into thumbnail and resolves
     * imageUri to a file path. It hands the listener at firstPosition that path and a sampled,
     * rotated bitmap, and only then compresses. So the listener gets the uncompressed path, while
     * imagePro1 ends up with the compressed one.
     */
    private void imageFirst() {
        try {
            thumbnail = MediaStore.Images.Media.getBitmap(
                    getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageCompressMode imageCompressMode = new ImageCompressMode(DeliveryProductsSteps.this);
        imagePro1 = getRealPathFromURI(imageUri);
        try {
            // The returned value is not kept here, and a failure is only printed.
            MapUtils.getBase64mage(this,imagePro1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Only IOException is caught, so firstPosition must be a valid index into
            // newClassInterfaceArrayList.
            newClassInterfaceArrayList.get(firstPosition).onSet(imagePro1,AppUtils.handleSamplingAndRotationBitmap(this,imagePro1));
        } catch (IOException e) {
            e.printStackTrace();
        }
        imagePro1 = imageCompressMode.compressImage(imagePro1);
    }

    /**
     * Same steps as imageFirst, but without loading a bitmap; the path comes from the Intent's
     * data Uri. comppressImageFile also calls this with an Intent it builds itself.
     */
    private void imageFirstGallery(Intent data){
        ImageCompressMode imageCompressMode = new ImageCompressMode( DeliveryProductsSteps.this);
        imagePro1 = getRealPathFromURI(data.getData());
        try {
            MapUtils.getBase64mage(this,imagePro1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            newClassInterfaceArrayList.get(firstPosition).onSet(imagePro1, AppUtils.handleSamplingAndRotationBitmap(this,imagePro1));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Resolves the path from the Uri again, rather than reusing imagePro1, before compressing.
        imagePro1 = imageCompressMode.compressImage(getRealPathFromURI(data.getData()));
    }

    /**
     * Slot two after a camera capture; the result goes to the listener at secondPosition.
     */
    private void imageSecond() {
        try {
            thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageCompressMode imageCompressMode = new ImageCompressMode( DeliveryProductsSteps.this);
        imagePro2 = getRealPathFromURI(imageUri);
        try {
            MapUtils.getBase64mage(this,String.valueOf(imageUri));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            newClassInterfaceSecondArrayList.get(secondPosition).onSetSecond(imagePro2,AppUtils.handleSamplingAndRotationBitmap(this,imagePro2));
        } catch (IOException e) {
            e.printStackTrace();
        }
        imagePro2 = imageCompressMode.compressImage(imagePro2);
    }

    /**
     * Slot two from a picked Uri. The listener's first argument is the string that
     * MapUtils.getBase64mage returned, which stays "" if that call throws.
     */
    private void imageSecondGallery(Intent data){
        ImageCompressMode imageCompressMode = new ImageCompressMode( DeliveryProductsSteps.this);
        File file1 = new File(data.getData().getPath());
        imagePro2 = getRealPathFromURI(data.getData());
        String base64Image = "";
        try {
           base64Image = MapUtils.getBase64mage(this,imagePro2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            newClassInterfaceSecondArrayList.get(secondPosition).onSetSecond(base64Image,AppUtils.handleSamplingAndRotationBitmap(this,imagePro2));
        } catch (IOException e) {
            e.printStackTrace();
        }
        imagePro2 = imageCompressMode.compressImage(getRealPathFromURI(data.getData()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before initialization because initialization writes to
        // tv_additional_cost and ll_addtional_mover. progressDialog is built first so that it
        // exists when the request started there reports its state.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_products_steps);
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        initialization();
        imgDecreaseMover.setOnClickListener(view -> decreaseMovers(view));
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgIncreaseMover.setOnClickListener(view -> increaseMovers(view));
    }

    /**
     * Requires the CHECK_OUT_RESPONSE extra: modelResponseCheckOut is dereferenced with no null
     * check. It also requires a non-null "charges" extra, because equals is called on it.
     */
    private void initialization() {
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        if (getIntent() != null) {
            modelResponseCheckOut = (ModelResponseCheckOut) getIntent().getSerializableExtra("CHECK_OUT_RESPONSE");
        }
        // Shows the session's currency followed by the additional mover charge from the checkout
        // response.
        tv_additional_cost.setText(getResources().getString(R.string.you_can_add_some_labour_as_helping_hand_additional_charges_will_applied) + " " + sessionManager.getUserDetails().get("currency") + " " + modelResponseCheckOut.getData().getAdditional_mover_charge());
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("checkout_id", "" + modelResponseCheckOut.getData().getId());
            apiManagerNew._post("CHECKOUT_DETAILS", "api/user/delivery/checkout-details", map, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Phone code of the country at index 0; every holder built in onFetchComplete receives it.
        countryCode = CountryCounter.getCountryAt(sessionManager,0).getPhonecode();
        // The mover counter row is shown only when the checkout response enables additional
        // movers.
        if (modelResponseCheckOut.getData().getAdditional_mover_enable()) {
            ll_addtional_mover.setVisibility(View.VISIBLE);
        } else {
            ll_addtional_mover.setVisibility(View.GONE);
        }
        if (getIntent() != null) {
            if (!getIntent().getStringExtra("charges").equals("")) {
                additionalMoversCharges = getIntent().getStringExtra("charges");
            }
        }
    }

    /**
     * If the count reads "2", a tap shows 1. If it already reads "0", the tap only disables this
     * button, so going from 1 to 0 leaves the button enabled until the next tap.
     */
    private void decreaseMovers(View view) {
        current_movers = Integer.parseInt(tvMover.getText().toString());
        imgIncreaseMover.setEnabled(true);
        if (TextSetter.isTextEqual(tvMover, "0")) {
            imgDecreaseMover.setEnabled(false);
        } else {
            current_movers--;
            tvMover.setText("" + current_movers);
        }
    }

    /**
     * No upper bound. The decrease button is re-enabled so it works again after reaching zero.
     */
    private void increaseMovers(View view) {
        current_movers = Integer.parseInt(tvMover.getText().toString());
        imgDecreaseMover.setEnabled(true);
        current_movers++;
        tvMover.setText("" + current_movers);
    }

    /**
     * FLAG chooses which capture to retry after the permission reply: 1 retries PRODUCT_IMAGE_1
     * and 2 retries PRODUCT_IMAGE_2. FLAG is reset to 0 so the retry runs once; a later picker
     * result then matches no slot in comppressImageFile until a holder click sets FLAG again.
     * Exceptions are dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (FLAG == 1) {
                FLAG = 0;
                cameraTask(PRODUCT_IMAGE_1);
            }else  if(FLAG==2) {
                FLAG = 0;
                cameraTask(PRODUCT_IMAGE_2);
            }
        }catch (Exception e){

        }

    }

    /**
     * When the CAMERA permission is granted, inserts an empty MediaStore image row and keeps its
     * Uri in imageUri. It then starts the capture with EXTRA_OUTPUT set to that Uri, so the photo
     * is written to that row; requestCode picks the slot. Otherwise it asks for the permission
     * under RC_CAMERA_PERM. Failures during insert or launch are dropped.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask(int requestCode) throws Exception {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            try {
                values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
            }
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_camera),
                    RC_CAMERA_PERM,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * Moves the cursor to the first row and returns that row's MediaStore DATA column, which holds
     * the file path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        res = cursor.getString(column_index);
        return res;
    }

    /**
     * For both tags, state 0 shows the loading dialog and any other value dismisses it.
     * CHECKOUT_DETAILS also hides ll_frame while loading. STORE_DETAILS shows the dialog only if
     * it is not already added, so it is never shown twice.
     */
    @Override
    public void onAPIRunningState(int i, String tag) {
        try {
            switch (tag) {
                case "CHECKOUT_DETAILS":
                    if (i == 0) {
                        progressDialog.showDialog();
                        ll_frame.setVisibility(View.GONE);
                    } else {
                        progressDialog.dismiss();
                        ll_frame.setVisibility(View.VISIBLE);
                    }
                    break;
                case "STORE_DETAILS":
                    if (i == 0) {

                        if (!progressDialog.isAdded())
                            progressDialog.showDialog();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchComplete(Object result, String tag) {
        switch (tag) {
            case "CHECKOUT_DETAILS":
                // ErrorLogger2.parseJson turns the raw reply into ModelDeliveryDetails through the
                // shared Gson instance.
                ModelDeliveryDetails deliveryDetails = (ModelDeliveryDetails)
                        ErrorLogger2.parseJson("", result, SingletonGson.getInstance(), ModelDeliveryDetails.class);
                // Only a result of "1" rebuilds the screen; any other result leaves the current
                // holders as they are.
                if (deliveryDetails.getResult().equals("1")) {
                    // Views and both listener lists are cleared first, so listeners of the old
                    // holders are not mixed with the new ones. Three drop details, for example,
                    // give three HolderLocationLayout views.
                    placeHolderView.removeAllViews();
                    newClassInterfaceArrayList.clear();
                    newClassInterfaceSecondArrayList.clear();
                    for (int i = 0; i < deliveryDetails.getData().getDelivery_drop_details().size(); i++) {
                        placeHolderView.addView(new HolderLocationLayout(DeliveryProductsSteps.this, modelResponseCheckOut.getData().getId(), countryCode, deliveryDetails.getData().getDelivery_drop_details().get(i), deliveryDetails.getData()));
                    }
                }
                break;
            // A finished save posts checkout-details again, so the holders are rebuilt with the
            // stored data.
            case "STORE_DETAILS":
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("checkout_id", "" + modelResponseCheckOut.getData().getId());
                    apiManagerNew._post("CHECKOUT_DETAILS", "api/user/delivery/checkout-details", map, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFetchResultZero(String response, String tag) {
        // Shared by both tags: the server's response text is shown as a toast.
        Toast.makeText(this, "" + response, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the image chosen for slot one of a holder, together with a bitmap ready for
     * display.
     */
    public interface NewClassInterface {
        void onSet(String productImage, Bitmap bitmap);
    }

    public interface NewClassInterfaceSecond {
        void onSetSecond(String productImage, Bitmap bitmap);

    }

    /**
     * 0 means no slot, 1 means slot one and 2 means slot two. Holder clicks set it;
     * comppressImageFile and onRequestPermissionsResult read it.
     */
    int FLAG = 0;

    /**
     * The position and FLAG are stored before the picker starts, so its result reaches the right
     * holder. Request code 100 is the case that onActivityResult handles for picker results.
     */
    public void onHolderClickFirstImage(int position) {
        firstPosition = position;
        FLAG = 1;
        // Configure the picker for a single image and launch it
        ImagePicker.with(DeliveryProductsSteps.this)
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
                .setFolderTitle("album")
                .setImageTitle("album")
                .setDoneTitle("done")
                .setLimitMessage("You have reached selection limit")
                .setMaxSize(1)
                .setAlwaysShowDoneButton(true)
                .setRequestCode(100)
                .setKeepScreenOn(true)
                .start();
    }

    /**
     * Same picker setup as for slot one, but FLAG 2 sends the result to slot two at
     * secondPosition.
     */
    public void onHolderClickSecondImage(int position) {
        FLAG = 2;
        secondPosition = position;
        // Configure the picker for a single image and launch it
        ImagePicker.with(this)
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
                .setFolderTitle("album")
                .setImageTitle("album")
                .setDoneTitle("done")
                .setLimitMessage("You have reached selection limit")
                .setMaxSize(1)
                .setAlwaysShowDoneButton(true)
                .setRequestCode(100)
                .setKeepScreenOn(true)
                .start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This case does not check resultCode. The picked list is read from the
            // "ImagePickerImages" extra; a missing list or null data throws, and the exception is
            // dropped, so nothing changes.
            case 100:
                try {
                    ArrayList<Image> returnValue = data.getParcelableArrayListExtra("ImagePickerImages");
                    // Only the first image is used, which matches setMaxSize(1).
                    Uri uris = Uri.parse(returnValue.get(0).getPath());
                    comppressImageFile(uris);
                } catch (Exception e) {
                }
                break;
            case GALLERY_PICKER:
                // The gallery and camera codes act only on RESULT_OK.
                if (resultCode == RESULT_OK) {
                    imageSecondGallery(data);
                }
                break;
            case GALLERY_PICKER1:
                if (resultCode == RESULT_OK) {
                    imageFirstGallery(data);
                }
                break;
            case PRODUCT_IMAGE_1:
                if (resultCode == RESULT_OK) {
                    imageFirst();
                }
                break;
            case PRODUCT_IMAGE_2:
                if (resultCode == RESULT_OK) {
                    imageSecond();
                }
                break;

        }
    }

    /**
     * With FLAG 0 the picked image is dropped. The Uri is wrapped in an empty Intent because both
     * gallery handlers read it through getData.
     */
    private void comppressImageFile(Uri us) {
        // FLAG tells which holder slot opened the picker; the pick is then handled as a gallery pick.
        if (FLAG == 1) {
            imageFirstGallery(new Intent().setData(us));
        } else if (FLAG == 2) {
            imageSecondGallery(new Intent().setData(us));
        }
    }

    /**
     * Appends to the list, so registration order sets the index that firstPosition looks up; the
     * field keeps only the latest listener.
     */
    public void setClassListener(NewClassInterface newClassInterface) {
        this.newClassInterfaceArrayList.add(newClassInterface);
        this.newClassInterface = newClassInterface;
    }

    public void setClassListenerSecondImage(NewClassInterfaceSecond newClassInterfaceSecond) {
        this.newClassInterfaceSecondArrayList.add(newClassInterfaceSecond);
        this.newClassInterfaceSecond = newClassInterfaceSecond;
    }

    public void onHolderSave(int id) {
        Toast.makeText(this, "" + image, Toast.LENGTH_SHORT).show();
    }

    /**
     * A holder reports whether all its details are filled in; the last report wins.
     */
    public void onHolderReadyForNextScreen(boolean isReady) {
        readyForNextScreen = isReady;
    }

    @OnClick(R.id.btnNextScreen)
    public void onNextScreen() {
        if (readyForNextScreen) {
            Intent intent = new Intent(this, CheckOutActivity.class);
            intent.putExtra("mover", "" + tvMover.getText().toString())
                    .putExtra("CHECK_OUT_RESPONSE", modelResponseCheckOut);
            if (!additionalMoversCharges.equals("")) {
                intent.putExtra("mover_charges", additionalMoversCharges);
            } else {
                intent.putExtra("mover_charges", "0");
            }
            startActivity(intent);
        } else {
            Toast.makeText(this, "please upload delivery details for all locations", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the form fields for one drop location. With isFromSaveButton it sends a multipart
     * post and attaches only the image paths that are not blank: captured "" with a second path of
     * "/x.jpg" attaches only product_image_two. Otherwise it sends a plain post without files.
     * Both requests use the STORE_DETAILS tag, so completion reloads the holders.
     */
    public void onHolderSave(boolean isFromSaveButton,final int position, final String captured, String productImageCapturedUrl,
                             final int checkOutId,
                             final int drop_detail_id, String productUrl, String receiverName,
                             String receiverNumber, String additionalNotes) {
        try {

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("checkout_id", "" + checkOutId);
            hashMap.put("delivery_checkout_detail_id", "" + drop_detail_id);
            hashMap.put("product_data", productUrl);
            hashMap.put("receiver_name", "" + receiverName);
            hashMap.put("receiver_phone", "" + receiverNumber);
            hashMap.put("additional_notes", "" + additionalNotes);

            if(isFromSaveButton){
                HashMap<String, File> stringFileHashMap = new HashMap<>();
                // captured and productImageCapturedUrl must not be null here, because trim is
                // called on both.
                if(!captured.trim().equals("")){
                    stringFileHashMap.put("product_image_one",new File(captured));
                }if(!productImageCapturedUrl.trim().equals("")){
                    stringFileHashMap.put("product_image_two", new File(productImageCapturedUrl));
                }
                apiManagerNew._post_image("STORE_DETAILS", "api/user/delivery/checkout/store-drop-details", hashMap,
                        stringFileHashMap,sessionManager);
            }else {
                apiManagerNew._post("STORE_DETAILS", "api/user/delivery/checkout/store-drop-details", hashMap,
                        sessionManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
