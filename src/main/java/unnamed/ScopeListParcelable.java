/*
 * Holds a version, client type, mode and an array of Scope objects, and writes them to a Parcel as
 * numbered fields 1 to 4 through EW1 helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeListParcelable extends j1 {
    public static final Parcelable.Creator<ScopeListParcelable> CREATOR = new EH2(29);
    public final int mode;
    public final Scope[] scopes;
    public final int version;
    public final int clientType;

    public ScopeListParcelable(int version, int clientType, int mode, Scope[] scopes) {
        this.version = version;
        this.clientType = clientType;
        this.mode = mode;
        this.scopes = scopes;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from EW1.I is passed back to EW1.J only after every field is written, so any
        // new field has to go between these two calls.
        int header = EW1.I(20293, parcel);
        EW1.K(parcel, 1, 4);
        parcel.writeInt(this.version);
        EW1.K(parcel, 2, 4);
        parcel.writeInt(this.clientType);
        EW1.K(parcel, 3, 4);
        parcel.writeInt(this.mode);
        EW1.G(parcel, 4, this.scopes, flags);
        EW1.J(header, parcel);
    }
}
