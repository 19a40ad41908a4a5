/*
 * Turns a directions JSON response into lists of points: parse walks routes, legs and steps, hands
 * each step's polyline points string to decodePoly, and stores each decoded coordinate as a map
 * holding "lat" and "lng" strings. decodePoly keeps running totals, so each pair it reads is an
 * offset from the previous point.
 */
package com.drarovel.all_in_one.taxi.models;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsJSONParser {
    // Decodes an encoded polyline string into a list of coordinates (precision 1e5).
    private List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int len = encoded.length();
        int i = 0;
        // Totals are kept in units of 1e-5 degrees; starting at 0 makes the first pair absolute
        // and every later pair a delta.
        int lat = 0;
        int lng = 0;

        while (i < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // Each character minus 63 gives 6 bits: the low 5 are data, stacked at 5-bit
                // offsets, and a value of 32 or more means another chunk follows.
                b = encoded.charAt(i++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);

            // A set low bit means negative: '@' gives b=1, result=1, delta ~0 = -1; 'A' gives b=2,
            // result=2, delta +1.
            lat += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(i++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);

            int dlng = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lng += dlng;

            // A total of 3850000 becomes 38.5 degrees.
            poly.add(new LatLng(lat / 100000.0, lng / 100000.0));
        }

        return poly;
    }

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();

        try {
            JSONArray jRoutes = jObject.getJSONArray("routes");

            for(int i = 0; i < jRoutes.length(); ++i) {
                JSONArray jLegs = ((JSONObject)jRoutes.get(i)).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<>();

                for(int j = 0; j < jLegs.length(); ++j) {
                    JSONArray jSteps = ((JSONObject)jLegs.get(j)).getJSONArray("steps");

                    for(int k = 0; k < jSteps.length(); ++k) {
                        JSONObject polyObject = (JSONObject)((JSONObject)jSteps.get(k)).get("polyline");
                        String polyline = (String)polyObject.get("points");
                        List<LatLng> list = decodePoly(polyline);

                        for(int n = 0; n < list.size(); ++n) {
                            HashMap<String, String> hm = new HashMap<>();
                            hm.put("lat", Double.toString(list.get(n).latitude));
                            hm.put("lng", Double.toString(list.get(n).longitude));
                            path.add(hm);
                        }
                    }

                    routes.add(path);
                }
            }
        } catch (JSONException exc) {
            // On a JSON error the trace is printed and whatever routes were already added are
            // returned.
            exc.printStackTrace();
        } catch (Exception exc) {
        }

        return routes;
    }
}
