/*
 * Holds a list of bookings, each with an id, a booking status and a payment status.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * Reply of api/user/booking/active.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelActiveRide {
    /**
     * Null rather than empty when the key is absent, so check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String booking_status;
        private String id;
        /**
         * An int, so a missing key reads as 0, which cannot be told apart from a sent 0.
         */
        private int payment_status;

        public String getBooking_status() {
            return booking_status;
        }

        public String getId() {
            return id;
        }

        public int getPayment_status() {
            return payment_status;
        }
    }
}
