/*
 * Checks the legacy module selection screen: with a hand-built signed-in session and the device at
 * 31.95, 35.91, it must show the backend's formatted address for that point, and tapping its first
 * tile must start MainActivity. The session is created, given a registered access token, and
 * marked logged in before the screen opens. The row helper from LegacyTaxiHomeTest binds the tile.
 */
package com.drarovel.all_in_one.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.ModuleSelectionScreen;


import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The legacy module selection names the rider's place and opens the legacy taxi home. */
@RunWith(RobolectricTestRunner.class)
public class ModuleSelectionTest {
    @Rule
    public BackendRule backend = new BackendRule("--legacy-taxi-home");

    @Test
    public void showsTheRidersAddressAndTheTaxiTileOpensTheLegacyHome() throws Exception {
        // A session tied to the rule's configuration, filled by hand below instead of through a
        // login screen.
        SessionManager session = backend.configuredSession();
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "0", "0");
        // The access token comes from registering the same rider with the backend.
        session.setAccessToken(backend.register("first_name=Sam&last_name=Lee&phone=791234567"));
        session.makUserLoggedIn();
        // Set before the screen opens, so the screen reads this position.
        BackendRule.deviceAt(31.95, 35.91);
        // as the legacy login opens it when the configuration offers more than one segment
        ModuleSelectionScreen modules = backend.open(ModuleSelectionScreen.class, null);
        TextView place = modules.findViewById(R.id.tvLocation);
        // The expected address is asked for from the same backend endpoint at the same point, so
        // the test hard-codes no address text.
        String expected = new JSONObject(backend.post("user/getGoogleAddress/31.95,35.91", ""))
                .getJSONArray("results").getJSONObject(0).getString("formatted_address");
        // The address arrives asynchronously after the screen opens.
        BackendRule.waitFor(() -> expected.contentEquals(place.getText()));
        assertEquals(expected, place.getText().toString());
        View taxi = LegacyTaxiHomeTest.row(modules.findViewById(R.id.modulePlaceholder), 0);
        assertEquals("Taxi", ((TextView) taxi.findViewById(R.id.tv_heading)).getText().toString());
        taxi.findViewById(R.id.root).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(modules).getNextStartedActivity().getComponent().getClassName());
    }
}
