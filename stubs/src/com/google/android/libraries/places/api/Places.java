// Stand-in for com.google.android.libraries.places:places (Places SDK), whose answers come from Google.
// Here the place data comes from the backend stand-in's place endpoints (user/autocomplete/..., user/place_details/...)
// at system property places.serverURL, else the app's baseURL setting (remoteconfig.baseURL).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Locale;

public final class Places {
    private static Context context;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        // The apiKey is never read, whereas the SDK uses it to authorise its requests.
        Places.context = context.getApplicationContext();
    }

    public static void initialize(Context context, String apiKey, Locale locale) {
        initialize(context, apiKey);
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient.Server(context.getApplicationContext());
    }
}
