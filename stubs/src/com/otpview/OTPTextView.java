// Stand-in for com.otpview.OTPTextView (an OTP entry view from JitPack, not served by any registry):
// one numeric text field holding the code.
package com.otpview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class OTPTextView extends FrameLayout {

    public final EditText otpChildEditText;

    public OTPTextView(Context context) {
        this(context, null);
    }

    public OTPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        otpChildEditText = new EditText(context);
        otpChildEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(otpChildEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getOtp() {
        return otpChildEditText.getText().toString();
    }

    public void setOTP(String otp) {
        otpChildEditText.setText(otp);
    }
}
