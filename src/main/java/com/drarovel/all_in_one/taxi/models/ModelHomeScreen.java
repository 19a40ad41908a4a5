/*
 * Holds the home-screen driver reply as Gson fills it: the root's data wraps a list of drivers and
 * an int term_status, and each driver carries its position, bearing and id as strings plus an int
 * vehicle_type_id. The classes have no setters or constructors, so their values come only from
 * deserialization.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * Reply of api/user/homescree/driver: the drivers shown on the home map.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelHomeScreen {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResponseDataBean> response_data;
        private int term_status;

        public List<ResponseDataBean> getResponse_data() {
            return response_data;
        }

        public int getTerm_status() {
            return term_status;
        }

        public static class ResponseDataBean {
            /**
             * Bearing and coordinates stay the strings sent and must be parsed before any numeric
             * use; an absent key leaves null.
             */
            private String bearing;
            private String current_latitude;
            private String current_longitude;
            private String id;
            private int vehicle_type_id;

            public String getBearing() {
                return bearing;
            }

            public String getCurrent_latitude() {
                return current_latitude;
            }

            public String getCurrent_longitude() {
                return current_longitude;
            }

            public String getId() {
                return id;
            }

            public int getVehicle_type_id() {
                return vehicle_type_id;
            }
        }
    }
}
