/*
 * Parcelable value object for a sign-in result: account id, display name, email, a scope list, an
 * account and a pending intent. equals and hashCode both cover all six fields. writeToParcel
 * writes them as numbered fields inside an object header.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SignInCredentialResult extends ParcelableBase {
    public static final Parcelable.Creator<SignInCredentialResult> CREATOR = new SignInCredentialCreator(1);

    public final String accountId;

    public final String displayName;

    public final String email;

    public final List scopes;

    public final GoogleSignInAccount signInAccount;

    public final PendingIntent pendingIntent;

    public SignInCredentialResult(
                          String accountId,
                          String displayName,
                          String email,
                          ArrayList scopes,
                          GoogleSignInAccount signInAccount,
                  PendingIntent pendingIntent) {
        this.accountId = accountId;
        this.displayName = displayName;
        this.email = email;
        // Only scopes is passed to checkNotNull; the other five fields are stored as given.
        Preconditions2.checkNotNull(scopes);
        this.scopes = scopes;
        this.pendingIntent = pendingIntent;
        this.signInAccount = signInAccount;
    }

    @Override
    public final boolean equals(Object object) {
        // The class is final, so this is an exact type check; null also returns false here.
        if (!(object instanceof SignInCredentialResult)) {
            return false;
        }
        SignInCredentialResult signInCredentialResult = (SignInCredentialResult) object;
        // Each field is compared through ShippingParser.equal, over the same six fields that
        // hashCode uses, so equal objects hash alike.
        return ShippingParser.equal(this.accountId, signInCredentialResult.accountId) && ShippingParser.equal(this.displayName, signInCredentialResult.displayName) && ShippingParser.equal(this.email, signInCredentialResult.email) && ShippingParser.equal(this.scopes, signInCredentialResult.scopes) && ShippingParser.equal(this.pendingIntent, signInCredentialResult.pendingIntent) && ShippingParser.equal(this.signInAccount, signInCredentialResult.signInAccount);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.accountId, this.displayName, this.email, this.scopes, this.pendingIntent, this.signInAccount});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The numbers 1 to 6 tag the fields in the parcel, so changing or reusing one changes the
        // written format.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(20293, parcel);
        String str = this.accountId;
        ParcelWriter.writeString(parcel, 1, str, false);
        String str2 = this.displayName;
        ParcelWriter.writeString(parcel, 2, str2, false);
        String str3 = this.email;
        ParcelWriter.writeString(parcel, 3, str3, false);
        ParcelWriter.writeStringList(parcel, 4, this.scopes);
        // The two Parcelable fields forward the flags value i that writeToParcel received.
        ParcelWriter.writeParcelable(parcel, 5, this.signInAccount, i, false);
        ParcelWriter.writeParcelable(parcel, 6, this.pendingIntent, i, false);
        ParcelWriter.finishObjectHeader(beginObjectHeader, parcel);
    }
}
