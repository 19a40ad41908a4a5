/*
 * Holds a user-details reply whose data object carries the profile fields: name, email, phone and
 * code, image, sign-up type, gender, points, smoking choices and area ids. Every field is a
 * String, including the numeric and yes/no ones, so callers compare or parse the text themselves.
 */
package com.drarovel.all_in_one.taxi.activities;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelUserDetailsDemo {
    /**
     * Null when the reply has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A flag stored as text; the caller decides what counts as yes.
         */
        private String allow_other_smoker;
        private String country_id;
        private String email;
        private String first_name;
        private String id;
        private String multiple_rides;
        private String notify_area_id;
        private String password;
        private String phone_code;
        /**
         * Points arrive as text and must be parsed before any counting.
         */
        private String points;
        private String smoker_type;
        private String userPhone;
        private String userProfileImage;
        private String userSignupType;
        private String user_gender;

        public String getAllow_other_smoker() {
            return allow_other_smoker;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getEmail() {
            return email;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getId() {
            return id;
        }

        /**
         * Despite the is prefix, this returns the raw String, not a boolean.
         */
        public String isMultiple_rides() {
            return multiple_rides;
        }

        public String getNotify_area_id() {
            return notify_area_id;
        }

        /**
         * Returns the password field exactly as the reply provided it.
         */
        public String getPassword() {
            return password;
        }

        public String getPhone_code() {
            return phone_code;
        }

        public String getPoints() {
            return points;
        }

        public String getSmoker_type() {
            return smoker_type;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserProfileImage() {
            return userProfileImage;
        }

        public String getUserSignupType() {
            return userSignupType;
        }

        public String getUser_gender() {
            return user_gender;
        }
    }
}
