// Stand-in for Firebase Authentication's PhoneAuthProvider (firebase-auth; its SMS service is not available here).
// verifyPhoneNumber "sends" a fresh 6-digit code (kept in memory; lastSentCode() reads it, as the user would read
// the SMS) and reports onCodeSent on the main thread; nothing is verified automatically.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {
    static final Map<String, String> SENT = new ConcurrentHashMap<>();
    private static volatile String lastCode;

    /**
     * The phone number is never checked, so any number gets a code and onCodeSent, whereas the SDK
     * reports bad numbers to onVerificationFailed.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ENGLISH, "%06d", new Random().nextInt(1000000));
        SENT.put(verificationId, code);
        lastCode = code;
        new Handler(Looper.getMainLooper()).post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static String lastSentCode() {
        return lastCode;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
