/*
 * Wraps one AlertDialog that is created in the constructor and reused for every show. The alias
 * methods all map onto the same show, dismiss and isShowing calls.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The screens' "please wait" dialog: a message shown while a request runs. Dismissing it
 * when it is not showing does nothing.
 */
public class LoadingDialog {
    private final AlertDialog dialog;
    /**
     * Keeps the value last passed to setCancelable for isCancelable to return. It starts true,
     * matching a new dialog's default.
     */
    private boolean cancelable = true;

    public LoadingDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setLoadingText(String message) {
        setMessage(message);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        dialog.setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void show() {
        // Repeated calls while the dialog is showing do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showLoading() {
        show();
    }

    public void showDialog() {
        show();
    }

    public boolean isVisible() {
        return dialog.isShowing();
    }

    /**
     * Reports whether the dialog is showing, not whether it is attached to any screen.
     */
    public boolean isAdded() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    /** Whether the dialog is showing now. */
    public boolean getShowsDialog() {
        return dialog.isShowing();
    }
}
