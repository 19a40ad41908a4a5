/*
 * An empty holder whose nested type carries no data.
 */
package com.drarovel.all_in_one.taxi.activities;

/**
 * Only DetailsBean is used, as the value type of the driver marker map; no field is read.
 */
public class ModelNearestDriver {

    public static class DetailsBean {
    }
}
