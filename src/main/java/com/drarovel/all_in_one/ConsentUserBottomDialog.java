/*
 * Shows the consent sheet and reports when the user accepts. newInstance stores the listener on
 * the instance, and onCreateView wires two buttons. The policy link opens AboutActivity with from
 * "2". The accept button goes through onViewClicked, which dismisses the sheet and then calls the
 * listener if one is set. The listener is held only in a field and not in the arguments bundle, so
 * a sheet built by the framework without newInstance has no listener, and accepting it then only
 * dismisses it.
 */
package com.drarovel.all_in_one;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Bottom sheet asking the user to accept the privacy policy (linked to its CMS page); accepting dismisses it. */
public class ConsentUserBottomDialog extends BottomSheetDialogFragment {

    public interface OnAlertDialogDismissListener {
        void onDismiss();
    }

    /**
     * Set only by newInstance and may stay null; onViewClicked checks it before calling.
     */
    private OnAlertDialogDismissListener callback;

    public static ConsentUserBottomDialog newInstance(OnAlertDialogDismissListener callback) {
        ConsentUserBottomDialog dialog = new ConsentUserBottomDialog();
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.consent_user_dialog_bottom, container, false);
        view.findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AboutActivity.class).putExtra("from", "2"));
            }
        });
        view.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(ConsentUserBottomDialog.this, v);
            }
        });
        return view;
    }

    /**
     * The sheet is dismissed before the listener runs, so the listener always sees a sheet that is
     * already closing.
     */
    public static void onViewClicked(ConsentUserBottomDialog dialog, View view) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onDismiss();
        }
    }
}
