// Stand-in for the SMS User Consent client (play-services-auth-api-phone, Google Play services not available
// here). Listening starts, but no SMS arrives on this device: the app's own SMS_RETRIEVED receiver only
// fires when a test broadcasts SmsRetriever.SMS_RETRIEVED_ACTION itself.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

    SmsRetrieverClient(Context context) {
    }

    /**
     * The sender number is ignored, and the task succeeds at once.
     */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
    }
}
