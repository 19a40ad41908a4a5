// Stand-in for Google Identity's SignInClient (play-services-auth, Google Play services not available here).
// The phone-number hint picker answers as a device with no number to offer (the request fails), unless
// setPhoneNumberHint(number) was called: then the picker's intent returns that number.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {

    private static String phoneNumberHint;
    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    public static void setPhoneNumberHint(String number) {
        phoneNumberHint = number;
    }

    public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
        if (phoneNumberHint == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED)));
        }
        Intent picker = new Intent("com.google.android.gms.auth.api.identity.PHONE_NUMBER_HINT").setPackage(context.getPackageName());
        return Tasks.forResult(PendingIntent.getActivity(context, 0, picker, PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * The library reads the number that the picker put in the intent. This ignores the intent's
     * contents and returns whatever setPhoneNumberHint last stored, which is shared by every
     * client.
     */
    public String getPhoneNumberFromIntent(Intent data) throws ApiException {
        if (data == null || phoneNumberHint == null) {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED));
        }
        return phoneNumberHint;
    }
}
