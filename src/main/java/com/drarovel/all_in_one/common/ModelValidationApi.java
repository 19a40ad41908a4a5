/*
 * result arrives as a string, so callers compare it with "1", "2" or "3" rather than with numbers.
 * Both getters return null when a key is missing.
 */
package com.drarovel.all_in_one.common;

/**
 * Reply of api/user/validate-data: result 1, 2 or 3 and a message.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelValidationApi {
    private String message;
    private String result;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
