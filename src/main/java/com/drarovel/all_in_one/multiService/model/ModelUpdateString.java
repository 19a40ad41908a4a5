/*
 * Reduces the getString reply to data.latest_version, the one value read through this class.
 */
package com.drarovel.all_in_one.multiService.model;

/**
 * Reply of api/user/getString. Only data.latest_version is read here; the string map is read
 * from the raw JSON.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelUpdateString {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a String, so any version comparison is left to the caller.
         */
        private String latest_version;

        public String getLatest_version() {
            return latest_version;
        }
    }
}
