/*
 * Builds an AlertDialog from the texts and public fields set beforehand, so they must be set
 * before show, and each show builds a new dialog. A button click goes only to its listener, which
 * receives this ConfirmDialog. A button with no listener leaves the dialog open.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * A title, a message and yes / no buttons; each button calls its listener, which closes the dialog
 * itself (close / closeDialog). The cancel button shows only when showCancel is set or a negative
 * text was given.
 */
public class ConfirmDialog {
    private final Context context;
    private AlertDialog dialog;
    private String titleText, messageText, negativeText;
    public String positiveText;
    public boolean showCancel;
    public ConfirmDialogListener positiveListener, negativeListener;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void setTitleText(String text) {
        titleText = text;
    }

    public void setMessageText(String text) {
        messageText = text;
    }

    public void setNegativeText(String text) {
        negativeText = text;
        showCancel = true;
    }

    /**
     * Returns null until show has run, because the dialog and its buttons exist only after show.
     */
    public Button getPositiveButton() {
        return dialog == null ? null : dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public Button getPositiveButtonView() {
        return getPositiveButton();
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(titleText).setMessage(messageText)
                .setPositiveButton(positiveText, null);
        if (showCancel) {
            builder.setNegativeButton(negativeText, null);
        }
        dialog = builder.show();
        // Setting the button's own click listener removes AlertDialog's automatic dismiss, so the
        // listener must call close or closeDialog to hide the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (positiveListener != null) positiveListener.onClick(this);
        });
        // Checked again because the negative button exists only when it was added above.
        if (showCancel) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (negativeListener != null) negativeListener.onClick(this);
            });
        }
    }

    /**
     * animate is ignored. Dismisses the dialog from the last show, and does nothing if show never
     * ran.
     */
    public void close(boolean animate) {
        if (dialog != null) dialog.dismiss();
    }

    public void closeDialog(boolean animate) {
        close(animate);
    }
}
