// Stand-in for Smart Lock's Credential (play-services-auth, Google Play services not available here): the
// phone-number hint a picker returns under EXTRA_KEY; its id is the number.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

public class Credential implements Parcelable {
    public static final String EXTRA_KEY = "com.google.android.gms.credentials.Credential";
    private final String id;

    public Credential(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id is parcelled; the library's Credential also carries a name, picture,
        // password and account type.
        dest.writeString(id);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        public Credential createFromParcel(Parcel in) {
            return new Credential(in.readString());
        }

        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };
}
