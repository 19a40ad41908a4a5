/*
 * Holds the notification's type, its segment identifiers and its status, with the order details
 * nested in SegmentDataBean.
 */
package com.drarovel.all_in_one.common;

/**
 * Data of a non-ride push notification (orders and other segments).
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class NotificationClass {
    private String notification_type;
    private SegmentDataBean segment_data;
    /**
     * Primitive ints read 0 when the key is missing. segment_sub_group is an Integer and reads
     * null instead, so callers check getSegment_sub_group for null before unboxing it.
     */
    private int segment_group_id;
    private Integer segment_sub_group;
    private String segment_type;
    private int status;

    public String getNotification_type() {
        return notification_type;
    }

    public SegmentDataBean getSegment_data() {
        return segment_data;
    }

    public int getSegment_group_id() {
        return segment_group_id;
    }

    public Integer getSegment_sub_group() {
        return segment_sub_group;
    }

    public String getSegment_type() {
        return segment_type;
    }

    public int getStatus() {
        return status;
    }

    public static class SegmentDataBean {
        /**
         * A missing key reads false, the same as an undelivered order.
         */
        private boolean order_delivered;
        private String order_id;
        private String order_status;
        private String type;

        public boolean isOrder_delivered() {
            return order_delivered;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getType() {
            return type;
        }
    }
}
