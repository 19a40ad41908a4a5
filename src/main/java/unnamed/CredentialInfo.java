package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.internal.firebase_auth_api.zzak;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parcelable triple of credential id, name and display name, read from JSON objects that use
 * exactly those keys.
 */
public final class CredentialInfo extends ParcelableBase {
    public static final Parcelable.Creator<CredentialInfo> CREATOR;
    public final String credentialId;
    public final String name;
    public final String displayName;

    public CredentialInfo(String credentialId, String name, String displayName) {
        super();

        this.credentialId = credentialId;
        this.name = name;
        this.displayName = displayName;
    }

    /**
     * All three keys are required; if one is missing, getString throws JSONException.
     */
    public static final CredentialInfo fromJson(JSONObject jsonObj) throws JSONException {
        String credentialId = jsonObj.getString("credentialId");
        String name = jsonObj.getString("name");
        String displayName = jsonObj.getString("displayName");

        return new CredentialInfo(credentialId, name, displayName);
    }

    /**
     * A null or empty array yields the result of zzg. If any element lacks one of the keys, the
     * whole parse fails with JSONException.
     */
    public static zzah fromJsonArray(JSONArray jsonObj) throws JSONException {
        if(jsonObj != null && jsonObj.length() != 0) {
            zzak builder = zzah.zzf();

            for(int i = 0; i < jsonObj.length(); ++i) {
                JSONObject jsonElement = jsonObj.getJSONObject(i);
                String credentialId = jsonElement.getString("credentialId");
                String name = jsonElement.getString("name");
                String displayName = jsonElement.getString("displayName");
                CredentialInfo parsed = new CredentialInfo(credentialId, name, displayName);

                builder.zza(parsed);
            }

            return builder.zza();
        } else {
            return zzah.zzg();
        }

    }

    @Override
    public final void writeToParcel(Parcel parcel, int index) {
        // Fields are written under ids 1 to 3, which must stay stable for readers of the parcel.
        // endHeader must receive the value that beginHeader returned.
        int dest = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.credentialId, false);
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeString(parcel, 3, this.displayName, false);
        ParcelWriter.endHeader(dest, parcel);
    }

    static {
        CREATOR = new ParcelCreator(1);
    }
}
