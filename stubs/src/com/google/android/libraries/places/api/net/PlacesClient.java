// Stand-in for com.google.android.libraries.places:places (Places SDK), whose answers come from Google.
// The client asks the place endpoints of the backend stand-in over HTTP, near the device's last known location.
package com.google.android.libraries.places.api.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    final class Server implements PlacesClient {
        private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
        private final Context context;

        public Server(Context context) {
            this.context = context;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            return Tasks.call(EXECUTOR, () -> {
                List<AutocompletePrediction> out = new ArrayList<>();
                if (request.query.trim().isEmpty()) {
                    return new FindAutocompletePredictionsResponse(out);
                }
                String near = "";
                Location last = lastLocation();
                if (last != null) {
                    near = last.getLatitude() + "," + last.getLongitude();
                }
                JSONObject reply = get("user/autocomplete/" + URLEncoder.encode(request.query, "UTF-8") + "/" + near);
                JSONArray predictions = reply.optJSONArray("predictions");
                for (int i = 0; predictions != null && i < predictions.length(); i++) {
                    JSONObject p = predictions.getJSONObject(i);
                    JSONObject text = p.getJSONObject("structured_formatting");
                    out.add(new AutocompletePrediction(p.getString("place_id"), text.getString("main_text"), text.getString("secondary_text")));
                }
                return new FindAutocompletePredictionsResponse(out);
            });
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.call(EXECUTOR, () -> {
                JSONObject reply = get("user/place_details/" + URLEncoder.encode(request.placeId, "UTF-8").replace("+", "%20"));
                JSONObject result = reply.optJSONObject("result");
                if (result == null) {
                    throw new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND"));
                }
                JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
                return new FetchPlaceResponse(new Place(result.getString("place_id"), result.getString("name"),
                        result.getString("formatted_address"), new LatLng(location.getDouble("lat"), location.getDouble("lng"))));
            });
        }

        @SuppressLint("MissingPermission")
        private Location lastLocation() {
            try {
                return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (SecurityException e) {
                return null;
            }
        }

        private static JSONObject get(String path) throws Exception {
            // The SDK asks Google's Places service; here the base is the places.serverURL
            // property, else remoteconfig.baseURL, and the path is appended without a separator,
            // so the base must end in a slash.
            String base = System.getProperty("places.serverURL", System.getProperty("remoteconfig.baseURL", ""));
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()));
            } finally {
                connection.disconnect();
            }
        }
    }
}
