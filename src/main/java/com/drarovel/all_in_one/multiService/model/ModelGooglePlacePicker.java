/*
 * Maps a predictions list in which each entry has a description, a place_id and a
 * structured_formatting.main_text. The list is null when its key is absent.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelGooglePlacePicker {
    private List<PredictionsBean> predictions;

    public List<PredictionsBean> getPredictions() {
        return predictions;
    }

    public static class PredictionsBean {
        private String description;
        private String place_id;
        private StructuredFormattingBean structured_formatting;

        public String getDescription() {
            return description;
        }

        public String getPlace_id() {
            return place_id;
        }

        public StructuredFormattingBean getStructured_formatting() {
            return structured_formatting;
        }

        public static class StructuredFormattingBean {
            /**
             * One level deeper than description, so reading it goes through
             * getStructured_formatting(), which is null if that object is missing.
             */
            private String main_text;

            public String getMain_text() {
                return main_text;
            }
        }
    }
}
