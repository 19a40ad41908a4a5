/*
 * Builds a ride fare card from a HolderRideInfoBean sent by the server, which supplies texts, hex
 * colours, "BOLD" style flags and visibility flags. On bind, setData applies colours, fonts and
 * visibility, lists the extra drop stops, fills the texts, and then inflates one receipt row per
 * static value into a collapsed section. Tapping the trip details toggles that section open or
 * closed. The add-tip button opens TipActivity for a result through the host activity, passing the
 * driver data and the payment method from ride_tip.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.customviews.typefaces.FontCache;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.taxi.TipActivity;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import unnamed.ErrorLogger2;

@Layout(R.layout.holder_ride_info_layout)
public class HolderRideFareInfo {

    /**
     * The server layout for the card: the texts and their colours, styles and visibility flags,
     * the drop stops and the receipt rows.
     */
    private ModelFare.DataBean.HolderRideInfoBean mData;
    @com.sam.placer.annotations.View(R.id.circular_image)
    CircleImageView circularImage;
    @com.sam.placer.annotations.View(R.id.image_name)
    TextView circularText;
    @com.sam.placer.annotations.View(R.id.price_text)
    TextView valueText;
    @com.sam.placer.annotations.View(R.id.left_text)
    TextView leftText;
    @com.sam.placer.annotations.View(R.id.right_text)
    TextView rightText;
    @com.sam.placer.annotations.View(R.id.pick_location)
    TextView pickLocation;
    @com.sam.placer.annotations.View(R.id.drop_location_txt)
    TextView dropLocationTxt;
    @com.sam.placer.annotations.View(R.id.tripDetails)
    LinearLayout tripDetails;
    @com.sam.placer.annotations.View(R.id.mainContainer)
    LinearLayout mainContainer;
    @com.sam.placer.annotations.View(R.id.receipt_layout)
    LinearLayout receiptLayout;

    @com.sam.placer.annotations.View(R.id.placeHolderStops)
    PlaceHolderView placeHolderStops;

    /**
     * Taken from the context in the constructor; getView uses it for each receipt row.
     */
    private LayoutInflater mInflater;
    private Context context;
    private final String TAG="HolderRideFareInfo";

    @com.sam.placer.annotations.View(R.id.text_service_name)
    TextView text_service_name;

    @com.sam.placer.annotations.View(R.id.textPaymentMode)
    TextView textPaymentMode;

    @com.sam.placer.annotations.View(R.id.btnAddTip)
    Button btnAddTip;


    /**
     * Driver details read only when the tip screen is launched: image, name and booking id.
     */
    ModelFare.DataBean.HolderDriverFavouriteBean.DriverDataBeanX data;
    /**
     * Decides whether the tip button shows, and supplies the payment method id for the tip screen.
     */
    ModelFare.DataBean.RideTipBean ride_tip;

    /**
     * Needed because startActivityForResult sends the tip result back to this activity, not to the
     * holder.
     */
    Activity activity;

    public HolderRideFareInfo(Activity activity, Context context, ModelFare.DataBean.HolderDriverFavouriteBean.DriverDataBeanX data, ModelFare.DataBean.RideTipBean ride_tip, ModelFare.DataBean.HolderRideInfoBean mData) {
        this.mData = mData;
        this.activity = activity;
        this.ride_tip = ride_tip;
        this.data = data;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    /**
     * Inflates one receipt row and fills it from a static value. The order is text, visibility,
     * style, then colour. If a later step throws, such as parsing a bad colour, the earlier steps
     * stay applied. The failure is logged and the row is still returned and added.
     */
    private View getView(ModelFare.DataBean.HolderRideInfoBean.StaticValuesBean value){
        // With a null parent, the attach flag has no effect and the inflated row itself is
        // returned.
        View receipt_item = mInflater.inflate(R.layout.item_receipt, null, true);
        TextView highlightedText=(TextView)receipt_item.findViewById(R.id.highlighted_text);
        TextView highlightedSmallText=(TextView)receipt_item.findViewById(R.id.highlighted_small_text);
        TextView valueText=(TextView)receipt_item.findViewById(R.id.value_text);

        try {

            setViewData(value,highlightedText,highlightedSmallText,valueText);
            setViewVisibility(value,highlightedText,highlightedSmallText,valueText);
            setViewStyle(value,highlightedText,highlightedSmallText,valueText);
            setViewColor(value,highlightedText,highlightedSmallText,valueText);
        }catch (Exception e){
            ErrorLogger2.logException(e,new StringBuilder(""),TAG);

        }
        return receipt_item;
    }

    /**
     * Every extra is sent as a string: each value is joined to an empty string, so a null becomes
     * the text "null". The rating is always sent as "0".
     */
    private void onAddTipClicked(View view) {
        Intent tipIntent = new Intent(context, TipActivity.class);
        tipIntent.putExtra("DRIVER_IMAGE", ""+data.getImage());
        tipIntent.putExtra("DRIVER_NAME", ""+data.getText());
        tipIntent.putExtra("driver_rating", "0");
        tipIntent.putExtra("payment_method_id", ""+ride_tip.getData().getPayment_method_id());
        tipIntent.putExtra("BOOKING_ID", ""+data.getBooking_id());
        // The result comes back to the host activity's onActivityResult under TIP_CODE.
        activity.startActivityForResult(tipIntent, TIP_CODE);
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, so the first tap after
     * binding opens the section.
     */
    private void toggleMainContainer(View view) {
        if(mainContainer.getVisibility()== View.VISIBLE){
            mainContainer.setVisibility(View.GONE);
        } else {
            mainContainer.setVisibility(View.VISIBLE);
        }
    }



    private static final int TIP_CODE = 184;

    /**
     * The server sends colours without the leading '#', for example "ff0000" becomes "#ff0000". A
     * null or malformed value makes parseColor throw. Because this runs first in setData's inner
     * block, such a failure also skips the fonts, the visibility flags and all the texts.
     */
    private void setColor() throws Exception{
        circularText.setTextColor(Color.parseColor("#"+mData.getCircular_text_color()));
        leftText.setTextColor(Color.parseColor("#"+mData.getLeft_text_color()));
        rightText.setTextColor(Color.parseColor("#"+mData.getRight_text_color()));
    }

    @Resolve
    private void setData() {
        try {
            // The inner block covers the header part of the card. A failure here is only logged,
            // so the receipt rows below are still built.
            try {
                setColor();
                setStyle();
                setVisibility();

                try {
                    // Clearing first keeps stops from stacking up when the holder is bound again.
                    // An empty list adds no stops. Any error is ignored, so the texts below are
                    // still set.
                    placeHolderStops.removeAllViews();
                    if (!mData.getMultiple_drop_location().isEmpty()) {

                        for (int i = 0; i < mData.getMultiple_drop_location().size(); i++) {
                            placeHolderStops.addView(new HolderDropLocation(mData.getMultiple_drop_location().get(i).getAddress()));
                        }
                    }
                } catch (Exception e) {
                }


                // Joining to an empty string turns a null value into the text "null" rather than
                // passing null on.
                Glide.with(context).load(mData.getCircular_image()+"").into(circularImage);
                text_service_name.setText(mData.getCircular_text_one()+"");
                circularText.setText(mData.getCircular_text()+"");
                valueText.setText(mData.getValue_text()+"");
                leftText.setText(mData.getLeft_text()+"");
                rightText.setText(mData.getRight_text()+"");
                pickLocation.setText(mData.getPick_locaion()+"");
                dropLocationTxt.setText(mData.getDrop_location()+"");
                // The payment-mode line is always cleared and hidden, whatever the data holds.
                textPaymentMode.setText("");
                textPaymentMode.setVisibility(View.GONE);

            } catch (Exception e) {

                DrarovelLog.logE(TAG, "Exception caught while calling API "+ e.getMessage());

            }

            // The receipt section is collapsed on every bind, even if the user had opened it
            // before.
            mainContainer.setVisibility(View.GONE);

            // Clearing before adding stops the receipt rows from being duplicated when the holder
            // is bound again.
            receiptLayout.removeAllViews();
            for(int i=0;i<mData.getStatic_values().size();i++){
                receiptLayout.addView(getView(mData.getStatic_values().get(i)));
            }

        }catch (Exception e){
            ErrorLogger2.logException(e,new StringBuilder("Exception caught while calling API "),TAG);

        }
        // This is set outside both try blocks, so the tip button gets its listener even when
        // binding fails.
        btnAddTip.setOnClickListener((View v) ->{onAddTipClicked(v); });
    }







    /**
     * The style match is exact and case-sensitive. Any other value, including "bold", gives the
     * light font. A null style throws, and setData catches it, which skips the remaining header
     * steps.
     */
    private void setStyle() throws Exception{

        Typeface boldf=FontCache.getTypeface("fonts/amman_font_bold.ttf",context);
        Typeface lightf=FontCache.getTypeface("fonts/amman_font_light.ttf",context);

        if(mData.getCircular_text_style().equals("BOLD")){
            circularText.setTypeface(boldf);
        }else{
            circularText.setTypeface(lightf);

        }

        if(mData.getValue_text_style().equals("BOLD")){
            valueText.setTypeface(boldf);
        }else{
            valueText.setTypeface(lightf);
        }


        if(mData.getLeft_text_style().equals("BOLD")){
            leftText.setTypeface(boldf);
        }else{
            leftText.setTypeface(lightf);
        }

        if(mData.getRight_text_style().equals("BOLD")){
            rightText.setTypeface(boldf);
        }else{
            rightText.setTypeface(lightf);
        }

    }

    /**
     * Each colour is the server's hex string with '#' added. A bad value throws to getView, which
     * logs it.
     */
    private void setViewColor(ModelFare.DataBean.HolderRideInfoBean.StaticValuesBean value ,TextView highlightedText,TextView highlightedSmallText,TextView valueText){

        highlightedText.setTextColor(Color.parseColor("#"+value.getHighlighted_text_color()));
        highlightedSmallText.setTextColor(Color.parseColor("#"+value.getSmall_text_color()));
        valueText.setTextColor(Color.parseColor("#"+value.getValue_text_color()));


    }


    private void setViewData(ModelFare.DataBean.HolderRideInfoBean.StaticValuesBean value ,TextView highlightedText,TextView highlightedSmallText,TextView valueText){

        highlightedText.setText(value.getHighlighted_text()+"");
        highlightedSmallText.setText(value.getSmall_text()+"");
        valueText.setText(value.getValue_text()+"");


    }


    /**
     * Only the value text also asks for Typeface.BOLD on top of the bold font. The other two
     * fields use the font as it is.
     */
    private void setViewStyle(ModelFare.DataBean.HolderRideInfoBean.StaticValuesBean value ,TextView highlightedText,TextView highlightedSmallText,TextView valueText){
        Typeface boldf=FontCache.getTypeface("fonts/amman_font_bold.ttf",context);
        Typeface lightf=FontCache.getTypeface("fonts/amman_font_light.ttf",context);

        if(value.getHighlighted_style().equals("BOLD")){
            highlightedText.setTypeface(boldf);
        }else{
            highlightedText.setTypeface(lightf);

        }

        if(value.getSmall_text_style().equals("BOLD")){
            highlightedSmallText.setTypeface(boldf);
        }else{
            highlightedSmallText.setTypeface(lightf);
        }


        if(value.getValue_text_style().equals("BOLD")){
            valueText.setTypeface(boldf,Typeface.BOLD);
        }else{
            valueText.setTypeface(lightf);
        }
    }

    /**
     * Each flag maps true to VISIBLE and false to GONE. GONE also frees the row's space.
     */
    private void setViewVisibility(ModelFare.DataBean.HolderRideInfoBean.StaticValuesBean value ,TextView highlightedText,TextView highlightedSmallText,TextView valueText){


        if(value.isHighlighted_visibility()){
            highlightedText.setVisibility(View.VISIBLE);
        }else{
            highlightedText.setVisibility(View.GONE);
        }

        if(value.isSmall_text_visibility()){
            highlightedSmallText.setVisibility(View.VISIBLE);
        }else{
            highlightedSmallText.setVisibility(View.GONE);
        }


        if(value.isValue_textvisibility()){
            valueText.setVisibility(View.VISIBLE);
        }else{
            valueText.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the visibility flags, this wires the trip-details toggle at its end. If any flag
     * lookup throws, the toggle is left unwired for this bind.
     */
    private void setVisibility() throws Exception{

        if (ride_tip.isVisibility()) {
            btnAddTip.setVisibility(View.VISIBLE);
        } else {
            btnAddTip.setVisibility(View.GONE);
        }

        if(mData.isCircular_image_visibility()){
            circularImage.setVisibility(View.VISIBLE);
        }else{
            circularImage.setVisibility(View.GONE);
        }
        if(mData.isCircular_text_visibility()){
            circularText.setVisibility(View.VISIBLE);
        }else{
            circularText.setVisibility(View.GONE);
        }

        if(mData.isValue_text_visibility()){
            valueText.setVisibility(View.VISIBLE);
        }else{
            valueText.setVisibility(View.GONE);
        }
        if(mData.isLeft_text_visibility()){
            leftText.setVisibility(View.VISIBLE);
        }else{
            leftText.setVisibility(View.GONE);
        }
        if(mData.isRight_text_visibility()){
            rightText.setVisibility(View.VISIBLE);
        }else{
            rightText.setVisibility(View.GONE);
        }
        if(mData.isPick_location_visibility()){
            pickLocation.setVisibility(View.VISIBLE);
        }else{
            pickLocation.setVisibility(View.GONE);
        }
        if(mData.isDrop_location_visibility()){
            dropLocationTxt.setVisibility(View.VISIBLE);
        }else{
            dropLocationTxt.setVisibility(View.GONE);
        }

        // Registered on every bind, which replaces the previous listener rather than adding a
        // second one.
        tripDetails.setOnClickListener(v -> toggleMainContainer(v));

    }


}
