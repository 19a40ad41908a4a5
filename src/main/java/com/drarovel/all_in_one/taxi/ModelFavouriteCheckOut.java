/*
 * Gson target for the favourite-drivers reply: a result flag plus a list of drivers, each with id,
 * name, phone, image and rating, all kept as strings.
 */
package com.drarovel.all_in_one.taxi;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelFavouriteCheckOut {
    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;
    private String result;

    public List<DataBean> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    /**
     * Static nested, so Gson can create it without an enclosing ModelFavouriteCheckOut instance.
     */
    public static class DataBean {
        private String driver_id;
        private String fullName;
        private String phoneNumber;
        private String profile_image;
        /**
         * The rating is text as received, not a number.
         */
        private String rating;

        public String getDriver_id() {
            return driver_id;
        }

        public String getFullName() {
            return fullName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getRating() {
            return rating;
        }
    }
}
