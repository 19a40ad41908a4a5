/*
 * Gson target for a drop-location reply, exposing only the address text.
 */
package com.drarovel.all_in_one.taxi;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelDropLocationAddress {
    /**
     * Gson fills it by reflection despite there being no setter; it is null when the key is
     * absent.
     */
    private String location_address;

    public String getLocation_address() {
        return location_address;
    }
}
