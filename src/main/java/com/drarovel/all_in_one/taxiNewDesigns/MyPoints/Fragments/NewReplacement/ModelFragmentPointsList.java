/*
 * Gson target for the list of points bundles: data holds one DataBean per bundle, and every field,
 * prices and scores included, is read as a String, so numeric use needs parsing.
 */
package com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.NewReplacement;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelFragmentPointsList {
    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cat_desp_ar;
        private String cat_desp_eng;
        private String cat_img;
        private String id;
        /**
         * Kept as text even when the JSON holds a number, because Gson turns a JSON number into a
         * String field's text.
         */
        private String prices;
        private String scores;

        public String getCat_desp_ar() {
            return cat_desp_ar;
        }

        public String getCat_desp_eng() {
            return cat_desp_eng;
        }

        public String getCat_img() {
            return cat_img;
        }

        public String getId() {
            return id;
        }

        public String getPrices() {
            return prices;
        }

        public String getScores() {
            return scores;
        }
    }
}
