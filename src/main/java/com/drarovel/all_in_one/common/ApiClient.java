package com.drarovel.all_in_one.common;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for a base URL, its HTTP client caching up to cacheSize bytes in cacheDir.
 */
public class ApiClient {

    public Retrofit create(String baseUrl, File cacheDir, long cacheSize) {
        OkHttpClient client = new OkHttpClient.Builder().cache(new Cache(cacheDir, cacheSize)).build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
