/*
 * Holds a reply with a message and a data block naming the pick-up and destination cities plus two
 * vehicle lists, round and single. Both entry types carry fare, area, service and vehicle fields
 * as strings, and single entries add a package_id that round entries lack. Gson sets every field
 * straight from its key, and the classes expose only getters.
 */
package com.drarovel.all_in_one.taxi.models;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelOutStationDetails {
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String destination_city;
        private String pickup_city;
        /**
         * Either list is null, not empty, when its key is absent from the reply, so it needs a
         * null check before it is iterated.
         */
        private List<RoundBean> round;
        private List<SingleBean> single;

        public String getDestination_city() {
            return destination_city;
        }

        public String getPickup_city() {
            return pickup_city;
        }

        public List<RoundBean> getRound() {
            return round;
        }

        public List<SingleBean> getSingle() {
            return single;
        }

        public static class RoundBean {
            /**
             * Fares and ids are kept as strings, so nothing here checks that they are numeric.
             */
            private String base_fare;
            private String country_area_id;
            private String service_type_id;
            /**
             * The vechile_ field names must keep this spelling, because Gson matches each one to
             * the JSON key exactly as written; a corrected spelling would leave the field null.
             */
            private String vechile_description;
            private String vechile_image;
            private String vechile_name;
            private String vehicle_type_id;

            public String getBase_fare() {
                return base_fare;
            }

            public String getCountry_area_id() {
                return country_area_id;
            }

            public String getService_type_id() {
                return service_type_id;
            }

            public String getVechile_description() {
                return vechile_description;
            }

            public String getVechile_image() {
                return vechile_image;
            }

            public String getVechile_name() {
                return vechile_name;
            }

            public String getVehicle_type_id() {
                return vehicle_type_id;
            }
        }

        public static class SingleBean {
            private String base_fare;
            private String country_area_id;
            private String package_id;
            private String service_type_id;
            private String vechile_description;
            private String vechile_image;
            private String vechile_name;
            private String vehicle_type_id;

            public String getBase_fare() {
                return base_fare;
            }

            public String getCountry_area_id() {
                return country_area_id;
            }

            public String getPackage_id() {
                return package_id;
            }

            public String getService_type_id() {
                return service_type_id;
            }

            public String getVechile_description() {
                return vechile_description;
            }

            public String getVechile_image() {
                return vechile_image;
            }

            public String getVechile_name() {
                return vechile_name;
            }

            public String getVehicle_type_id() {
                return vehicle_type_id;
            }
        }
    }
}
