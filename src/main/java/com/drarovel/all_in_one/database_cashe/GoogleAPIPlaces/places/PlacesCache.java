/*
 * Row holder for places_cache: a query, its result text and a date string, each of which may be
 * null.
 */
package com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.places;

public class PlacesCache {
    public String query;

    public String result;

    public String date;
}
