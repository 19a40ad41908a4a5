/*
 * Credential holding one access token, which the constructor passes through checkNotEmpty before
 * storing it. It reports a fixed provider id, copies itself by building a new instance from the
 * same token, and parcels the token as field 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FacebookCredential extends AuthCredentialBase {

    public static final Parcelable.Creator<FacebookCredential> CREATOR = new FacebookAuthCredentialCreator(6);

    public final String accessToken;

    public FacebookCredential(String accessToken) {
        Preconditions2.checkNotEmpty(accessToken);
        this.accessToken = accessToken;
    }


    @Override
    public final String getProvider() {
        return "facebook.com";
    }

    @Override
    public final AuthCredentialBase copy() {
        // Goes through the constructor, so the copy's token is checked again.
        return new FacebookCredential(this.accessToken);
    }


    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.accessToken, false);
        ParcelWriter.finishObjectHeader(beginObjectHeader, parcel);
    }
}
