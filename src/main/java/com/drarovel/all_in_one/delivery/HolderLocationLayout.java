/*
 * Renders one delivery drop point as a collapsible card holding the drop location, a quantity row
 * per product, two product photos and receiver fields. The card then hands a save request to the
 * hosting DeliveryProductsSteps activity. The constructor registers the card with that activity,
 * so picked photos come back through onSet and onSetSecond into image1 and image2. Quantities
 * typed in the nested HolderProducts rows collect in dropBucket, which onClickSave turns into a
 * JSON array. Each host call is guarded by an instanceof check, so under any other activity those
 * calls do nothing.
 */
package com.drarovel.all_in_one.delivery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.help.ExpandListener;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CountryCounter;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import unnamed.LoadingDialog;
import com.sam.placer.annotations.Position;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ParamBuilderHelpers;
import unnamed.TextSetter;

@Layout(R.layout.holder_location_layout)
public class HolderLocationLayout implements ApiManagerNew.APIFETCHER, ExpandListener, DeliveryProductsSteps.NewClassInterface, DeliveryProductsSteps.NewClassInterfaceSecond {
    @com.sam.placer.annotations.View(R.id.tv_drop_point)
    TextView tv_drop_point;
    @com.sam.placer.annotations.View(R.id.tv_product_image)
    TextView tv_product_image;
    @com.sam.placer.annotations.View(R.id.llImageFirst)
    LinearLayout llImageFirst;
    @com.sam.placer.annotations.View(R.id.llImageSecond)
    LinearLayout llImageSecond;
    @com.sam.placer.annotations.View(R.id.iv_first_iamge)
    ImageView iv_first_iamge;
    @com.sam.placer.annotations.View(R.id.iv_second_image)
    ImageView iv_second_image;
    @com.sam.placer.annotations.View(R.id.ll_show_image_first)
    LinearLayout ll_show_image_first;
    @com.sam.placer.annotations.View(R.id.ll_show_image_second)
    LinearLayout ll_show_image_second;
    @com.sam.placer.annotations.View(R.id.expandableView)
    LinearLayout expandableView;
    @com.sam.placer.annotations.View(R.id.arrow)
    ImageView arrow;
    @com.sam.placer.annotations.View(R.id.downarrow)
    ImageView downarrow;
    @com.sam.placer.annotations.View(R.id.placeHolderProducts)
    PlaceHolderView placeHolderProducts;
    @com.sam.placer.annotations.View(R.id.et_receiver_name)
    TextView et_receiver_name;
    @com.sam.placer.annotations.View(R.id.country_code)
    TextView country_code;
    @com.sam.placer.annotations.View(R.id.et_receiver_phone)
    EditText et_receiver_phone;
    @com.sam.placer.annotations.View(R.id.et_additional_notes)
    EditText et_additional_notes;
    @com.sam.placer.annotations.View(R.id.iv_tick)
    ImageView iv_tick;
    String image1 = "";
    String image2 = "";
    String image = "";
    @Position
    int position;
    /**
     * Recomputed on each resolve, and true only when every drop in data has its details filled; an
     * empty drop list skips the loop and keeps the earlier value.
     */
    boolean readyToNextScreen = false;
    Activity context;
    ModelDeliveryDetails.DataBean.DeliveryDropDetailsBean deliveryDropDetailsBean;
    ModelDeliveryDetails.DataBean data;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    /**
     * Static, so every card shares this one map, and getSelectorBucket hands it out.
     */
    private static HashMap<String, String> selectorbucket = new HashMap<>();
    /**
     * Belongs to this card alone: it maps a product row position as a string (such as "0") to the
     * quantity typed there, is filled by HolderProducts and is read by onClickSave.
     */
    private final HashMap<String, String> dropBucket = new HashMap<>();
    LoadingDialog progressDialog;
    /**
     * Held only to be passed on to onHolderSave.
     */
    int checkOutId;
    /**
     * Dialing code shown in country_code on every bind; a pick from the country dialog replaces it
     * on screen but not in this field.
     */
    String countryCode;

