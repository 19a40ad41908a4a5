/*
 * Holds one response for a list of past rides as plain mutable objects. An outer envelope carries
 * version, result and message strings plus a DataBean, which in turn holds a pagination object and
 * a list of per-booking entries. Every getter returns its stored field as is, except
 * ExtraDataBean.getNext_url, which rewrites its field when read. No constructor sets anything, so
 * a field that no setter has filled stays null, zero or false. Callers reading data, extra_data or
 * booking_data must therefore handle null.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * Each field here is independent: nothing checks that result, message and data agree, so a set
 * result does not mean data is non-null.
 */
public class ModelFragmentPastRides {

    private String version;
    private String result;
    private String message;
    /**
     * Stays null until setData is called; getData hands back the same instance, so changes made
     * through it are seen by every holder of this envelope.
     */
    private DataBean data;

    public String getVersion() {
        return version;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Pairs one page of bookings with the pagination object for that page.
     */
    public static class DataBean {

        /**
         * Null when no pagination object has been set; check it before calling getNext_url.
         */
        private ExtraDataBean extra_data;

        /**
         * The list reference is stored and returned directly, without copying, so adding or
         * removing items through getBooking_data changes this object's contents; an unset list is
         * null, not empty.
         */
        private List<BookingDataBean> booking_data;

        public ExtraDataBean getExtra_data() {
            return extra_data;
        }

        public void setExtra_data(ExtraDataBean extra_data) {
            this.extra_data = extra_data;
        }

        public List<BookingDataBean> getBooking_data() {
            return booking_data;
        }

        public void setBooking_data(List<BookingDataBean> booking_data) {
            this.booking_data = booking_data;
        }


        /**
         * Single-field holder whose only logic is in its getter.
         */
        public static class ExtraDataBean {
            private String next_url;

            // Strips the API base from the stored URL, leaving a relative path.
            public String getNext_url() {
                // The stripped value is written back into the field, so this getter changes state.
                // A value made of that prefix followed by rides?page=2 becomes rides?page=2 on the
                // first call, and later calls find nothing to replace and return the same text.
                // String.replace removes every occurrence of the prefix, not only a leading one. A
                // value without the prefix comes back unchanged, and null passes through
                // untouched.
                if (next_url != null) {
                    next_url = next_url.replace("https://api.example/public/", "");
                    return next_url;
                } else return next_url;
            }

            /**
             * Stores the value as given; the prefix is removed only on the next getNext_url call,
             * so the field may hold the full text until then.
             */
            public void setNext_url(String next_url) {
                this.next_url = next_url;
            }
        }

        /**
         * One row of ride history. Most members are display strings such as texts, colours and
         * image references, alongside boolean flags paired with some of those blocks.
         */
        public static class BookingDataBean {
            /**
             * Both ids are primitive ints, so an id that was never set reads as 0 and cannot be
             * told apart from a real 0.
             */
            private int booking_id;
            private int merchant_booking_id;
            /**
             * Typed as Object, so the getter returns whatever was set, and callers must check its
             * runtime type before casting.
             */
            private Object booking_type;
            private String service_package;
            private String map_image;
            /**
             * Primitive booleans default to false, so every visibility flag that is never set
             * reads as false.
             */
            private boolean map_image_visibility;
            private String pick_text;
            private boolean pick_visibility;
            private String drop_location;
            private String circular_image;
            private String status_text;
            /**
             * Colours are kept as text; nothing here parses or validates them, so a malformed
             * value only surfaces where it is used.
             */
            private String status_color;
            private String payment_method;
            /**
             * The bill is a string rather than a number, so any arithmetic or sorting on it needs
             * an explicit parse that can fail on bad text.
             */
            private String estimate_bill;
            private String small_text;
            private String highlighted_left_text_color;
            private String highlighted_small_text;
            private String highlighted_text;
            private String value_color;
            private String value_text_color;
            private String value_text;
            private String vehicle_type;
            private String driver_name;
            /**
             * Stored as text like the bill, so comparing ratings also needs a parse first.
             */
            private String driver_rating;
            private String driver_image;
            /**
             * The visibility flags are independent of the data they sit beside; nothing ties
             * driver_block_visibility to driver_name or drop_visibility to drop_location holding a
             * value.
             */
            private boolean driver_block_visibility;
            private boolean drop_visibility;

            public int getBooking_id() {
                return booking_id;
            }

            public void setBooking_id(int booking_id) {
                this.booking_id = booking_id;
            }

            public int getMerchant_booking_id() {
                return merchant_booking_id;
            }

            public void setMerchant_booking_id(int merchant_booking_id) {
                this.merchant_booking_id = merchant_booking_id;
            }

            public Object getBooking_type() {
                return booking_type;
            }

            public void setBooking_type(Object booking_type) {
                this.booking_type = booking_type;
            }

            public String getService_package() {
                return service_package;
            }

            public void setService_package(String service_package) {
                this.service_package = service_package;
            }

            public String getMap_image() {
                return map_image;
            }

            public void setMap_image(String map_image) {
                this.map_image = map_image;
            }

            /**
             * Boolean accessors use the is prefix while the matching setters use set, so the two
             * names differ for each flag.
             */
            public boolean isMap_image_visibility() {
                return map_image_visibility;
            }

            public void setMap_image_visibility(boolean map_image_visibility) {
                this.map_image_visibility = map_image_visibility;
            }

            public String getPick_text() {
                return pick_text;
            }

            public void setPick_text(String pick_text) {
                this.pick_text = pick_text;
            }

            public boolean isPick_visibility() {
                return pick_visibility;
            }

            public void setPick_visibility(boolean pick_visibility) {
                this.pick_visibility = pick_visibility;
            }

            public String getDrop_location() {
                return drop_location;
            }

            public void setDrop_location(String drop_location) {
                this.drop_location = drop_location;
            }

            public String getCircular_image() {
                return circular_image;
            }

            public void setCircular_image(String circular_image) {
                this.circular_image = circular_image;
            }

            public String getStatus_text() {
                return status_text;
            }

            public void setStatus_text(String status_text) {
                this.status_text = status_text;
            }

            public String getStatus_color() {
                return status_color;
            }

            public void setStatus_color(String status_color) {
                this.status_color = status_color;
            }

            public String getPayment_method() {
                return payment_method;
            }

            public void setPayment_method(String payment_method) {
                this.payment_method = payment_method;
            }

            public String getEstimate_bill() {
                return estimate_bill;
            }

            public void setEstimate_bill(String estimate_bill) {
                this.estimate_bill = estimate_bill;
            }

            public String getSmall_text() {
                return small_text;
            }

            public void setSmall_text(String small_text) {
                this.small_text = small_text;
            }

            public String getHighlighted_left_text_color() {
                return highlighted_left_text_color;
            }

            public void setHighlighted_left_text_color(String highlighted_left_text_color) {
                this.highlighted_left_text_color = highlighted_left_text_color;
            }

            public String getHighlighted_small_text() {
                return highlighted_small_text;
            }

            public void setHighlighted_small_text(String highlighted_small_text) {
                this.highlighted_small_text = highlighted_small_text;
            }

            public String getHighlighted_text() {
                return highlighted_text;
            }

            public void setHighlighted_text(String highlighted_text) {
                this.highlighted_text = highlighted_text;
            }

            public String getValue_color() {
                return value_color;
            }

            public void setValue_color(String value_color) {
                this.value_color = value_color;
            }

            public String getValue_text_color() {
                return value_text_color;
            }

            public void setValue_text_color(String value_text_color) {
                this.value_text_color = value_text_color;
            }

            public String getValue_text() {
                return value_text;
            }

            public void setValue_text(String value_text) {
                this.value_text = value_text;
            }

            public String getVehicle_type() {
                return vehicle_type;
            }

            public void setVehicle_type(String vehicle_type) {
                this.vehicle_type = vehicle_type;
            }

            public String getDriver_name() {
                return driver_name;
            }

            public void setDriver_name(String driver_name) {
                this.driver_name = driver_name;
            }

            public String getDriver_rating() {
                return driver_rating;
            }

            public void setDriver_rating(String driver_rating) {
                this.driver_rating = driver_rating;
            }

            public String getDriver_image() {
                return driver_image;
            }

            public void setDriver_image(String driver_image) {
                this.driver_image = driver_image;
            }

            public boolean isDriver_block_visibility() {
                return driver_block_visibility;
            }

            public void setDriver_block_visibility(boolean driver_block_visibility) {
                this.driver_block_visibility = driver_block_visibility;
            }

            public boolean isDrop_visibility() {
                return drop_visibility;
            }

            public void setDrop_visibility(boolean drop_visibility) {
                this.drop_visibility = drop_visibility;
            }
        }
    }
}
