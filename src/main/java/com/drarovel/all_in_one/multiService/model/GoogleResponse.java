/*
 * Only the data.is_social_id_exist flag is read; getData is null when the reply has no data
 * object, and a missing flag reads as false.
 */
package com.drarovel.all_in_one.multiService.model;

/**
 * Reply of api/user/social-on-board: whether the social id already has an account.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class GoogleResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean is_social_id_exist;

        public boolean isIs_social_id_exist() {
            return is_social_id_exist;
        }
    }
}
