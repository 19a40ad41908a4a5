// Stand-in for com.google.android.gms:play-services-base (GoogleApiAvailability), not in the build: on this
// host the Play-services features the app uses (fused location, Firebase) are the stand-ins in stubs/, which
// are always there, so availability is ConnectionResult.SUCCESS.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        // This is a bare message dialog with no button, unlike the library's dialog, which offers
        // to install or update Play services.
        return new AlertDialog.Builder(activity).setMessage(new ConnectionResult(errorCode).toString())
                .setOnCancelListener(cancelListener).create();
    }
}
