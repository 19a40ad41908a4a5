/*
 * Row holder for prediction_cache: a query, its result text and a date string, each nullable.
 */
package com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.prediction;

public class PredictionCache {
    public String query;

    public String result;

    public String date;
}
