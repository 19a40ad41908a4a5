/*
 * Holds a list of favourite drivers, each with an id, name, phone, image and rating.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelFavouriteDrivers {
    /**
     * Null rather than empty when the key is absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String driver_image;
        private String driver_name;
        private String driver_phone;
        /**
         * A string, not a number, so a caller must parse it before doing arithmetic or sorting
         * numerically.
         */
        private String driver_rating;
        private String id;

        public String getDriver_image() {
            return driver_image;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public String getDriver_rating() {
            return driver_rating;
        }

        public String getId() {
            return id;
        }
    }
}
