// Stand-in for com.marsad.stylishdialogs.StylishAlertDialog (an alert dialog from JitPack, not served
// by any registry): a title, a message, and confirm and cancel buttons that call their listeners; a
// button without a listener just closes the dialog. Type 3 is the warning type; the flag asks for the
// dark style.
package com.marsad.stylishdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StylishAlertDialog extends Dialog {

    private static final int WARNING_TYPE = 3;

    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;
    private final Button cancelButton;
    private OnStylishClickListener confirmListener;
    private OnStylishClickListener cancelListener;

    public interface OnStylishClickListener {
        void onClick(StylishAlertDialog dialog);
    }

    public StylishAlertDialog(Context context, int alertType, boolean darkStyle) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(darkStyle ? Color.rgb(48, 48, 48) : Color.WHITE);
        int textColor = darkStyle ? Color.WHITE : Color.BLACK;
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTextColor(textColor);
        if (alertType == WARNING_TYPE) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);
        }
        contentView = new TextView(context);
        contentView.setTextColor(textColor);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(v -> click(cancelListener));
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(v -> click(confirmListener));
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        layout.addView(titleView);
        layout.addView(contentView);
        layout.addView(buttons);
        setContentView(layout);
    }

    private void click(OnStylishClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public StylishAlertDialog setCancelledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public StylishAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public StylishAlertDialog setContentText(String text) {
        contentView.setText(text);
        return this;
    }

    public StylishAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public StylishAlertDialog setConfirmClickListener(OnStylishClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public StylishAlertDialog setCancelButton(String text, OnStylishClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        cancelListener = listener;
        return this;
    }

    public void dismissWithAnimation() {
        // Closes at once here; the library's dialog plays an exit animation before it dismisses.
        dismiss();
    }
}
