/*
 * Maps a nearest-driver reply: an int result flag beside a response whose values list holds one
 * entry per driver. Every entry keeps its fields under nameValuePairs, so a caller goes
 * getResponse().getValues().get(i).getNameValuePairs() to reach them.
 */
package com.drarovel.all_in_one.taxi.activities;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelNewNearestDriver {
    /**
     * Null when the reply has no response key.
     */
    private ResponseBean response;
    /**
     * An int, unlike the string result of other replies; it is 0 when the key is missing.
     */
    private int result;

    public ResponseBean getResponse() {
        return response;
    }

    public int getResult() {
        return result;
    }

    public static class ResponseBean {
        private List<ValuesBean> values;

        public List<ValuesBean> getValues() {
            return values;
        }

        public static class ValuesBean {
            /**
             * The field name matches the JSON key exactly, so the extra nesting level must stay
             * for parsing to find the driver data.
             */
            private NameValuePairsBean nameValuePairs;

            public NameValuePairsBean getNameValuePairs() {
                return nameValuePairs;
            }

            public static class NameValuePairsBean {
                /**
                 * Bearing and coordinates arrive as strings and must be parsed to numbers by the
                 * caller.
                 */
                private String bearing;
                private String driver_id;
                private String latitude;
                private String longitude;
                /**
                 * A plain int that is 0 when the key is absent.
                 */
                private int vehicle_type_id;

                public String getBearing() {
                    return bearing;
                }

                public String getDriver_id() {
                    return driver_id;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public int getVehicle_type_id() {
                    return vehicle_type_id;
                }
            }
        }
    }
}
