/*
 * Callback base whose seven handlers all throw UnsupportedOperationException, so any callback a
 * subclass does not handle fails at once. Only zzb through zze can be overridden, since zzf, zzg
 * and zzh are final.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import unnamed.g90;
import unnamed.kZ2;
import unnamed.u03;

public class zzan extends zzas {
    @Override
    public void zzb(byte[] data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzc(g90 result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzd(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zze() {
        throw new UnsupportedOperationException();
    }

    /**
     * Final, so no subclass can replace it and it throws in every subclass.
     */
    @Override
    public final void zzf(Status status, u03 response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzg(Status status, kZ2 response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzh(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
