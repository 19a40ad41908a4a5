/*
 * Abstract database type extending J12 that exposes one accessor per cache table DAO, for places,
 * addresses and predictions, without creating any of them itself.
 */
package com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces;

import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.address.AddressCacheDao;
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.places.PlacesCacheDao;
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.prediction.PredictionCacheDao;

import unnamed.J12;

public abstract class AppDatabase extends J12 {

    public abstract PlacesCacheDao placesCacheDao();
    public abstract AddressCacheDao addressCacheDao();
    public abstract PredictionCacheDao predictionCacheDao();

}
