/*
 * Serializable data holder for the multi-service home response: a result code, a message and a
 * list of sections, each section holding a title, a title text and a list of content cells, and
 * each cell an optional list of services. Every nested type implements Serializable so the whole
 * tree can travel in a Bundle, as MultiHomeFragment does with putSerializable. The classes only
 * store values; nothing here checks or converts them.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelMultService implements Serializable {

    /**
     * Starts as the text "0" rather than null, so getResult returns "0" until setResult runs;
     * message has no default and stays null.
     */
    private String result = "0";
    private String message;
    /**
     * Starts as an empty ArrayList, so getData on a fresh object gives an empty list instead of
     * null, though setData can still replace it with null. The getter hands out this list itself,
     * so changes made through it change this object.
     */
    private List<DataBean> data = new ArrayList<>();


    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Accepts any string, null included; nothing restores the "0" default afterwards.
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * One section of the response; cell_title starts null while cell_title_text starts as an empty
     * string, so only the latter is safe to use without a null check on a fresh object.
     */
    public static class DataBean implements Serializable {

        private String cell_title;
        private String cell_title_text = "";
        /**
         * No default: stays null until setCell_contents is called, so callers must check it before
         * iterating.
         */
        private List<CellContentsBean> cell_contents;

        public List<CellContentsBean> getCell_contents() {
            return cell_contents;
        }

        public String getCell_title() {
            return cell_title;
        }

        public String getCell_title_text() {
            return cell_title_text;
        }

        public void setCell_contents(List<CellContentsBean> cell_contents) {
            this.cell_contents = cell_contents;
        }

        public void setCell_title(String cell_title) {
            this.cell_title = cell_title;
        }

        public void setCell_title_text(String cell_title_text) {
            this.cell_title_text = cell_title_text;
        }

        /**
         * One content cell, built only through the 20-argument constructor since no other
         * constructor is declared. Amounts, times, rating and distance are kept as strings, so any
         * numeric use must parse them first.
         */
        public static class CellContentsBean implements Serializable {
            /**
             * Assigns the arguments to fields one to one in the order listed; many neighbours
             * share a type (the String parameters, the three Integer ones), so swapped arguments
             * compile without complaint and land in the wrong field.
             */
            public CellContentsBean(int id, int business_segment_id, String title, String name, String image, String redirect_url, int price_card_owner, Integer segment_group_id, Integer segment_sub_group, Integer is_coming_soon, String amount_for, String open_time, String close_time, String rating, boolean is_business_segment_open, String distance, String time, String amount, String currency, List<ArrServicesBean> arr_services) {
                this.id = id;
                this.business_segment_id = business_segment_id;
                this.title = title;
                this.name = name;
                this.image = image;
                this.redirect_url = redirect_url;
                this.price_card_owner = price_card_owner;
                this.segment_group_id = segment_group_id;
                this.segment_sub_group = segment_sub_group;
                this.is_coming_soon = is_coming_soon;
                this.amount_for = amount_for;
                this.open_time = open_time;
                this.close_time = close_time;
                this.rating = rating;
                this.is_business_segment_open = is_business_segment_open;
                this.distance = distance;
                this.time = time;
                this.amount = amount;
                this.currency = currency;
                this.arr_services = arr_services;
            }

            /**
             * id, business_segment_id and price_card_owner are primitive ints and cannot be null;
             * segment_group_id, segment_sub_group and is_coming_soon are boxed Integers that may
             * be null, so unboxing them into an int throws NullPointerException.
             */
            private int id;
            private int business_segment_id;
            private String title;
            private String name;
            private String image;
            private String redirect_url;
            private int price_card_owner;
            private Integer segment_group_id;
            private Integer segment_sub_group;
            private Integer is_coming_soon;
            private String amount_for;
            private String open_time;
            private String close_time;
            private String rating;
            private boolean is_business_segment_open;
            private String distance;
            private String time;
            private String amount;
            private String currency;
            /**
             * Must hold a Serializable List implementation, such as ArrayList, for the cell to
             * serialize; getArr_services returns this same list, not a copy.
             */
            private List<ArrServicesBean> arr_services;

            /**
             * Getters below return the stored reference or value directly, and setters replace it
             * with no checks, so null is accepted by every non-primitive field.
             */
            public String getAmount() {
                return amount;
            }

            public String getAmount_for() {
                return amount_for;
            }

            public List<ArrServicesBean> getArr_services() {
                return arr_services;
            }

            public int getBusiness_segment_id() {
                return business_segment_id;
            }

            public String getClose_time() {
                return close_time;
            }

            public String getCurrency() {
                return currency;
            }

            public String getDistance() {
                return distance;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            /**
             * Returns the boxed value, possibly null; check for null or compare with equals before
             * treating it as a number.
             */
            public Integer getIs_coming_soon() {
                return is_coming_soon;
            }

            public String getName() {
                return name;
            }

            public String getOpen_time() {
                return open_time;
            }

            public int getPrice_card_owner() {
                return price_card_owner;
            }

            public String getRating() {
                return rating;
            }

            public String getRedirect_url() {
                return redirect_url;
            }

            public Integer getSegment_group_id() {
                return segment_group_id;
            }

            public Integer getSegment_sub_group() {
                return segment_sub_group;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public boolean isIs_business_segment_open() {
                return is_business_segment_open;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setAmount_for(String amount_for) {
                this.amount_for = amount_for;
            }

            public void setArr_services(List<ArrServicesBean> arr_services) {
                this.arr_services = arr_services;
            }

            public void setBusiness_segment_id(int business_segment_id) {
                this.business_segment_id = business_segment_id;
            }

            public void setClose_time(String close_time) {
                this.close_time = close_time;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIs_business_segment_open(boolean is_business_segment_open) {
                this.is_business_segment_open = is_business_segment_open;
            }

            public void setIs_coming_soon(Integer is_coming_soon) {
                this.is_coming_soon = is_coming_soon;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOpen_time(String open_time) {
                this.open_time = open_time;
            }

            public void setPrice_card_owner(int price_card_owner) {
                this.price_card_owner = price_card_owner;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public void setRedirect_url(String redirect_url) {
                this.redirect_url = redirect_url;
            }

            public void setSegment_group_id(Integer segment_group_id) {
                this.segment_group_id = segment_group_id;
            }

            public void setSegment_sub_group(Integer segment_sub_group) {
                this.segment_sub_group = segment_sub_group;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One service entry, nested in DataBean though it is held by
         * CellContentsBean.arr_services; it has the default no-argument constructor and is filled
         * through its setters.
         */
        public static class ArrServicesBean implements Serializable {

            /**
             * id and segment_id default to 0 and the three strings to null until their setters
             * run.
             */
            private int id;
            private String serviceName;
            private int segment_id;
            private String locale_service_name;
            private String service_icon;

            public int getId() {
                return id;
            }

            public String getLocale_service_name() {
                return locale_service_name;
            }

            public int getSegment_id() {
                return segment_id;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getService_icon() {
                return service_icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLocale_service_name(String locale_service_name) {
                this.locale_service_name = locale_service_name;
            }

            public void setSegment_id(int segment_id) {
                this.segment_id = segment_id;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setService_icon(String service_icon) {
                this.service_icon = service_icon;
            }
        }
    }
}
