/*
 * Sends an Account to the remote service as transaction 3 with a zzaf callback bound to this call.
 * The result is delivered later through the callback, and failures become zzak results carrying
 * the Status.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import unnamed.Cd;
import unnamed.Go;
import unnamed.WZ1;
import unnamed.bW2;
import unnamed.id;
import unnamed.zW2;

final class zzag extends Go {
    final Account zza;

    public zzag(zzal owner, Cd clientKey, GoogleApiClient googleApiClient, Account account) {
        super(clientKey, googleApiClient);
        this.zza = account;
    }

    @Override
    public final void setResult(Object obj) {
        setResult((WZ1) obj);
    }

    @Override
    public final WZ1 createFailedResult(Status status) {
        return new zzak(status);
    }

    @Override
    public final void doExecute(id apiClient) throws RemoteException {
        zW2 service = (zW2) ((zzam) apiClient).getService();
        zzaf callback = new zzaf(this);
        Account account = this.zza;
        zza proxy = (bW2) service;
        Parcel parcel = proxy.zza();
        // The callback goes into the parcel first and the account second, which fixes the layout
        // of transaction 3.
        zzc.zzd(parcel, callback);
        zzc.zzc(parcel, account);
        proxy.zzc(3, parcel);
    }
}
