/*
 * Describes a saved address as the server returns it, in DataBean: the text parts and the id as
 * strings, and the coordinates as doubles, unlike AddAddressRequest, which keeps them as text.
 */
package com.drarovel.all_in_one.common;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class AddAddressResponse {

    public static class DataBean {
        private String address;
        private String building;
        private String floor;
        private String house_name;
        private String id;
        /**
         * A missing coordinate in the reply leaves 0.0 here, which is also a valid point, so a
         * zero value cannot show that the coordinate was absent.
         */
        private double latitude;
        private double longitude;

        public String getAddress() {
            return address;
        }

        public String getBuilding() {
            return building;
        }

        public String getFloor() {
            return floor;
        }

        public String getHouse_name() {
            return house_name;
        }

        public String getId() {
            return id;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
