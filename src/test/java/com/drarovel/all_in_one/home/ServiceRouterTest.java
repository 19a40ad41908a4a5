package com.drarovel.all_in_one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;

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

/** Issue 5, J12: after sign-in the router asks for the segments at the rider's place; TAXI alone opens a taxi home. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRouterTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static String route() throws InterruptedException {
        MultiHomeScreenActivity router = Robolectric.buildActivity(MultiHomeScreenActivity.class).setup().get();
        BackendRule.waitFor(router::isFinishing);
        return shadowOf(router).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theOnlyTaxiSegmentOpensTheTaxiHomeTheConfigurationNames() throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setDefaultBaseURL(backend.url);
        session.setLocation("31.95", "35.91");
        HttpURLConnection http = (HttpURLConnection) new URL(backend.url + "api/user/configuration").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write("language_code=en".getBytes(StandardCharsets.UTF_8));
        String config;
        try (InputStream in = http.getInputStream()) {
            config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        session.setAppConfig(config);
        assertEquals(NewTaxiHomeActivity.class.getName(), route());

        String legacy = config.replace("\"category_vehicle_type_module\": true", "\"category_vehicle_type_module\": false");
        assertNotEquals(config, legacy);
        session.setAppConfig(legacy);
        assertEquals(MainActivity.class.getName(), route());
    }
}
