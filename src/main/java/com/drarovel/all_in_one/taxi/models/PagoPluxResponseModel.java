/*
 * Holds one status string read from JSON; it is null when the key is absent.
 */
package com.drarovel.all_in_one.taxi.models;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class PagoPluxResponseModel {
    private String status;

    public String getStatus() {
        return status;
    }
}
