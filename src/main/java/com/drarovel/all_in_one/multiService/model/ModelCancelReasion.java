/*
 * Maps data.cancel_charges as a string and data.response_data as a list of reasons, each with an
 * id and its text. getData is null when data is missing, and the list is null when its key is
 * missing.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelCancelReasion {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cancel_charges;
        private List<ResponseDataBean> response_data;

        public String getCancel_charges() {
            return cancel_charges;
        }

        public List<ResponseDataBean> getResponse_data() {
            return response_data;
        }

        public static class ResponseDataBean {
            /**
             * A String field, so a numeric JSON id is still accepted and kept as text, e.g. 12
             * becomes "12".
             */
            private String id;
            private String reason;

            public String getId() {
                return id;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
