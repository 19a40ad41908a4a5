// Stand-in for Google Sign-In's GoogleSignInResult (play-services-auth, Google Play services not available here).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    private final Status status;
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    /** The sign-in screen's answer for this account, as an activity result intent. */
    public static Intent toIntent(GoogleSignInAccount account) {
        return new Intent().putExtra("googleSignInAccount.id", account.getId()).putExtra("googleSignInAccount.email", account.getEmail())
                .putExtra("googleSignInAccount.name", account.getDisplayName())
                .putExtra("googleSignInAccount.photo", account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString());
    }

    public static GoogleSignInResult fromIntent(Intent data) {
        // Any intent without the id extra, including null, counts as CANCELED; the stub has no
        // sign-in-failed or other error status.
        if (data == null || data.getStringExtra("googleSignInAccount.id") == null) {
            return new GoogleSignInResult(null, new Status(CommonStatusCodes.CANCELED));
        }
        String photo = data.getStringExtra("googleSignInAccount.photo");
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("googleSignInAccount.id"),
                data.getStringExtra("googleSignInAccount.email"), data.getStringExtra("googleSignInAccount.name"),
                photo == null ? null : Uri.parse(photo)), Status.RESULT_SUCCESS);
    }

    public Status getStatus() {
        return status;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }
}
