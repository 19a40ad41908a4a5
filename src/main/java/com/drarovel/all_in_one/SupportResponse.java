/*
 * Holds the support entries as title and value pairs. getData is null when the reply has no data
 * key, and each pair's strings may be null in the same way.
 */
package com.drarovel.all_in_one;

import java.util.ArrayList;

/**
 * Reply of api/support.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class SupportResponse {
    private ArrayList<Support> data;

    public ArrayList<Support> getData() {
        return data;
    }

    public static class Support {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
