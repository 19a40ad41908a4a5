/*
 * Maps a list of services three levels deep: each service has its vehicle types, and each type has
 * its price card lines. Field names keep the reply's mixed snake_case and camelCase because Gson
 * matches them to keys by name. Renaming a field without a matching annotation leaves it null
 * after parsing, with no error.
 */
package com.drarovel.all_in_one;

import java.util.List;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class TestMo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String serviceName;
        /**
         * The getter keeps the field's snake_case, so callers use getVehicle_type.
         */
        private List<VehicleTypeBean> vehicle_type;

        public String getServiceName() {
            return serviceName;
        }

        public List<VehicleTypeBean> getVehicle_type() {
            return vehicle_type;
        }

        /**
         * One vehicle type within a service: its name, description, image reference and price
         * card.
         */
        public static class VehicleTypeBean {
            private List<PriceCardValuesBean> price_card_values;
            private String vehicleTypeDescription;
            private String vehicleTypeImage;
            private String vehicleTypeName;

            public List<PriceCardValuesBean> getPrice_card_values() {
                return price_card_values;
            }

            public String getVehicleTypeDescription() {
                return vehicleTypeDescription;
            }

            public String getVehicleTypeImage() {
                return vehicleTypeImage;
            }

            public String getVehicleTypeName() {
                return vehicleTypeName;
            }

            /**
             * Each line pairs a pricing parameter with its price and text, all kept as the strings
             * sent; callers parse any amount themselves.
             */
            public static class PriceCardValuesBean {
                private String description;
                private String parameter_price;
                private String pricing_parameter;

                public String getDescription() {
                    return description;
                }

                public String getParameter_price() {
                    return parameter_price;
                }

                public String getPricing_parameter() {
                    return pricing_parameter;
                }
            }
        }
    }
}
