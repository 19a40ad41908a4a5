// Stand-in for the Facebook SDK's FacebookException (facebook-core; the SDK needs Facebook's servers).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
