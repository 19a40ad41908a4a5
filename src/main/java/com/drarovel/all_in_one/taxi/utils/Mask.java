/*
 * Formats a number field as the user types. The returned TextWatcher rebuilds the whole text from
 * its digits and the mask on every change, and writes the text back only when it differs.
 */
package com.drarovel.all_in_one.taxi.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input masks for number fields, e.g. "###.###.###-##" for a CPF.
 */
public class Mask {

    /**
     * Each '#' of the mask takes the next digit typed; the mask's other characters are put in
     * between, and only once a digit follows them. Anything but digits is dropped, and digits
     * beyond the mask's '#' slots are cut off. The cursor is put at the end.
     */
    public static TextWatcher insert(final String mask, final EditText editText) {
        return new TextWatcher() {
            // Set while the watcher rewrites the text itself. The replace call fires
            // afterTextChanged again, and this flag makes that nested call return at once.
            private boolean updating;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating) {
                    return;
                }
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder masked = new StringBuilder();
                int next = 0;
                // Example with "###.###.###-##": typing 1234 gives "123.4", and 123 gives "123",
                // because the loop stops once the digits run out. Deleting only the dot from
                // "123.4" leaves the digits 1234, so the dot comes back.
                for (int i = 0; i < mask.length() && next < digits.length(); i++) {
                    char slot = mask.charAt(i);
                    masked.append(slot == '#' ? digits.charAt(next++) : slot);
                }
                // Returning when nothing changed skips the replace, so the cursor stays where the
                // user put it.
                if (masked.toString().equals(s.toString())) {
                    return;
                }
                updating = true;
                s.replace(0, s.length(), masked);
                editText.setSelection(s.length());
                updating = false;
            }
        };
    }
}
