/*
 * Carries the result of a login or sign-up call: a message string, plus a data object with the
 * access token and a nested push-notification flag.
 */
package com.drarovel.all_in_one.multiService.model;

/**
 * Reply of the login and sign-up calls (on-board, otp login, normal-reg, social-reg): the access
 * token and the push settings.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelSignupLogin {
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        /**
         * Token returned by the server after login or sign-up; it stays null if the key is absent.
         */
        private String access_token;
        private PushNotificationBean push_notification;

        public String getAccess_token() {
            return access_token;
        }

        public PushNotificationBean getPush_notification() {
            return push_notification;
        }

        public static class PushNotificationBean {
            /**
             * A primitive, so a missing fire_base key reads as false, not null.
             */
            private boolean fire_base;

            public boolean isFire_base() {
                return fire_base;
            }
        }
    }
}
