/*
 * Holds a notification's title, message and segment type as received.
 */
package com.drarovel.all_in_one.taxi.firebase;

/**
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ModelNewNoti {
    private String message;
    /**
     * Kept as a raw string; nothing here limits it to known values.
     */
    private String segment_type;
    private String title;

    public String getMessage() {
        return message;
    }

    public String getSegment_type() {
        return segment_type;
    }

    public String getTitle() {
        return title;
    }
}
