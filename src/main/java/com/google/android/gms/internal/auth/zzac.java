/*
 * Sends one boolean flag to the remote service as transaction 1 and completes the pending call as
 * soon as the send returns, with a zzaj result, instead of waiting for a callback.
 */
package com.google.android.gms.internal.auth;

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

final class zzac extends Go {
    final boolean zza;

    public zzac(zzal owner, Cd clientKey, GoogleApiClient googleApiClient, boolean value) {
        super(clientKey, googleApiClient);
        this.zza = value;
    }

    @Override
    public final void setResult(Object obj) {
        setResult((WZ1) obj);
    }

    @Override
    public final WZ1 createFailedResult(Status status) {
        return new zzaj(status);
    }

    @Override
    public final void doExecute(id apiClient) throws RemoteException {
        zW2 service = (zW2) ((zzam) apiClient).getService();
        // The flag travels as an int: 1 for true, 0 for false.
        int flagValue = this.zza ? 1 : 0;
        zza proxy = (bW2) service;
        Parcel parcel = proxy.zza();
        // the value read here is not used
        int helperField = zzc.zza;
        parcel.writeInt(flagValue);
        proxy.zzc(1, parcel);
        // Success is reported right after the transaction call; failures reach the caller through
        // createFailedResult, which wraps the Status in the same zzaj type.
        setResult(new zzaj(Status.e));
    }
}
