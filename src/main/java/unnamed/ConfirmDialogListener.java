/*
 * The callback is passed the dialog itself, so the handler can close it.
 */
package unnamed;

/** A button of a ConfirmDialog was pressed. */
public interface ConfirmDialogListener {
    void onClick(ConfirmDialog dialog);
}
