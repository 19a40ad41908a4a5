/*
 * Base callback stub for the IWorkAccountCallback interface whose two handlers both throw, so a
 * subclass must override whichever handler it expects to receive.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import unnamed.TT2;

class zzah extends TT2 {
    public zzah() {
        super("com.google.android.gms.auth.account.IWorkAccountCallback");
    }

    @Override
    public void zzb(Account account) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzc(boolean z) {
        throw new UnsupportedOperationException();
    }
}
