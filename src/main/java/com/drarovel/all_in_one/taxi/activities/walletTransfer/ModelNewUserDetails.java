/*
 * Holds the reply describing one user: a result string and a nested DataBean with name, email,
 * phone and id.
 */
package com.drarovel.all_in_one.taxi.activities.walletTransfer;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelNewUserDetails {
    private DataBean data;
    private String result;

    public DataBean getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public static class DataBean {
        private String email;
        private String first_name;
        /**
         * An int, so a missing id reads as 0 rather than null.
         */
        private int id;
        private String last_name;
        /**
         * Camel case unlike its siblings; the key must match this spelling exactly, so keep it
         * when renaming.
         */
        private String userPhone;

        public String getEmail() {
            return email;
        }

        public String getFirst_name() {
            return first_name;
        }

        public int getId() {
            return id;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }
}
