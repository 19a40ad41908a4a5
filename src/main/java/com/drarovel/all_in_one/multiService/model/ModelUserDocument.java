/*
 * Maps a document-list reply: a result string and a list of documents. Each document has its id,
 * name, verification status, expiry date and a marker for whether a document number is required.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelUserDocument {
    /**
     * Null when the reply lacks a data array; an empty array gives an empty list.
     */
    private List<DataBean> data;
    private String result;

    public List<DataBean> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public static class DataBean {
        /**
         * Kept as the raw String, so callers compare text instead of reading a boolean.
         */
        private String document_number_required;
        private String document_verification_status;
        private String documentname;
        private String expire_date;
        private String id;

        public String getDocument_number_required() {
            return document_number_required;
        }

        public String getDocument_verification_status() {
            return document_verification_status;
        }

        public String getDocumentname() {
            return documentname;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public String getId() {
            return id;
        }
    }
}
