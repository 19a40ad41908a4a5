/*
 * Shows a non-cancelable two-button alert whose theme, message and button labels come from the
 * fragment arguments. Both buttons share one listener that forwards clicks to the callback found
 * in onAttach.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class AlertDialogFragment extends BaseDialogFragment {

    /**
     * Set in onAttach and cleared in onDetach. It stays null when neither the parent fragment nor
     * the context implements DialogCallbacks.
     */
    public DialogCallbacks callback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (getParentFragment() != null) {
            if (getParentFragment() instanceof DialogCallbacks) {
                this.callback = (DialogCallbacks) getParentFragment();
            }
            getParentFragment();
        }

        // Checked after the parent fragment, so a context that also implements DialogCallbacks
        // replaces the parent's callback.
        if (context instanceof DialogCallbacks) {
            this.callback = (DialogCallbacks) context;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        setCancelable(false);

        StreamOptions options = new StreamOptions(getArguments());
        DialogCallbacks callback2 = this.callback;
        DialogClickListener callbacks = new DialogClickListener(0);
        callbacks.host = getParentFragment() != null ? getParentFragment() : getActivity();
        callbacks.options = options;
        // The listener keeps its own copy of the reference taken here, so nulling the field in
        // onDetach does not reach a dialog that is already built.
        callbacks.callback = callback2;

        Context context = getContext();
        int theme = options.theme;
        // A theme of zero or below uses the builder's default theme.
        AlertDialogBuilder builder = theme > 0 ? new AlertDialogBuilder(context, theme) : new AlertDialogBuilder(context);
        return builder.setNotCancelable().setPositiveButton((String) options.positiveButton, callbacks)
                .setNegativeButton((String) options.negativeButton, callbacks).setMessage((String) options.message)
                .create();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.callback = null;
    }
}
