/*
 * Only the status string is mapped and the rest of the reply is dropped; status is null if its key
 * is absent.
 */
package com.drarovel.all_in_one.multiService.model;

/**
 * Status field of a Google reply passed through the server.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelGoogleApiStatus {
    private String status;

    public String getStatus() {
        return status;
    }
}
