/*
 * Holds one cached address lookup as three public, nullable strings.
 */
package com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.address;

public class AddressCache {

    public String query;

    public String result;

    public String date;

}
