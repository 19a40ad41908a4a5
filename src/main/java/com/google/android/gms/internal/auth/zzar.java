/*
 * Rebuilds a zzaq from a parcel by reading tagged fields until the end position, taking field 1 as
 * the version and field 2 as the string and passing over any other id, so field order does not
 * matter.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VV1;

public final class zzar implements Parcelable.Creator<zzaq> {
    @Override // android.os.Parcelable.Creator
    public final zzaq createFromParcel(Parcel parcel) {
        int end = VV1.V(parcel);
        int version = 0;
        String value = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int as the field id; a header
            // whose low bits equal 2 selects the string.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                version = VV1.O(readInt, parcel);
            } else if (fieldId != 2) {
                VV1.T(readInt, parcel);
            } else {
                value = VV1.m(readInt, parcel);
            }
        }
        VV1.t(end, parcel);
        // If field 2 never appears, the string is still null when it reaches the constructor.
        return new zzaq(version, value);
    }

    @Override // android.os.Parcelable.Creator
    public final zzaq[] newArray(int size) {
        return new zzaq[size];
    }
}
