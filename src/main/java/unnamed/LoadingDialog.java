package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The screens' "please wait" dialog: a message and a spinner while a request runs. Dismissing it
 * when it is not showing does nothing.
 */
public class LoadingDialog {
    private final ProgressDialog dialog;
    private boolean cancelable = true;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        dialog.setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showDialog() {
        show();
    }

    public boolean isVisible() {
        return dialog.isShowing();
    }

    public boolean isAdded() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
