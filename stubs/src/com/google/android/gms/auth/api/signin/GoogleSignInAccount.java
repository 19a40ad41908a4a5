// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth, Google Play services not available here):
// the signed-in account's id, e-mail, name and photo.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id, email, displayName;
    private final Uri photoUrl;

    /**
     * Unlike the library's class, there is no id token and no given or family name.
     */
    public GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    /** No server auth code is requested by the app's sign-in options here. */
    public String getServerAuthCode() {
        return null;
    }
}
