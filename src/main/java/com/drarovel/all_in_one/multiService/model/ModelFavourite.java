/*
 * Reads a reply whose data is a list of saved places, each with an id, title, address, category
 * and coordinates; the list is null when data is absent.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelFavourite {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String address_title;
        /**
         * An int, so a missing category reads as 0.
         */
        private int category;
        private String id;
        /**
         * Coordinates arrive as strings and must be parsed to be used as numbers; for example,
         * Double.parseDouble("12.5") gives 12.5.
         */
        private String latitude;
        private String longitude;

        public String getAddress() {
            return address;
        }

        public String getAddress_title() {
            return address_title;
        }

        public int getCategory() {
            return category;
        }

        public String getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
