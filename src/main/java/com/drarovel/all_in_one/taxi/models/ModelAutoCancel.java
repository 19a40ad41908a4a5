/*
 * Holds a message and a DataBean naming one booking and its status.
 */
package com.drarovel.all_in_one.taxi.models;

/**
 * Reply of api/check-booking-status and api/user/booking/autocancel.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelAutoCancel {
    /**
     * Null when the reply has no data object; check it before reading the booking fields.
     */
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String booking_id;
        /**
         * A raw string; this class does not interpret the status.
         */
        private String booking_status;

        public String getBooking_id() {
            return booking_id;
        }

        public String getBooking_status() {
            return booking_status;
        }
    }
}
