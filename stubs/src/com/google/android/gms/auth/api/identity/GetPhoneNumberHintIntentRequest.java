// Stand-in for Google Identity's GetPhoneNumberHintIntentRequest (play-services-auth, Google Play services not
// available here): the request for the phone-number hint picker.
package com.google.android.gms.auth.api.identity;

public class GetPhoneNumberHintIntentRequest {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public GetPhoneNumberHintIntentRequest build() {
            return new GetPhoneNumberHintIntentRequest();
        }
    }
}
