/*
 * Reads only the message string of a reply; it is null if absent.
 */
package com.drarovel.all_in_one.multiService.model;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelForgotPassword {
    private String message;

    public String getMessage() {
        return message;
    }
}