    /**
     * Views are not bound yet at this point, so the constructor only stores inputs and creates the
     * session, API manager and loading dialog.
     */
    public HolderLocationLayout(Activity context, int checkOutId, String contryCode, ModelDeliveryDetails.DataBean.DeliveryDropDetailsBean deliveryDropDetailsBean, ModelDeliveryDetails.DataBean data) {
        this.context = context;
        this.checkOutId = checkOutId;
        this.deliveryDropDetailsBean = deliveryDropDetailsBean;
        this.countryCode = contryCode;
        this.data = data;

        sessionManager = new SessionManager(context);
        apiManagerNew = new ApiManagerNew(this, context);
        progressDialog = new LoadingDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loading));
        // Registers this card with the host under both listener types it implements, which is how
        // photo results reach onSet and onSetSecond.
        if (context instanceof DeliveryProductsSteps) {
            ((DeliveryProductsSteps) context).setClassListener(this);
        }
        if (context instanceof DeliveryProductsSteps) {
            ((DeliveryProductsSteps) context).setClassListenerSecondImage(this);
        }
    }

    @Resolve
    public void onResolved() {
        // Right-aligns the phone input for Arabic; any exception here, such as a null language, is
        // swallowed so the rest of binding still runs.
        try {
            if (sessionManager.getLanguage().equals("ar")) {
                et_receiver_phone.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
        } catch (Exception c) {

        }

        // The "" + prefix turns a null location into the text "null" rather than throwing.
        tv_drop_point.setText("" + deliveryDropDetailsBean.getDrop_location());
        // Clearing first stops product rows from piling up when the card is bound again.
        placeHolderProducts.removeAllViews();
        for (int i = 0; i < data.getProduct_list().size(); i++) {
            // HolderProducts stores quantities in the map passed to its constructor, one per drop.
            placeHolderProducts.addView(new HolderProducts(dropBucket, data.getProduct_list().get(i).getProduct_name(), data.getProduct_list().get(i).getWeight_unit()));
        }
        if (data.getDelivery_drop_details().size() == 1 && position == 0) {
            deliveryDropDetailsBean.isDetails_fill_status();
        }
        // A first-image URL that is empty or equal to one fixed URL counts as no photo, and then
        // both add-photo areas are shown and both previews hidden. Only the first URL decides, so
        // the second URL is loaded whenever the first is present.
        if ((deliveryDropDetailsBean.getProduct_image_one().equals("") || deliveryDropDetailsBean.getProduct_image_one().equals("https://bucket.example/static-images/no-image.png?X-Amz-Content-Sha256=UNSIGNED-PAYLOAD&X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Credential=YOUR_ACCESS_KEY_ID%2F20201128%2Fap-south-1%2Fs3%2Faws4_request&X-Amz-Date=20201128T091842Z&X-Amz-SignedHeaders=host&X-Amz-Expires=36000&X-Amz-Signature=YOUR_SIGNATURE"))) {
            llImageFirst.setVisibility(View.VISIBLE);
            ll_show_image_first.setVisibility(View.GONE);
            llImageSecond.setVisibility(View.VISIBLE);
            ll_show_image_second.setVisibility(View.GONE);
        } else {
            llImageFirst.setVisibility(View.GONE);
            ll_show_image_first.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(deliveryDropDetailsBean.getProduct_image_one())
                    .into(iv_first_iamge);
            llImageSecond.setVisibility(View.GONE);
            ll_show_image_second.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(deliveryDropDetailsBean.getProduct_image_two())
                    .into(iv_second_image);
        }
        // Stops at the first unfilled drop. Example: statuses true, false, true give false after
        // the second item; true, true give true.
        for (int i = 0; i < data.getDelivery_drop_details().size(); i++) {
            if (data.getDelivery_drop_details().get(i).isDetails_fill_status()) {
                readyToNextScreen = true;
            } else {
                readyToNextScreen = false;
                break;
            }
        }
        if (context instanceof DeliveryProductsSteps) {
            ((DeliveryProductsSteps) context).onHolderReadyForNextScreen(readyToNextScreen);
        }
        // Receiver fields are written only when a name is stored, so an empty name leaves the
        // inputs as they were.
        if (!deliveryDropDetailsBean.getReceiver_name().equals("")) {
            et_receiver_name.setText(deliveryDropDetailsBean.getReceiver_name());
            et_receiver_phone.setText(deliveryDropDetailsBean.getReceiver_phone());
            et_additional_notes.setText(deliveryDropDetailsBean.getAdditional_notes());
        }
        country_code.setText(countryCode);
        // A filled drop hides both arrows and shows the tick, and onCLick refuses to expand it.
        if (deliveryDropDetailsBean.isDetails_fill_status()) {
            arrow.setVisibility(View.GONE);
            downarrow.setVisibility(View.GONE);
            iv_tick.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_vector));
        } else {
            arrow.setVisibility(View.VISIBLE);
            downarrow.setVisibility(View.GONE);
            iv_tick.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_check_circle_greyk_24dp));
        }
        // Every bind starts collapsed, whatever state the card had before.
        expandableView.setVisibility(View.GONE);
        country_code.setOnClickListener(v -> showCountryDialog(v));
    }

    /**
     * Lists each country as "phonecode name". The picked index is looked up again through
     * CountryCounter.getCountryAt, so the list order must match that index order.
     */
    private void showCountryDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom444);
        builder.setTitle(R.string.select_country);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < CountryCounter.getCountryCount(sessionManager); i++) {
            arrayAdapter.add("" + CountryCounter.getCountryAt(sessionManager, i).getPhonecode() + " " + CountryCounter.getCountryAt(sessionManager, i).getName());
        }
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            setCountryCodeWithValidation(which);
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Writes only the dialing code and empties the phone input; when the country count is zero
     * nothing changes.
     */
    private void setCountryCodeWithValidation(int which) {
        if (CountryCounter.getCountryCount(sessionManager) > 0) {
            country_code.setText("" + CountryCounter.getCountryAt(sessionManager, which).getPhonecode());
            et_receiver_phone.setText("");
        }
    }

    /**
     * Opens the form only for drops whose details are not yet filled; a filled drop ignores the
     * click.
     */
    @Click(2131428856)
    public void onCLick() {
        if (!deliveryDropDetailsBean.isDetails_fill_status()) {
            expandableView.setVisibility(View.VISIBLE);
            downarrow.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
        }
    }

    /**
     * Collapses without any check, so it works even on a filled drop.
     */
    @Click(2131428131)
    public void downArrow() {
        expandableView.setVisibility(View.GONE);
        arrow.setVisibility(View.VISIBLE);
        downarrow.setVisibility(View.GONE);
    }

    /**
     * This and onClickFirstNewImage make the same host call with this card's position for the
     * first photo; they differ only in which bound view was tapped.
     */
    @Click(2131428760)
    public void onClickFirstImage() {

        if (context instanceof DeliveryProductsSteps) {
            ((DeliveryProductsSteps) context).onHolderClickFirstImage(position);
        }
    }

    @Click(2131428871)
    public void onClickFirstNewImage() {
        if (context instanceof DeliveryProductsSteps) {
            ((DeliveryProductsSteps) context).onHolderClickFirstImage(position);
        }
    }

    /**
     * Same pairing as the first photo: both handlers pass this card's position for the second
     * photo.
     */
    @Click(2131428761)
    public void onClickSecondImage() {
        if (context instanceof DeliveryProductsSteps) {
            ((DeliveryProductsSteps) context).onHolderClickSecondImage(position);
        }
    }

    @Click(2131428872)
    public void onClickSecondNewImage() {
        if (context instanceof DeliveryProductsSteps) {
            ((DeliveryProductsSteps) context).onHolderClickSecondImage(position);
        }
    }

    @Override
    public void onAPIRunningState(int responseCode, String urrr) {

    }

    @Override
    public void onFetchComplete(Object result, String urlType) {

    }

    @Override
    public void onFetchResultZero(String result, String urlType) {
    }

    /**
     * Swaps the arrow icon to the down drawable; onCollapseComplete puts back the right-pointing
     * icon and also hides the form.
     */
    @Override
    public void onExpandComplete() {
        arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_keyboard_arrow_down_black_24dp));
    }

    @Override
    public void onCollapseComplete() {
        this.expandableView.setVisibility(View.GONE);
        arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_black_24dp));
    }

    /**
     * Rows were added in product order, so key "i" in dropBucket pairs with product_list index i.
     * Example: with three products and a bucket of {"0":"5","2":""}, the array is [{"id":id of
     * product 0,"quantity":"5"}] and row 2 raises one toast. Rows with no key are skipped
     * silently.
     */
    @Click(2131427735)
    public void onClickSave() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < data.getProduct_list().size(); i++) {
            if (dropBucket.containsKey("" + i)) {
                try {
                    if (!dropBucket.get("" + i).equals("")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", data.getProduct_list().get(i).getId() + "");
                        jsonObject.put("quantity", "" + dropBucket.get("" + (i)));
                        jsonArray.put(jsonObject);
                    } else {
                        Toast.makeText(context, "Please put correct quantity", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Counts as having photos only when both image1 and image2 are set; one photo alone gives
        // false, but saving still goes ahead.
        boolean image = false;
        if (!image1.equals("") && !image2.equals("")) {
            image = true;
        }
        // The checks run in order: at least one product entry, then a non-empty receiver name and
        // phone. The empty-quantity toasts above do not block saving when another row is valid.
        if (jsonArray.length() == 0) {
            Toast.makeText(context, "Please put at least one product detail", Toast.LENGTH_SHORT).show();
        } else if (TextSetter.isTextEqual(et_receiver_name, "") || TextSetter.isTextEqual(et_receiver_phone, "")) {
            Toast.makeText(context, "Receiver details are must.", Toast.LENGTH_SHORT).show();

        } else {

            // The phone is sent as code and number joined with no separator, so "91" and "98765"
            // become "9198765".
            if (context instanceof DeliveryProductsSteps) {
                ((DeliveryProductsSteps) context).onHolderSave(image, position, image1, image2, checkOutId,
                        deliveryDropDetailsBean.getId(),
                        "" + jsonArray.toString(),
                        "" + et_receiver_name.getText().toString().trim(),
                        country_code.getText().toString() + et_receiver_phone.getText().toString().trim(),
                        "" + et_additional_notes.getText().toString());

            }
        }
    }

    /**
     * Stores the result string that onClickSave sends as image1 and shows the bitmap in the first
     * preview in place of the add-photo area.
     */
    @Override
    public void onSet(String result, Bitmap bitmap) {
        Log.e("Image", "" + bitmap);
        image1 = result;
        llImageFirst.setVisibility(View.GONE);
        ll_show_image_first.setVisibility(View.VISIBLE);
        Glide.with(context.getApplicationContext()).as(Drawable.class)
                .load(bitmap)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(iv_first_iamge);
    }

    /**
     * Mirrors onSet for the second photo and fills image2.
     */
    @Override
    public void onSetSecond(String result, Bitmap bitmap) {
        image2 = result;
        Log.e("SecondImage", "" + bitmap);
        llImageSecond.setVisibility(View.GONE);
        ll_show_image_second.setVisibility(View.VISIBLE);
        Glide.with(context.getApplicationContext()).as(Drawable.class)
                .load(bitmap)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(iv_second_image);
    }

    /**
     * Inner, non-static row holder for one product. Its checkbox turns the quantity field on or
     * off, and typed text goes into the bucket under the row position.
     */
    @Layout(R.layout.raw_product)
    public class HolderProducts {
        String productName;
        String weightUnit;
        HashMap<String, String> bucket;
        @Position
        int pos;
        @com.sam.placer.annotations.View(R.id.cb_select)
        CheckBox cbSelect;
        @com.sam.placer.annotations.View(R.id.et_product)
        EditText etProduct;
        @com.sam.placer.annotations.View(R.id.tv_product_name)
        TextView tvProductName;
        @com.sam.placer.annotations.View(R.id.tv_unit_product)
        TextView tvProductUnit;

        /**
         * The caller passes the outer card's dropBucket here, not the static selectorbucket,
         * despite the parameter name.
         */
        public HolderProducts(HashMap<String, String> selectorbucket, String productName, String weightUnit) {
            this.bucket = selectorbucket;
            this.productName = productName;
            this.weightUnit = weightUnit;
        }

        @Resolve
        public void setData() {
            tvProductName.setText(productName);
            tvProductUnit.setText(weightUnit);
            // Checking enables the field and seeds the bucket through ParamBuilderHelpers.
            // Unchecking removes the key and clears the text, and the empty text then reaching
            // onTextChanged stores nothing, so the key stays removed.
            cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                etProduct.setEnabled(isChecked);
                if (isChecked) {
                    ParamBuilderHelpers.putFieldText(etProduct, new StringBuilder(""), bucket, "" + pos);
                } else {
                    bucket.remove("" + pos);
                    etProduct.setText("");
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

                        } else {
                            bucket.put("" + pos, "" + etProduct.getText().toString());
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
     * Returns the shared static map itself as a raw HashMap, so callers see and change the same
     * instance.
     */
    public static HashMap getSelectorBucket() {
        return selectorbucket;
    }
}
