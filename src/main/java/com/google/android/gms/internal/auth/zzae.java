/*
 * Sends a string to the remote service as transaction 2, together with a zzad callback bound to
 * this call, so the result arrives later through that callback rather than from doExecute.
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

final class zzae extends Go {
    final String zza;

    public zzae(zzal owner, Cd clientKey, GoogleApiClient googleApiClient, String value) {
        super(clientKey, googleApiClient);
        this.zza = value;
    }

    @Override
    public final void setResult(Object obj) {
        setResult((WZ1) obj);
    }

    @Override
    public final WZ1 createFailedResult(Status status) {
        // A failure result carries the Status and null as its second value.
        return new zzai(status, null);
    }

    @Override
    public final void doExecute(id apiClient) throws RemoteException {
        zW2 service = (zW2) ((zzam) apiClient).getService();
        zzad callback = new zzad(this);
        String value = this.zza;
        zza proxy = (bW2) service;
        Parcel parcel = proxy.zza();
        // The callback is written before the string, and this order fixes the layout that
        // transaction 2 is sent with.
        zzc.zzd(parcel, callback);
        parcel.writeString(value);
        proxy.zzc(2, parcel);
    }
}
