/*
 * Holds a result string and data.description; getData is null when the reply has no data object,
 * so check it before reading the description.
 */
package com.drarovel.all_in_one.multiService.model;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelAboutUs {
    private DataBean data;
    private String result;

    public DataBean getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public static class DataBean {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
