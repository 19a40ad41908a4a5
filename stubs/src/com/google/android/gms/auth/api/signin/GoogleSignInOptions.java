// Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth, Google Play services not available here):
// what the sign-in asks for. The stand-in's sign-in screen answers with the whole account a test sets.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /**
         * This does nothing here; the library's builder adds the email scope.
         */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
