/*
 * Mirrors the results list of an address lookup: each result carries a full formatted address and
 * a list of components of which only short_name is kept.
 */
package com.drarovel.all_in_one.taxi.activities;

import java.util.List;

/**
 * Geocoding reply passed through the server (user/getGoogleAddress/...).
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelGetAddress {
    /**
     * Stays null when the key is absent; an empty array gives an empty list.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        /**
         * Component order follows the reply, so callers that pick by index depend on that order.
         */
        private List<AddressComponentsBean> address_components;
        /**
         * The whole address as a single line.
         */
        private String formatted_address;

        public List<AddressComponentsBean> getAddress_components() {
            return address_components;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public static class AddressComponentsBean {
            private String short_name;

            public String getShort_name() {
                return short_name;
            }
        }
    }
}
