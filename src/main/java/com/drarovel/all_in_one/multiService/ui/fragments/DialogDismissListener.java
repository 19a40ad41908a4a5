/*
 * Dialog button listener whose click only dismisses the dialog that fired it, whatever button
 * index arrives, so it fits any button of any dialog.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MultiHomeFragment fragment;

    public DialogDismissListener (MultiHomeFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
