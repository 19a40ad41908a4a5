/*
 * Assigns the activity's account-number field and submit button from a view tree, going through
 * ButterKnife's required-view lookups, and clears both references on unbind. The one-argument
 * constructor uses the activity window's decor view as the root.
 */
package com.drarovel.all_in_one.multiService.walletTransfer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class WalletTransferActivityNew_ViewBinding implements Unbinder {
  private WalletTransferActivityNew target;

  public WalletTransferActivityNew_ViewBinding(WalletTransferActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletTransferActivityNew_ViewBinding(WalletTransferActivityNew target, View source) {
    this.target = target;

    target.edt_account_number = Utils.findRequiredViewAsType(source, R.id.edt_account_number, "field 'edt_account_number'", EditText.class);
    target.btnSubmit = Utils.castView(Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'"), R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    WalletTransferActivityNew target = this.target;
    // unbind works only once; a second call throws IllegalStateException because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_account_number = null;
    target.btnSubmit = null;
  }
}
