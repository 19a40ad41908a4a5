/*
 * Holds the carrier reply: the area id as a string and a list of carriers, each with an int id, a
 * name and an image string.
 */
package com.drarovel.all_in_one.taxi.models.delivery.response;

import java.util.List;

/**
 * The carriers (delivery vehicle types) of the pick-up's area.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelResponseCarrier {
    private String area_id;
    /**
     * The list is null, not empty, when the data key is absent.
     */
    private List<DataBean> data;

    public String getArea_id() {
        return area_id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String vehicleTypeImage;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVehicleTypeImage() {
            return vehicleTypeImage;
        }
    }
}
