/*
 * Loads each asset path at most once. A failed load stores null, so later calls for that path
 * return null without trying again.
 */
package com.drarovel.all_in_one.common.customviews.typefaces;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces loaded once per asset path; null (the default face) when the asset cannot be read. */
public class FontCache {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface getTypeface(String assetPath, Context context) {
        // containsKey is used instead of a null check, so a cached null still counts as already
        // loaded.
        if (!cache.containsKey(assetPath)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cache.put(assetPath, typeface);
        }
        return cache.get(assetPath);
    }
}
