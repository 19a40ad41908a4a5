/*
 * Maps the "message" and "result" keys of a JSON reply through Gson; both stay null when a key is
 * absent.
 */
package com.drarovel.all_in_one.multiService.model;
import com.google.gson.annotations.SerializedName;


public class ModelResultCheck {
    @SerializedName("message")
    public String message = null;

    @SerializedName("result")
    public String result = null;
}
