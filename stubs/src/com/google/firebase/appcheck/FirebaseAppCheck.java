// Stand-in for Firebase App Check (firebase-appcheck; needs Google Play services, not available here): the
// provider factory is kept; no attestation is made.
package com.google.firebase.appcheck;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();
    private Object factory;

    /**
     * Unlike the SDK, this needs no initialized FirebaseApp.
     */
    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public void installAppCheckProviderFactory(Object factory) {
        this.factory = factory;
    }
}
