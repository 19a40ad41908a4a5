/*
 * Holds a ride notice's data block: the booking id as a string and its status as an int, which
 * stays 0 when the key is absent.
 */
package com.drarovel.all_in_one.taxi.models;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelRideNotifications {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String booking_id;
        private int booking_status;

        public String getBooking_id() {
            return booking_id;
        }

        public int getBooking_status() {
            return booking_status;
        }
    }
}
