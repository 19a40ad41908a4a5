/*
 * Holds only message from the JSON reply; it stays null when that key is absent.
 */
package com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.NewReplacement;

/**
 * Reply of api/user/scores_transactions (redeeming a point bundle): the message shown to the user.
 */
public class ResponseCheckOut {
    private String message;

    public String getMessage() {
        return message;
    }
}
