/*
 * Serializable so it can travel in an Intent extra. Its fields are set once by the constructor and
 * have no setters, so an instance does not change after it is created.
 */
package com.drarovel.all_in_one.common;

import java.io.Serializable;

/**
 * An address picked on the search screen, returned as the "address" extra.
 */
public class SelectedAddress implements Serializable {
    private String id;
    private double latitude;
    private double longitude;
    private String address;

    public SelectedAddress(String id, double latitude, double longitude, String address) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }
}
