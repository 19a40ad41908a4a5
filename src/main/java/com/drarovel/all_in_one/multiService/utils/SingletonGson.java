package com.drarovel.all_in_one.multiService.utils;

import unnamed.JsonParser2;
import unnamed.JsonParserBuilder;

/**
 * Holds one parser, created once when the class loads. The private constructor prevents other
 * instances.
 */
public class SingletonGson {

    private static final JsonParser2 instance = new JsonParserBuilder().create();

    public static JsonParser2 getInstance() {
        return instance;
    }


    private SingletonGson() {
    }
}
