// Stand-in for com.tashila.pleasewait.PleaseWaitDialog (a "please wait" progress dialog from JitPack,
// not served by any registry): a dialog with a progress bar, a title and a message. getShowsDialog() tells
// whether it is on screen, which is how the app reads it.
package com.tashila.pleasewait;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PleaseWaitDialog {

    private final Dialog dialog;
    private final TextView messageView;

    public PleaseWaitDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // the horizontal style, indeterminate: the default spinner's drawable does not load under Robolectric
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);
        dialog.setContentView(layout);
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean getShowsDialog() {
        return dialog.isShowing();
    }
}
