/*
 * Gson target for the points history: data lists entries whose amount, desc, timestamp and type
 * all arrive as strings, so callers parse or format them themselves.
 */
package com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.history;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelFragmentPointsHistory {
    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String amount;
        private String desc;
        private String timestamp;
        private String type;

        public String getAmount() {
            return amount;
        }

        public String getDesc() {
            return desc;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getType() {
            return type;
        }
    }
}
