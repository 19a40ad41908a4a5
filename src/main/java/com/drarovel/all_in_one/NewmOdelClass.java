/*
 * Holds a paged list response: a result and message, paging fields (limit, next page URL, total
 * pages, current page) and a list of entries, each with a name, distance, rating, position, image,
 * pricing fields and its own list of service types with amounts. Lombok's @Data generates the
 * getters, setters, equals and hashCode for all three classes. The hand-written canEqual and
 * toString methods take the place of Lombok's versions. Each toString reads through the getters,
 * so printing the outer object also prints every entry and its service types.
 */
package com.drarovel.all_in_one;

import java.util.List;

import lombok.Data;

@Data
public class NewmOdelClass {

    private String result;
    private String message;
    private Integer limit;
    private String next_page_url;
    private Integer total_pages;
    private Integer current_page;
    private List<DataBean> data;

    /**
     * Lombok's generated equals calls other.canEqual(this), so this instanceof check decides which
     * objects may compare equal.
     */
    public boolean canEqual(Object other) {
        return other instanceof NewmOdelClass;
    }


    @Data
    public static class DataBean {

        private Integer id;
        private String first_name;
        private String last_name;
        private String distance;
        private String is_favourite;
        private String rating;
        private String time_range;
        private String current_latitude;
        private String current_longitude;
        private String image;
        private Integer segment_price_card_id;
        private String hourly_amount;
        /**
         * Unlike hourly_amount, which is a String, this amount is a Double, so code that compares
         * or formats the two must convert one of them.
         */
        private Double minimum_booking_amount;
        private String min_bill_description;
        private String price_type_text;
        private List<ServiceTypeBean> service_type;

        public boolean canEqual(Object other) {
            return other instanceof DataBean;
        }


        @Override
        public String toString() {
            // Fields that are null print as "null", and the service_type list prints each
            // ServiceTypeBean through its own toString.
            return "NewmOdelClass.DataBean(id=" + getId() + ", first_name=" + getFirst_name() + ", last_name=" + getLast_name() + ", distance=" + getDistance() + ", is_favourite=" + getIs_favourite() + ", rating=" + getRating() + ", time_range=" + getTime_range() + ", current_latitude=" + getCurrent_latitude() + ", current_longitude=" + getCurrent_longitude() + ", image=" + getImage() + ", segment_price_card_id=" + getSegment_price_card_id() + ", hourly_amount=" + getHourly_amount() + ", minimum_booking_amount=" + getMinimum_booking_amount() + ", min_bill_description=" + getMin_bill_description() + ", price_type_text=" + getPrice_type_text() + ", service_type=" + getService_type() + ")";
        }

        @Data
        public static class ServiceTypeBean {

            private Integer id;
            private String name;
            private Integer amount;
            private Integer segment_price_card_detail_id;

            public boolean canEqual(Object other) {
                return other instanceof ServiceTypeBean;
            }

            @Override
            public String toString() {
                return "NewmOdelClass.DataBean.ServiceTypeBean(id=" + getId() + ", name=" + getName() + ", amount=" + getAmount() + ", segment_price_card_detail_id=" + getSegment_price_card_detail_id() + ")";
            }
        }
    }

    @Override
    public String toString() {
        // Printing data goes through List.toString and DataBean.toString, so one call renders the
        // whole nested tree.
        return "NewmOdelClass(result=" + getResult() + ", message=" + getMessage() + ", limit=" + getLimit() + ", next_page_url=" + getNext_page_url() + ", total_pages=" + getTotal_pages() + ", current_page=" + getCurrent_page() + ", data=" + getData() + ")";
    }
}
