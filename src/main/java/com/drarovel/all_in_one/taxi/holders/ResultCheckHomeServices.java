/*
 * Exposes two strings from the reply; neither is checked against a set of values here, and each is
 * null when its key is absent.
 */
package com.drarovel.all_in_one.taxi.holders;

/**
 * First look at the reply of api/user/cars: result and which home screen to use.
 * Parsed with Gson: each field is named as its JSON key; only the fields the app reads are here.
 */
public class ResultCheckHomeServices {
    private String home_screen;
    private String result;

    public String getHome_screen() {
        return home_screen;
    }

    public String getResult() {
        return result;
    }
}
