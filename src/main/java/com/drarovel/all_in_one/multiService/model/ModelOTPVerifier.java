/*
 * Gives the top-level result and message, plus data holding the otp and the auto_fill flag.
 * getData is null without a data object, and a missing auto_fill reads as false.
 */
package com.drarovel.all_in_one.multiService.model;

/**
 * Reply of api/user/otp: the code sent and whether the screen may fill it in itself.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelOTPVerifier {
    private DataBean data;
    private String message;
    private String result;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public static class DataBean {
        private boolean auto_fill;
        /**
         * Kept as a String, so leading zeros sent in a JSON string survive.
         */
        private String otp;

        public boolean isAuto_fill() {
            return auto_fill;
        }

        public String getOtp() {
            return otp;
        }
    }
}
