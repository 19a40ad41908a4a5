/*
 * Validates text by kind through the overridden i check. Kind 0 requires a match of the platform
 * email-address pattern, kind 1 accepts anything, and other kinds accept any non-null, non-empty
 * text. The one-argument constructor fixes kind 0 and also loads two resource strings into
 * inherited fields b and c.
 */
package unnamed;

import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

public final class EmailValidator2
extends vp {
    public final int kind;

    public EmailValidator2(TextInputLayout textInputLayout, int n) {
        this.kind = n;
        super(textInputLayout);
    }

    @Override
    public final boolean i(CharSequence charSequence) {
        boolean bl;
        switch (this.kind) {
            default: {
                if (charSequence != null && charSequence.length() > 0) {
                    bl = true;
                    break;
                }
                bl = false;
                break;
            }
            case 1: {
                bl = true;
                break;
            }
            case 0: {
                // Pattern.matcher throws NullPointerException for null, so unlike the other kinds,
                // kind 0 needs non-null input.
                bl = Patterns.EMAIL_ADDRESS.matcher(charSequence).matches();
            }
        }
        return bl;
    }

    public EmailValidator2(TextInputLayout textInputLayout) {
        this.kind = 0;
        super(textInputLayout);
        this.b = textInputLayout.getResources().getString(IR1.fui_invalid_email_address);
        this.c = textInputLayout.getResources().getString(IR1.fui_missing_email_address);
    }
}
