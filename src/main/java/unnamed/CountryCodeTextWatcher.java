/*
 * Watches a phone-number field and switches the picker's selected country when the number's
 * leading digits map to a different one. Only onTextChanged acts: it reads the carrier-number
 * field, cuts a prefix of Y0.b characters from the normalized number, and asks Y0.a for the
 * matching country. The last handled text and last prefix are cached, so repeated callbacks with
 * the same input do no lookup.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.hbb20.CountryCodePicker;

public final class CountryCodeTextWatcher implements TextWatcher {

    public final CountryCodePicker picker;
    /**
     * Last text already handled; it is null until the first handled change, so the first callback
     * passes the text check.
     */
    public String lastText;

    public CountryCodeTextWatcher(CountryCodePicker picker) {
        this.picker = picker;
        this.lastText = null;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // no-op
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        final CountryCodePicker picker = this.picker;
        final CountryCode selectedCountry = CountryCodePicker.a(picker);
        // The text compared here is the callback's text, but the number examined below is read
        // from the picker's registered carrier-number field.
        if (selectedCountry != null && (lastText == null || !lastText.equals(s.toString())) && picker.M0) {
            if (picker.Y0 != null) {
                String phoneNumber = picker.getEditText_registeredCarrierNumber().getText().toString();
                // Length is checked before and after normalizing because substring needs at least
                // Y0.b characters of the normalized string; for example, with Y0.b of 3, a
                // normalized 4155550100 yields prefix 415.
                if (phoneNumber.length() >= picker.Y0.b) {
                    phoneNumber = PhoneUtils.normalizeNumber(phoneNumber);
                    if (phoneNumber.length() >= picker.Y0.b) {
                        String prefix = phoneNumber.substring(0, picker.Y0.b);
                        if (!prefix.equals(picker.N0)) {
                            CountryCode detected = picker.Y0.a(picker.e, picker.getLanguageToApply(), prefix);
                            if (!detected.equals(selectedCountry)) {
                                // P0 and the saved selection end are set before setSelectedCountry
                                // is called, so they are already in place when the selection
                                // changes.
                                picker.P0 = true;
                                picker.O0 = Selection.getSelectionEnd(s);
                                picker.setSelectedCountry(detected);
                            }
                            picker.N0 = prefix;
                        }
                    }
                }
            }
            lastText = s.toString();
        }
    }
}
