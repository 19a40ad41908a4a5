/*
 * Maps the data object into three strings: web_view_data, success_url and fail_url. Each is null
 * when its key is missing, and getData is null when data itself is absent.
 */
package com.drarovel.all_in_one.multiService.model;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelPeachPaymentSaveCard {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String fail_url;
        private String success_url;
        private String web_view_data;

        public String getFail_url() {
            return fail_url;
        }

        public String getSuccess_url() {
            return success_url;
        }

        public String getWeb_view_data() {
            return web_view_data;
        }
    }
}
