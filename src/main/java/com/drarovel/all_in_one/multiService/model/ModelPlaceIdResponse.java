/*
 * Reading a position takes the chain getResult().getGeometry().getLocation(), and each step is
 * null if its key was missing in the reply. The setters never touch result, so an instance filled
 * only through them has a null result, and the chain fails at its first step. Gson fills fields by
 * their names, so address, name and placeID are also read from the reply when it has keys spelled
 * that way.
 */
package com.drarovel.all_in_one.multiService.model;

/**
 * Place details: name, address and place id set by the app, and the Google result with its
 * location.
 */
public class ModelPlaceIdResponse {
    private String address;
    private String name;
    private String placeID;
    /**
     * Has no setter; Gson is the only thing shown that fills it.
     */
    private ResultBean result;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaceID() {
        return placeID;
    }

    public void setPlaceID(String placeID) {
        this.placeID = placeID;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private GeometryBean geometry;

        public GeometryBean getGeometry() {
            return geometry;
        }

        public static class GeometryBean {
            private LocationBean location;

            public LocationBean getLocation() {
                return location;
            }

            public static class LocationBean {
                /**
                 * lat and lng are doubles, so a missing key reads as 0.0 instead of null.
                 */
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }
    }
}
