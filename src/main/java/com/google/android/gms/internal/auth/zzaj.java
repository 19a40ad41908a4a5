/*
 * Result that holds only a Status, returned by zzac both on success and on failure.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

import unnamed.WZ1;

final class zzaj implements WZ1 {
    private final Status zza;

    public zzaj(Status status) {
        this.zza = status;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }
}
