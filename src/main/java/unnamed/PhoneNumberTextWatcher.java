/*
 * Reformats phone-number text while it is typed, using an AsYouTypeFormatter and the configured
 * country code, and keeps the cursor after the same digit it followed before. afterTextChanged
 * does the work: it formats the whole text, works out the new cursor position, and writes the
 * result back while the reformatting flag blocks the callbacks that this write triggers.
 * beforeTextChanged and onTextChanged set userInputStarted when a deleted or inserted character is
 * a separator, and this stops formatting until the field is empty.
 */
package unnamed;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;

public final class PhoneNumberTextWatcher implements TextWatcher {
    /**
     * True only while this watcher replaces the text itself, so the callbacks caused by that
     * replacement are ignored.
     */
    public boolean reformatting;
    /**
     * Once set, afterTextChanged skips formatting and only clears this flag when the text becomes
     * empty.
     */
    public boolean userInputStarted;
    public AsYouTypeFormatter formatter;
    /**
     * Updated after each rewrite; nothing in this class reads it.
     */
    public  Editable lastEditable;
    public int countryCode;
    public boolean keepFormatting;
    /**
     * Adds the country prefix to the formatter input even when the text starts with 0.
     */
    public boolean prependPlus;


    /**
     * Rebuilds the formatted text from scratch on every call: it clears the formatter, adds '+'
     * and the country code unless the text starts with 0 (prependPlus adds them anyway), then
     * feeds every non-separator character to the formatter, including '+'.
     */
    public final String formatNumber(Editable editable) {
        CharSequence sequence = editable;
        this.formatter.clear();
        String iso = "+" + this.countryCode;
        boolean prependPlus = this.prependPlus;
        if (prependPlus || editable.length() > 0 && editable.charAt(0) != '0') {
            sequence = iso + editable;
        }

        int length = sequence.length();
        char lastDigit = '\0';
        String formatted = "";
        // Each digit is held back one step so that the last inputDigit call returns the full
        // formatted string; when there are no digits the result is empty.
        for (int j = 0; j < length; ++j) {
            char currentChar = sequence.charAt(j);
            if (PhoneNumberUtils.isNonSeparator(currentChar)) {
                if (lastDigit != '\0') {
                    formatted = this.formatter.inputDigit(lastDigit);
                }

                lastDigit = currentChar;
            }
        }

        String result = (lastDigit != '\0' ? this.formatter.inputDigit(lastDigit) : formatted).trim();
        // strip the country prefix that was fed to the formatter
        if (prependPlus || sequence.length() == 0 || sequence.charAt(0) != '0') {
            if (result.length() > iso.length()) {
                if (result.charAt(iso.length()) == ' ') {
                    result = result.substring(iso.length() + 1);
                } else {
                    result = result.substring(iso.length());
                }
            } else {
                result = "";
            }
        }

        if (TextUtils.isEmpty(result)) {
            return "";
        } else {
            return result;
        }
    }

    /**
     * Synchronized, so a call that overlaps another cannot interleave the flag changes and the
     * rewrite.
     */
    @Override
    public final synchronized void afterTextChanged( Editable editable) {
        // After a separator edit, formatting stays off until the user clears the field.
        if (this.userInputStarted) {
            this.userInputStarted = editable.length() != 0;
        } else if (!this.reformatting) {
            int translated = Selection.getSelectionEnd(editable);
            // True when the cursor is at the end of the text; in that case the new cursor goes to
            // the end of the formatted string.
            boolean startOfNumber = translated == editable.length();
            String str = this.formatNumber(editable);
            if (!str.equals(editable.toString())) {
                if (!startOfNumber) {
                    // Counts the digits before the cursor, then walks the formatted string until
                    // that many digits have passed; for example old "12345" with the cursor at 3
                    // and new "123-45" maps to position 3. If the count is never reached, the
                    // cursor goes to 0.
                    int digitsBefore = 0;

                    for (int pos = 0; pos < editable.length() && pos < translated; ++pos) {
                        if (PhoneNumberUtils.isNonSeparator(editable.charAt(pos))) {
                            ++digitsBefore;
                        }
                    }

                    int pos = 0;
                    boolean found = false;

                    for (translated = 0; translated < str.length(); ++translated) {
                        if (pos == digitsBefore) {
                            found = true;
                            break;
                        }

                        if (PhoneNumberUtils.isNonSeparator(str.charAt(translated))) {
                            ++pos;
                        }
                    }

                    if (!found) {
                        translated = 0;
                    }
                } else {
                    translated = str.length();
                }
            }

            if (!startOfNumber) {
                // Moves the cursor back over separators so it sits right after a digit, but never
                // back to position 0.
                while (translated - 1 > 0 && !PhoneNumberUtils.isNonSeparator(str.charAt(translated - 1))) {
                    --translated;
                }
            }

            try {
                // The flag must be set before replace, because replace fires this watcher's
                // callbacks again on the same editable.
                this.reformatting = true;
                editable.replace(0, editable.length(), str, 0, str.length());
                this.reformatting = false;
                this.lastEditable = editable;
                Selection.setSelection(editable, translated);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void beforeTextChanged( CharSequence charSequence, int start, int count, int after) {
        // Deleting or overwriting text that contains a separator turns formatting off unless
        // keepFormatting is set; the loop stops at the first separator.
        if (!this.reformatting && !this.userInputStarted && count > 0) {
            for (int e = start; e < start + count; ++e) {
                char thisChar = charSequence.charAt(e);
                if (!PhoneNumberUtils.isNonSeparator(thisChar)) {
                    if (!this.keepFormatting) {
                        this.userInputStarted = true;
                        this.formatter.clear();

                    }
                    break;
                }
            }
        }

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Inserted text that contains a separator always turns formatting off, whatever
        // keepFormatting says.
        if (!this.reformatting && !this.userInputStarted && count > 0) {
            for (int e = start; e < start + count; ++e) {
                char thisChar = charSequence.charAt(e);
                if (!PhoneNumberUtils.isNonSeparator(thisChar)) {
                    this.userInputStarted = true;
                    this.formatter.clear();

                    break;
                }
            }
        }

    }

}
