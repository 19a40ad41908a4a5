package com.drarovel.all_in_one.taxi.models.delivery.response;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelResponseCarrier {

    public static class DataBean {
        private String name;
        private String vehicleTypeImage;

        public String getName() {
            return name;
        }

        public String getVehicleTypeImage() {
            return vehicleTypeImage;
        }
    }
}
