/*
 * Mirrors the user-details reply: one data object holding profile, contact, balance and preference
 * values plus a list of country areas. Nearly every value is kept as a String, exactly as the JSON
 * gives it, so balances and yes/no flags must be parsed by the reader. Only notify_area_id is an
 * int.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.List;

/**
 * Reply of api/user/details: the profile that SessionManager.createLoginSession stores.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelUserDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String adBalance;
        private String allow_other_smoker;
        /**
         * Null when the reply has no country_areas key; each element maps only its name.
         */
        private List<CountryAreasBean> country_areas;
        private String country_id;
        private String email;
        private String first_name;
        private String id;
        private String isoCode;
        private String last_name;
        private String multiple_rides;
        /**
         * An int, so a missing key gives 0 instead of null, and a non-numeric JSON value makes
         * Gson fail the whole parse.
         */
        private int notify_area_id;
        private String password;
        private String phone_code;
        private String points;
        /**
         * Raw String from the reply; this class gives its values no meaning.
         */
        private String signup_status;
        private String smoker_type;
        private String userPhone;
        private String userProfileImage;
        private String userSignupType;
        private String user_gender;
        /**
         * Amounts arrive as Strings and are returned unchanged, so parse them before doing
         * arithmetic.
         */
        private String wallet_balance;

        public String getAdBalance() {
            return adBalance;
        }

        public String getAllow_other_smoker() {
            return allow_other_smoker;
        }

        public List<CountryAreasBean> getCountry_areas() {
            return country_areas;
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

        public String getIsoCode() {
            return isoCode;
        }

        public String getLast_name() {
            return last_name;
        }

        /**
         * Named like a boolean getter, but it returns the raw String of multiple_rides, so callers
         * compare text instead of testing a flag.
         */
        public String isMultiple_rides() {
            return multiple_rides;
        }

        public int getNotify_area_id() {
            return notify_area_id;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone_code() {
            return phone_code;
        }

        public String getPoints() {
            return points;
        }

        public String getSignup_status() {
            return signup_status;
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

        public String getWallet_balance() {
            return wallet_balance;
        }

        /**
         * One entry of country_areas; only its name is mapped.
         */
        public static class CountryAreasBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
