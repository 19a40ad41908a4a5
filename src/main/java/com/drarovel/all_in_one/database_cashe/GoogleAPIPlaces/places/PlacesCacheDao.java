/*
 * Contract for storing a places result and fetching it back by its query string.
 */
package com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.places;

public interface PlacesCacheDao {
    void insert(PlacesCache placesCache);

    PlacesCache getCachedResult(String placesQuery);
}
