/*
 * Holds a reverse-geocode reply: one data object with an address line, a city and a country code.
 * Gson fills the private fields, and each is read through a plain getter.
 */
package com.drarovel.all_in_one.multiService.model;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelReverseGeocode {
    /**
     * Null when the reply has no data key, so check it before calling the DataBean getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String city;
        private String country_code;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getCountry_code() {
            return country_code;
        }
    }
}
