/*
 * Result that holds only a Status, used by zzag to report a failed account call.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

import unnamed.WZ1;

final class zzak implements WZ1 {
    private final Status zza;

    public zzak(Status status) {
        this.zza = status;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }
}
