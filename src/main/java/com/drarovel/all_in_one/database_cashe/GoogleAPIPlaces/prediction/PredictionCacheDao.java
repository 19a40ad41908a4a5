/*
 * Contract for storing prediction results, fetching one by query, or reading every cached row.
 */
package com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.prediction;

import java.util.List;

public interface PredictionCacheDao {
    void insert(PredictionCache predictionCache);

    List<PredictionCache> getAllCachedResult();

    PredictionCache getCachedResult(String placesQuery);
}
