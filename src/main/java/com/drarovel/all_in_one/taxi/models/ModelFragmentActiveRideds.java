/*
 * Holds one page of active bookings: booking_data lists the rows and extra_data carries next_url
 * beside them. Each row brings both its texts and their colours, so what a row shows and how it is
 * coloured come from the reply, not from this model.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * Reply of api/user/booking/history/active.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelFragmentActiveRideds {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when the key is absent; an empty JSON array gives an empty list.
         */
        private List<BookingDataBean> booking_data;
        /**
         * Null when the reply has no extra_data object; check it before calling getNext_url.
         */
        private ExtraDataBean extra_data;

        public List<BookingDataBean> getBooking_data() {
            return booking_data;
        }

        public ExtraDataBean getExtra_data() {
            return extra_data;
        }

        public static class BookingDataBean {
            private String booking_id;
            /**
             * This and the other two visibility flags read as false when their keys are missing.
             */
            private boolean driver_block_visibility;
            private String driver_image;
            private String driver_name;
            /**
             * Rating and bill are strings, so they arrive as text and need parsing for any
             * arithmetic.
             */
            private String driver_rating;
            private String drop_location;
            private boolean drop_visibility;
            private String estimate_bill;
            private String highlighted_left_text_color;
            private String highlighted_text;
            private String pick_text;
            private boolean pick_visibility;
            private String small_text;
            /**
             * Colours are plain strings passed through as sent; no format is checked here.
             */
            private String status_color;
            private String status_text;
            private String value_color;
            private String value_text;

            public String getBooking_id() {
                return booking_id;
            }

            public boolean isDriver_block_visibility() {
                return driver_block_visibility;
            }

            public String getDriver_image() {
                return driver_image;
            }

            public String getDriver_name() {
                return driver_name;
            }

            public String getDriver_rating() {
                return driver_rating;
            }

            public String getDrop_location() {
                return drop_location;
            }

            public boolean isDrop_visibility() {
                return drop_visibility;
            }

            public String getEstimate_bill() {
                return estimate_bill;
            }

            public String getHighlighted_left_text_color() {
                return highlighted_left_text_color;
            }

            public String getHighlighted_text() {
                return highlighted_text;
            }

            public String getPick_text() {
                return pick_text;
            }

            public boolean isPick_visibility() {
                return pick_visibility;
            }

            public String getSmall_text() {
                return small_text;
            }

            public String getStatus_color() {
                return status_color;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getValue_color() {
                return value_color;
            }

            public String getValue_text() {
                return value_text;
            }
        }

        public static class ExtraDataBean {
            private String next_url;

            public String getNext_url() {
                return next_url;
            }
        }
    }
}
