/*
 * Fills a driver card (photo, name, short text, phone, rating button and star rating) from a
 * trip-details bean into views bound by layout id, and lets the rider rate the driver. Clicking
 * the rating button, when the bean enables it, opens a dialog whose submit posts the rating
 * through ApiManagerNew. This holder is that manager's callback, so progress and results come back
 * to onAPIRunningState and onFetchComplete. The rankDialog and ratingBar fields are shared between
 * the click handler and these callbacks. onFetchComplete relies on a dialog already built by the
 * click handler.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.customviews.typefaces.FontCache;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_driver_layout)
public class HolderDriver implements ApiManagerNew.APIFETCHER {
    private final String TAG = "HolderDriver";
    private Context context;
    /**
     * Source of every displayed value; each bind step reads through mData.getData(), so a null
     * inner object ends binding at the first read.
     */
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderDriverBean mData;

    @com.sam.placer.annotations.View(R.id.circular_image)
    CircleImageView circularImage;

    @com.sam.placer.annotations.View(R.id.highlighted_text)
    TextView highlightedText;

    @com.sam.placer.annotations.View(R.id.small_text)
    TextView smallText;

    @com.sam.placer.annotations.View(R.id.phone_number)
    TextView phone_number;

    @com.sam.placer.annotations.View(R.id.rating_driver_btn)
    TextView ratingDriverBtn;

    @com.sam.placer.annotations.View(R.id.rating_texeeet)
    TextView ratingText;

    @com.sam.placer.annotations.View(R.id.ratingBarrr)
    RatingBar ratingBar;


    /**
     * Null until the first click on the enabled rating button; each click builds a new dialog, and
     * onFetchComplete dismisses the one built last.
     */
    private Dialog rankDialog=null;

    public  interface OnratingSubmitted{
        void onRate();
    }
    /**
     * Sent as booking_id with every rating request.
     */
    private String BookingId;


    LoadingDialog progressDialog;
    private OnratingSubmitted onratingSubmitted;
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;

    public HolderDriver(Context context, ModelSpecificTripDetails.DataBeanXXXXXX.HolderDriverBean value,
                        String bookingId, OnratingSubmitted onratingSubmitted) {
        this.context = context;
        mData = value;
        BookingId = bookingId;
        this.onratingSubmitted =onratingSubmitted;
        progressDialog = new LoadingDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loading));
        // The manager gets this holder as its callback, so the rating post reports back to the
        // overridden methods below.
        apiManagerNew=new ApiManagerNew(this,context);
        sessionManager=new SessionManager(context);


    }



    @Resolve
    private void setData() {
        // Any exception from the bind steps stops the remaining steps, shows its message in a
        // toast and is logged under TAG.
        try {
            setDataAccordingy();
        } catch (Exception e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder(""), TAG);
        }

    }

    private void setDataAccordingy() throws Exception {
        Glide.with(context).load("" + mData.getData().getCircular_image()).into(circularImage);
       highlightedText.setText("" + mData.getData().getHighlighted_text());
        smallText.setText("" + mData.getData().getSmall_text());
        // Visibility is only switched on here, never off, so for a null number the layout's
        // default visibility stays; the inner catch keeps a failure here from skipping the rating
        // fields.
        try {
            if (mData.getData().getPhone_number() != null) {
                phone_number.setVisibility(View.VISIBLE);
            }
            phone_number.setText("" + mData.getData().getPhone_number());
        } catch (Exception ee) {
        }
        ratingDriverBtn.setText("" + mData.getData().getRating_button_text());
        // The two literals join into one six-digit hex string for Color.parseColor, which throws
        // on a malformed value.
        ratingDriverBtn.setTextColor(Color.parseColor("#3" + "498db"));
        Typeface myBoldTypeface = FontCache.getTypeface("fonts/amman_font_bold.ttf", context);
        Typeface myNormalTypeface = FontCache.getTypeface("fonts/amman_font_light.ttf", context);
        // Only the exact, case-sensitive value BOLD picks the bold font; any other value gets the
        // light one, and a null value throws into setData's catch.
        if (mData.getData().getRating_button_text_style().equals("BOLD")) {
            ratingDriverBtn.setTypeface(myBoldTypeface);
        } else {
            ratingDriverBtn.setTypeface(myNormalTypeface);

        }
       ratingText.setText(""+mData.getData().getRating());
        // The rating is parsed from its string form, so 4.5 becomes 4.5f; text that is not a
        // number throws NumberFormatException, caught in setData.
        ratingBar.setRating(Float.parseFloat("" + mData.getData().getRating().toString()));
    }

    @Click(R.id.rating_driver_btn)
    private void setRateListener() {
        // When the bean disables the button, the click does nothing.
        if (mData.getData().isRating_button_enable()) {
            rankDialog = new Dialog(context);
            rankDialog.setContentView(R.layout.holder_rate_driver_layout);
            rankDialog.setCancelable(true);
            // Reassigns the ratingBar field to the dialog's bar, so the submit handler reads the
            // stars picked in the dialog rather than the displayed driver rating.
            ratingBar = (RatingBar) rankDialog.findViewById(R.id.ratingBar);
            TextView submit = (TextView) rankDialog.findViewById(R.id.submit);
            TextView driver_name = (TextView) rankDialog.findViewById(R.id.driver_name);
            ImageView image = (ImageView) rankDialog.findViewById(R.id.image);
            driver_name.setText(context.getString(R.string.rate)+" "+mData.getData().getHighlighted_text());
            final EditText edittext = (EditText) rankDialog.findViewById(R.id.edittext);
            Glide.with(context).load(""+mData.getData().getCircular_image()).into(image);

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        HashMap<String,String> params=new HashMap<>();
                        params.put("booking_id",""+BookingId);
                        // getRating returns a float, so three stars are sent as the string 3.0.
                        params.put("rating",""+ratingBar.getRating());
                        params.put("segment_slug","TAXI");
                        params.put("comment",""+edittext.getText().toString());
                        // The RATE_DRIVER post reports back through this holder; success notifies
                        // the listener and closes the dialog.
                        apiManagerNew._post("RATE_DRIVER","api/user/rate-to-driver",params,sessionManager);
                    }catch (Exception ee){
                        ErrorLogger2.logException(ee,new StringBuilder("Exception caught while calling API "),TAG);
                    }
                }
            });
            rankDialog.show();
        }

    }



    private void setVisibility() throws Exception {
        if (mData.getData().isRating_button_visibility()) {
            ratingDriverBtn.setVisibility(View.VISIBLE);

        } else {
            ratingDriverBtn.setVisibility(View.GONE);
        }
        if (mData.getData().isRating_visibility()) {
          ratingText.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);

        } else {
            ratingText.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAPIRunningState(int RequestCode, String state) {
        // Request code 0 shows the loading dialog; any other code dismisses it, and only if it is
        // currently showing.
        if (RequestCode==0)
        {
            progressDialog.show();
        }
        else {
            if (progressDialog.isVisible()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFetchComplete(Object obj, String id) {
        // The listener runs before the dialog closes; the response object and id are not read.
        onratingSubmitted.onRate();
        rankDialog.dismiss();

    }

    @Override
    public void onFetchResultZero(String msg, String code) {

    }
}
