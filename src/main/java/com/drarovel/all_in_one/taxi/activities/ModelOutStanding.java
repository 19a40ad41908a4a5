/*
 * Holds an outstanding-payment reply: result and message at the top, plus one DataBean with the
 * amount, the booking, both locations and a pay-later flag.
 */
package com.drarovel.all_in_one.taxi.activities;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelOutStanding {
    private DataBean data;
    /**
     * Text sent by the server alongside result.
     */
    private String message;
    /**
     * A string here, not an int.
     */
    private String result;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public static class DataBean {
        /**
         * The amount is kept as text and must be parsed before any arithmetic.
         */
        private String amount;
        private String booking_id;
        private String drop_location;
        private String outstanding_id;
        /**
         * A primitive, so it reads false when the key is absent.
         */
        private boolean pay_later_payment;
        private String pickup_location;

        public String getAmount() {
            return amount;
        }

        public String getBooking_id() {
            return booking_id;
        }

        public String getDrop_location() {
            return drop_location;
        }

        public String getOutstanding_id() {
            return outstanding_id;
        }

        /**
         * A boolean getter written with get rather than is, to match the key's name.
         */
        public boolean getPay_later_payment() {
            return pay_later_payment;
        }

        public String getPickup_location() {
            return pickup_location;
        }
    }
}
