package com.drarovel.all_in_one.multiService.model;

import unnamed.JsonField;

/**
 * Minimal reply shape with only result and message. Both stay null unless they are filled.
 */
public class ModelResultCheck {
    @JsonField("message")
    public String message = null;

    @JsonField("result")
    public String result = null;
}
