// Stand-in for Firebase Authentication (firebase-auth; needs a Firebase project and Google Play services, not
// available here): phone sign-in only. A credential signs in when its code is the one PhoneAuthProvider sent.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        if (credential.getSmsCode() != null && credential.getSmsCode().equals(PhoneAuthProvider.SENT.get(credential.verificationId))) {
            return Tasks.forResult(new AuthResult());
        }
        // A wrong code fails with a plain FirebaseException, not the SDK's
        // FirebaseAuthInvalidCredentialsException.
        return Tasks.forException(new FirebaseException("The verification code is invalid."));
    }
}
