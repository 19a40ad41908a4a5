/*
 * Starts the router activity for a session that has a stored location and app configuration, waits
 * for it to finish, and reads which home it launched. The same configuration text is tried twice,
 * once as the server sends it and once with the category vehicle type module set to false. This
 * shows that the flag alone chooses between the new and the legacy taxi home when TAXI is the only
 * segment.
 */
package com.drarovel.all_in_one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After sign-in the router asks for the segments at the rider's place; TAXI alone opens a taxi home. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRouterTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Each call builds a fresh router, waits until it finishes itself, and then returns the class
     * name of the first activity it started.
     */
    private static String route() throws InterruptedException {
        MultiHomeScreenActivity router = Robolectric.buildActivity(MultiHomeScreenActivity.class).setup().get();
        BackendRule.waitFor(router::isFinishing);
        return shadowOf(router).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theOnlyTaxiSegmentOpensTheTaxiHomeTheConfigurationNames() throws Exception {
        SessionManager session = backend.session();
        session.setLocation("31.95", "35.91");
        String config = backend.post("api/user/configuration", "language_code=en");
        session.setAppConfig(config);
        assertEquals(NewTaxiHomeActivity.class.getName(), route());

        // The replace depends on the exact spacing in the server's JSON. If it matched nothing,
        // the second route would use the unchanged configuration, and the assertNotEquals below
        // stops the test before that happens.
        String legacy = config.replace("\"category_vehicle_type_module\": true", "\"category_vehicle_type_module\": false");
        assertNotEquals(config, legacy);
        session.setAppConfig(legacy);
        assertEquals(MainActivity.class.getName(), route());
    }
}
