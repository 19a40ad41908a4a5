/*
 * Carries one address for a save call. The constructor takes every field in a fixed order, and all
 * of them are Strings, so swapped arguments still compile. Coordinates are kept as text. Only
 * address, building and house_name have getters; the other fields are set only through the
 * constructor.
 */
package com.drarovel.all_in_one.common;

/**
 * Address fields sent when a location is saved.
 */
public class AddAddressRequest {
    private String id;
    private String house_name;
    private String floor;
    private String building;
    private String address;
    private String landmark;
    private String latitude;
    private String longitude;

    public AddAddressRequest(String id, String house_name, String floor, String building, String address,
                             String landmark, String latitude, String longitude) {
        this.id = id;
        this.house_name = house_name;
        this.floor = floor;
        this.building = building;
        this.address = address;
        this.landmark = landmark;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getBuilding() {
        return building;
    }

    public String getHouse_name() {
        return house_name;
    }
}
