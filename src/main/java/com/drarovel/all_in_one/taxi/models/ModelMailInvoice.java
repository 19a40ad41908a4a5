/*
 * Holds a reply's message and result strings, read-only and null when the reply lacks that key.
 */
package com.drarovel.all_in_one.taxi.models;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelMailInvoice {
    private String message;
    private String result;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
