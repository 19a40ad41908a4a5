// Stand-in for Google Identity's Identity entry point (play-services-auth, Google Play services not available here).
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public class Identity {

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }
}
