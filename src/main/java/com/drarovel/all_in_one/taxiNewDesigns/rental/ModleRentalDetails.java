/*
 * Holds the parsed rental-cars reply as a list of vehicle types, each with its id, name, image and
 * the rental packages offered for it, all read only through getters.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import java.util.List;

/**
 * Reply of api/user/rental-cars, parsed with Gson: each field is named as its JSON key; only the
 * fields the app reads are here.
 */
public class ModleRentalDetails {
    /**
     * Gson leaves this null when the reply has no data key, so callers of getData must handle null
     * as well as an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String vehicle_type_id;
        private String vehicle_type_name;
        private String vehicle_type_image;
        /**
         * Gson leaves this null when a vehicle type has no arr_package key, so callers must handle
         * null as well as an empty list.
         */
        private List<ArrPackageBean> arr_package;

        public String getVehicle_type_id() {
            return vehicle_type_id;
        }

        public String getVehicle_type_name() {
            return vehicle_type_name;
        }

        public String getVehicle_type_image() {
            return vehicle_type_image;
        }

        public List<ArrPackageBean> getArr_package() {
            return arr_package;
        }

        public static class ArrPackageBean {
            private String id;
            private String package_name;

            public String getId() {
                return id;
            }

            public String getPackage_name() {
                return package_name;
            }
        }
    }
}
