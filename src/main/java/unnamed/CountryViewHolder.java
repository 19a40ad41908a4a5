/*
 * Binds the views of one country row and styles them once, at construction, from the host's
 * CountryCodePicker settings. The root must be a RelativeLayout that holds the name, code, flag,
 * flag-holder and divider views looked up by id. Color, ripple and typeface are applied only when
 * the picker sets them; otherwise rows keep their layout defaults.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final SearchDialogHost adapter;
    public final TextView codeView;
    public final TextView nameView;
    public final ImageView flagView;
    public final View divider;
    public final RelativeLayout root;
    public final LinearLayout flagHolder;

    public CountryViewHolder(SearchDialogHost host, View view) {
        super(view);
        this.adapter = host;
        this.root = (RelativeLayout) view;
        this.nameView = (TextView) this.root.findViewById(CountryPickerIds.textView_countryName);
        this.codeView = (TextView) this.root.findViewById(CountryPickerIds.textView_code);
        this.flagView = (ImageView) this.root.findViewById(CountryPickerIds.image_flag);
        this.flagHolder = (LinearLayout) this.root.findViewById(CountryPickerIds.linear_flag_holder);
        this.divider = this.root.findViewById(CountryPickerIds.preferenceDivider);
        CountryCodePicker ccp = host.codePicker;
        // A dialog text color of 0 counts as unset. Any nonzero value recolors the name, the code
        // and the divider alike.
        if (ccp.getDialogTextColor() != 0) {
            this.nameView.setTextColor(ccp.getDialogTextColor());
            this.codeView.setTextColor(ccp.getDialogTextColor());
            this.divider.setBackgroundColor(ccp.getDialogTextColor());
        }
        if (ccp.getCcpDialogRippleEnable()) {
            TypedValue typedValue = new TypedValue();
            // The true argument makes the lookup follow attribute references until it reaches a
            // final value, so the row shows the theme's press feedback.
            host.context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            int i = typedValue.resourceId;
            // The attribute may resolve to a drawable resource id. When resourceId is 0, the raw
            // data value is used as the resource instead.
            if (i != 0) {
                this.root.setBackgroundResource(i);
            } else {
                this.root.setBackgroundResource(typedValue.data);
            }
        }
        try {
            if (ccp.getDialogTypeFace() != null) {

                // A style of -99 means no style was chosen, so the typeface is set without one.
                if (ccp.getDialogTypeFaceStyle() != -99) {
                    this.codeView.setTypeface(ccp.getDialogTypeFace(), ccp.getDialogTypeFaceStyle());
                    this.nameView.setTypeface(ccp.getDialogTypeFace(), ccp.getDialogTypeFaceStyle());
                } else {
                    this.codeView.setTypeface(ccp.getDialogTypeFace());
                    this.nameView.setTypeface(ccp.getDialogTypeFace());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
