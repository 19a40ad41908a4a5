/*
 * Holds a response of result, message and version strings plus one nested DataBean of three ints
 * and a booking type string. Getters return what the setters stored, or null and 0 defaults when
 * unset; no order of calls is needed.
 */
package com.drarovel.all_in_one.taxi.models;

public class ModelConfirm {

    private String result;
    private String message;
    /**
     * Stored and returned as text with no comparison or parsing here.
     */
    private String version;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getVersion() {
        return version;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Unset int fields read 0, which cannot be told apart from an explicit 0.
     */
    public static class DataBean {

        private int id;
        private int merchant_booking_id;
        /**
         * Plain int with no unit conversion or range check here.
         */
        private int ride_radius_increase_api_call_time;
        private String booking_type;

        public String getBooking_type() {
            return booking_type;
        }

        public int getId() {
            return id;
        }

        public int getMerchant_booking_id() {
            return merchant_booking_id;
        }

        public int getRide_radius_increase_api_call_time() {
            return ride_radius_increase_api_call_time;
        }

        public void setBooking_type(String booking_type) {
            this.booking_type = booking_type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMerchant_booking_id(int merchant_booking_id) {
            this.merchant_booking_id = merchant_booking_id;
        }

        public void setRide_radius_increase_api_call_time(int ride_radius_increase_api_call_time) {
            this.ride_radius_increase_api_call_time = ride_radius_increase_api_call_time;
        }
    }
}
