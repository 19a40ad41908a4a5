package com.drarovel.all_in_one.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.sam.placer.PlaceHolderView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 5, J13: the taxi home of a signed-in rider in the service area lists the cars the server offers there. */
@RunWith(RobolectricTestRunner.class)
public class TaxiHomeTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void carsOfTheUsersAreaAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(app);
        session.setDefaultBaseURL(backend.url);
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "1", "0");
        session.makUserLoggedIn();
        session.setLocation("31.95", "35.91");
        HttpURLConnection config = (HttpURLConnection) new URL(backend.url + "api/user/configuration").openConnection();
        config.setDoOutput(true);
        config.getOutputStream().write("language_code=en".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = config.getInputStream()) {
            session.setAppConfig(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location amman = new Location(LocationManager.GPS_PROVIDER);
        amman.setLatitude(31.95);
        amman.setLongitude(35.91);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(amman);

        NewTaxiHomeActivity home = Robolectric.buildActivity(NewTaxiHomeActivity.class).setup().get();
        PlaceHolderView services = home.findViewById(R.id.placeHolderServices);
        BackendRule.waitFor(() -> services.getAdapter() != null && services.getAdapter().getItemCount() > 0);
        assertTrue(services.getAdapter().getItemCount() > 0);
    }
}
