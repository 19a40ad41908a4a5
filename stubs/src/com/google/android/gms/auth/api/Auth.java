// Stand-in for Google Sign-In's Auth.GoogleSignInApi (play-services-auth, Google Play services not available here):
// reads the sign-in screen's answer. With no account on this device the answer is "cancelled" unless the
// result intent carries an account (GoogleSignInResult.toIntent, as a test's own call makes it).
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    public static class GoogleSignInApi {
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return GoogleSignInResult.fromIntent(data);
        }
    }
}
