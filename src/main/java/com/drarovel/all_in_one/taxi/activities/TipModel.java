/*
 * Holds a tip reply: result as text and the server's message.
 */
package com.drarovel.all_in_one.taxi.activities;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class TipModel {
    private String message;
    private String result;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
