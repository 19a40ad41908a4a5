/*
 * Shows a fare estimate as a list of receipt rows. Each row is built from one EstimateReceiptBean,
 * which carries texts, hex colours without the '#', "BOLD" style flags and visibility flags. The
 * constructor keeps the list and gets a layout inflater. When the list library binds the holder,
 * setData inflates an item_receipt row for each bean and appends the rows in list order to one
 * vertical layout. Each row is filled by four helpers that run in a fixed order.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.customviews.typefaces.FontCache;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;

import java.util.List;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import unnamed.ErrorLogger2;

@Layout(R.layout.holder_fare_estimate)
public class HolderShowFareEstimate {

    private Context context;
    /**
     * The rows to show, in display order. setData reads this list only when the holder is bound.
     */
    List<ModelCheckOut.DataBean.EstimateReceiptBean> estimate_receipt;

    @com.sam.placer.annotations.View(R.id.linearlayout)
    LinearLayout highllinearlayoutightedText;

    private final String TAG = "HolderReceipt";
    LayoutInflater mInflater;


    public HolderShowFareEstimate(Context context, List<ModelCheckOut.DataBean.EstimateReceiptBean> estimate_receipt) {

        this.context = context;
        this.estimate_receipt = estimate_receipt;

        // Kept so that getView can inflate a fresh row for each estimate entry.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Inflates a row and fills it with text, visibility, style and colour, in that order. If a
     * step throws, the failure is logged and the partly filled row is still returned, so every
     * bean yields a row. For example, a bad colour string leaves the text, visibility and fonts
     * already applied.
     */
    private View getView(ModelCheckOut.DataBean.EstimateReceiptBean value) {
        View receipt_item = mInflater.inflate(R.layout.item_receipt, null, true);
        TextView highlightedText = (TextView) receipt_item.findViewById(R.id.highlighted_text);
        TextView highlightedSmallText = (TextView) receipt_item.findViewById(R.id.highlighted_small_text);
        TextView valueText = (TextView) receipt_item.findViewById(R.id.value_text);

        try {

            setViewData(value, highlightedText, highlightedSmallText, valueText);
            setViewVisibility(value, highlightedText, highlightedSmallText, valueText);
            setViewStyle(value, highlightedText, highlightedSmallText, valueText);
            setViewColor(value, highlightedText, highlightedSmallText, valueText);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder(""), TAG);

        }
        return receipt_item;
    }


    @Resolve
    private void setData() {


        // An empty list adds no rows. One view is added per bean, in list order.
        for (int i = 0; i < estimate_receipt.size(); i++) {
            highllinearlayoutightedText.addView(getView(estimate_receipt.get(i)));
        }


    }

    /**
     * Each colour is the bean's hex string with '#' added. For example, "333333" becomes
     * "#333333". A null or malformed value makes parseColor throw to getView.
     */
    private void setViewColor(ModelCheckOut.DataBean.EstimateReceiptBean value, TextView highlightedText, TextView highlightedSmallText, TextView valueText) {

        highlightedText.setTextColor(Color.parseColor("#" + value.getHighlighted_text_color()));
        highlightedSmallText.setTextColor(Color.parseColor("#" + value.getSmall_text_color()));
        valueText.setTextColor(Color.parseColor("#" + value.getValue_text_color()));


    }

    /**
     * Joining to an empty string shows a null field as the text "null".
     */
    private void setViewData(ModelCheckOut.DataBean.EstimateReceiptBean value, TextView highlightedText, TextView highlightedSmallText, TextView valueText) {
        highlightedText.setText(value.getHighlighted_text() + "");
        highlightedSmallText.setText(value.getSmall_text() + "");
        valueText.setText(value.getValue_text() + "");
    }


    /**
     * The match is exact and case-sensitive: only "BOLD" picks the bold font, and every other
     * value gets the light font. A null style throws, and getView logs it, which skips the colour
     * step.
     */
    private void setViewStyle(ModelCheckOut.DataBean.EstimateReceiptBean value, TextView highlightedText, TextView highlightedSmallText, TextView valueText) {
        Typeface boldf = FontCache.getTypeface("fonts/amman_font_bold.ttf", context);
        Typeface lightf = FontCache.getTypeface("fonts/amman_font_light.ttf", context);


        if (value.getHighlighted_style().equals("BOLD")) {
            highlightedText.setTypeface(boldf);
        } else {
            highlightedText.setTypeface(lightf);

        }

        if (value.getSmall_text_style().equals("BOLD")) {
            highlightedSmallText.setTypeface(boldf);
        } else {
            highlightedSmallText.setTypeface(lightf);
        }


        if (value.getValue_text_style().equals("BOLD")) {
            valueText.setTypeface(boldf);
        } else {
            valueText.setTypeface(lightf);
        }
    }

    /**
     * True shows the field; false hides it with GONE, which also frees its space in the row.
     */
    private void setViewVisibility(ModelCheckOut.DataBean.EstimateReceiptBean value, TextView highlightedText, TextView highlightedSmallText, TextView valueText) {

        if (value.isHighlighted_visibility()) {
            highlightedText.setVisibility(View.VISIBLE);
        } else {
            highlightedText.setVisibility(View.GONE);
        }


        if (value.isSmall_text_visibility()) {
            highlightedSmallText.setVisibility(View.VISIBLE);
        } else {
            highlightedSmallText.setVisibility(View.GONE);
        }


        if (value.isValue_textvisibility()) {
            valueText.setVisibility(View.VISIBLE);
        } else {
            valueText.setVisibility(View.GONE);
        }
    }

}
