/*
 * Holds a push payload parsed from JSON: notification_type says what happened, and segment_data
 * carries the booking, message and sender details the handlers read.
 */
package com.drarovel.all_in_one.taxi.utils;

/**
 * Data of a ride push notification (FCM or OneSignal additional data): its type and the booking
 * it is about.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class NotificationClassForTaxi {
    private String notification_type;
    /**
     * Null when the payload has no segment_data key, so getSegment_data can return null.
     */
    private SegmentDataBean segment_data;

    public String getNotification_type() {
        return notification_type;
    }

    public SegmentDataBean getSegment_data() {
        return segment_data;
    }

    public static class SegmentDataBean {
        private String booking_id;
        private String message;
        private String sender;
        /**
         * A long that stays 0 when the key is missing, whereas the String fields stay null.
         */
        private long timestamp;
        private String username;
        private String status;
        private String driver_image;

        public String getBooking_id() {
            return booking_id;
        }

        public String getMessage() {
            return message;
        }

        public String getSender() {
            return sender;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getUsername() {
            return username;
        }

        public String getStatus() {
            return status;
        }

        public String getDriver_image() {
            return driver_image;
        }
    }
}
