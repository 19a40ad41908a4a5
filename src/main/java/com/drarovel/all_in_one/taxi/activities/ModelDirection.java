/*
 * Wraps the data object of a direction reply; only its poly_point string is read from it.
 */
package com.drarovel.all_in_one.taxi.activities;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelDirection {
    /**
     * Stays null when the reply has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as the raw string from the reply.
         */
        private String poly_point;

        public String getPoly_point() {
            return poly_point;
        }
    }
}
