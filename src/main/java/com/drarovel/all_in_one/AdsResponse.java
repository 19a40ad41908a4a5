/*
 * Holds the ad list from the server reply, where each DataBean carries an image, a link and a
 * title. getData returns null when the reply has no data key, so callers check for null before
 * looping.
 */
package com.drarovel.all_in_one;

import java.util.List;

/**
 * Reply of api/user/ads.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class AdsResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String link;
        private String title;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
