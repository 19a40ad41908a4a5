/*
 * Parcelable value holding one string, written with a version field and the string as tagged
 * fields that zzar reads back.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.EW1;
import unnamed.j1;
import unnamed.wa2;

public final class zzaq extends j1 {
    public static final Parcelable.Creator<zzaq> CREATOR = new zzar();
    public final String zzb;
    /**
     * Always 1 from this initializer; the version given to the two-argument constructor is never
     * stored.
     */
    final int zza = 1;

    public zzaq(String value) {
        this(1, value);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = EW1.I(20293, parcel);
        int versionCode = this.zza;
        // Field 1 carries the version int and field 2 the string; zzar selects fields by these
        // ids.
        EW1.K(parcel, 1, 4);
        parcel.writeInt(versionCode);
        EW1.D(parcel, 2, this.zzb, false);
        EW1.J(headerStart, parcel);
    }

    public zzaq(int version, String value) {
        wa2.o(value);
        this.zzb = value;
    }
}
