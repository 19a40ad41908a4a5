/*
 * Maps a list of saved cards, each with its id, number as sent, type, and expiry month and year.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelViewCards {
    /**
     * Null when the reply has no data array; an empty array gives an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String card_id;
        private String card_number;
        private String card_type;
        /**
         * Expiry month and year are separate Strings; combining them into a date is left to the
         * caller.
         */
        private String exp_month;
        private String exp_year;

        public String getCard_id() {
            return card_id;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getExp_month() {
            return exp_month;
        }

        public String getExp_year() {
            return exp_year;
        }
    }
}
