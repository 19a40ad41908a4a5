/*
 * Holds a list of areas, each an id and a name.
 */
package com.drarovel.all_in_one.taxi.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelArea {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The JSON key is capitalised, so the annotation maps it to a camel-case field; without it
         * Gson would look for a key named areaName.
         */
        @SerializedName("AreaName")
        private String areaName;
        private String id;

        public String getAreaName() {
            return areaName;
        }

        public String getId() {
            return id;
        }
    }
}
