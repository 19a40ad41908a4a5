/*
 * Holds one default-configured Gson, built when the class loads and returned by every getInstance
 * call; the private constructor blocks other instances.
 */
package com.drarovel.all_in_one.multiService.utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;


public class SingletonGson {

    private static final Gson instance = new GsonBuilder().create();

    public static Gson getInstance() {
        return instance;
    }


    private SingletonGson() {
    }
}
