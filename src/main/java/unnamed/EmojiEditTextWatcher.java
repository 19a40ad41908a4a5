/*
 * Runs emoji processing on text as it is typed into an EditText. onTextChanged passes each
 * inserted range to EmojiCompatManager when the load state is 1. For states 0 and 3 it registers a
 * single, lazily created init callback instead. The static reprocessText processes a field's whole
 * text and then puts the selection back.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiEditTextWatcher implements TextWatcher {
    /**
     * Created on first need and then reused, so every registration hands over the same object.
     */
    public EmojiInitCallback initCallback;
    public final EditText editText;
    public boolean enabled;

    public EmojiEditTextWatcher(EditText editText) {
        this.editText = editText;
        enabled = true;
    }


    /**
     * Acts only when sameTextLength is 1 and the field is attached to a window. It processes from
     * 0 to the full length, then restores the selection read before processing.
     */
    public static void reprocessText(EditText editText, int sameTextLength) {
        if (sameTextLength == 1) {
            if (editText != null && editText.isAttachedToWindow()) {
                Editable editable = editText.getEditableText();
                int sStart = Selection.getSelectionStart(editable);
                int sEnd = Selection.getSelectionEnd(editable);
                EmojiCompatManager manager = EmojiCompatManager.getInstance();
                int length;
                if (editable == null) {
                    length = 0;
                } else {
                    manager.getClass();
                    length = editable.length();
                }
                manager.process(0, length,0, editable);
                // Selection offsets are -1 when absent. If both are valid the range is restored,
                // if only one is valid the cursor is placed there, and if neither is valid the
                // selection is left as processing left it.
                if (sStart >= 0 && sEnd >= 0) {
                    Selection.setSelection(editable, sStart, sEnd);
                } else if (sStart >= 0) {
                    Selection.setSelection(editable, sStart);
                } else if (sEnd >= 0) {
                    Selection.setSelection(editable, sEnd);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (editText.isInEditMode()) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (!EmojiCompatManager.isConfigured()) {
            return;
        }
        // Edits that remove more characters than they add are skipped; for example, replacing 3
        // characters with 1 gives before 3 and count 1.
        if (before > count) {
            return;
        }
        if (!(charSequence instanceof Spannable)) {
            return;
        }
        int emojiState = EmojiCompatManager.getInstance().getLoadState();
        switch (emojiState) {
            case 1:
                final Spannable spannable = (Spannable) charSequence;
                // Only the new characters are processed; for example, typing 2 characters at
                // offset 5 covers 5 to 7.
                EmojiCompatManager.getInstance().process(start, start + count,
                         0, spannable);
                break;
            default:
                if (emojiState != 0 && emojiState != 3) {
                    return;
                }
                final EmojiCompatManager ripple = EmojiCompatManager.getInstance();
                if (initCallback == null) {
                    initCallback = new EmojiInitCallback(editText);
                }
                ripple.registerInitCallback(initCallback);

                break;
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
