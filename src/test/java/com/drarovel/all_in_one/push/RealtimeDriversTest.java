/*
 * Runs the legacy taxi home against a backend started with the legacy-home and realtime-drivers
 * options. No drivers may be on the map at first; after the first vehicle is chosen the map must
 * hold exactly the three drivers, by id, that the backend reports through the realtime server.
 */
package com.drarovel.all_in_one.push;

import static com.drarovel.all_in_one.legacy.LegacyTaxiHomeTest.openHome;
import static com.drarovel.all_in_one.legacy.LegacyTaxiHomeTest.row;
import static com.drarovel.all_in_one.legacy.LegacyTaxiHomeTest.vehicles;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

/**
 * With the configuration's lat_long_storing_at 2, the legacy taxi home takes the drivers near it
 * from the realtime location SDK (connect, listen to "area@@service@@vehicle@@1@@1@@2" at the map centre), whose
 * server (ats.serverURL) reports the backend's drivers of the chosen car. The backend started with
 * --realtime-drivers sends that configuration, so the drivers are reached from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeDriversTest {
    @Rule
    public BackendRule legacy = new BackendRule("--legacy-taxi-home", "--realtime-drivers");

    @After
    public void leave() {
        // The server URL is a JVM-wide system property, so it is cleared after each test for the
        // ones that follow.
        System.clearProperty("ats.serverURL");
    }

    @Test
    public void legacyHomeShowsTheDriversNearItOnceACarIsChosen() throws Exception {
        // Set before the home opens so the realtime SDK connects to this test's backend.
        System.setProperty("ats.serverURL", legacy.url);
        legacy.signedInRiderAt(31.95, 35.91);
        MainActivity home = openHome(legacy);
        assertEquals(0, MainActivity.getDriverMap(home).size());

        View economy = row(vehicles(home), 0);
        economy.findViewById(R.id.card_view).performClick();
        // The driver map fills asynchronously after the car is chosen, so the test polls until it
        // holds three entries keyed by driver id.
        BackendRule.waitFor(() -> MainActivity.getDriverMap(home).size() == 3);
        assertEquals(new HashSet<>(List.of("1", "2", "3")), MainActivity.getDriverMap(home).keySet());
    }
}
