/*
 * A JUnit rule that runs the backend script as a child process, exposes its address in url and in
 * a system property, and tears both down afterwards. before() must finish before any helper runs,
 * since every request and session builds on url. Tests use post, register and the session helpers
 * to set up server and app state, open for screens that after() closes, deviceAt to place the
 * device, and waitFor to pump the main looper while replies arrive on other threads.
 */
package com.drarovel.all_in_one;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the backend stand-in (stubs/backend.py) on a free port of 127.0.0.1 and points the app's baseURL at it
 * through the Remote Config stand-in's setting (system property remoteconfig.baseURL).
 */
public class BackendRule extends ExternalResource {
    private final String[] options;
    private Process process;
    public String url;

    public BackendRule(String... options) {
        this.options = options;
    }

    @Override
    protected void before() throws Throwable {
        // The Application's posted start work (Remote Config's fetch listener, which writes the default baseURL)
        // runs first, as on a device before any screen; a test then points the session at this backend.
        if (Looper.getMainLooper() != null) shadowOf(Looper.getMainLooper()).idle();
        // The constructor's options follow the fixed arguments, so new BackendRule("x") runs
        // python3 stubs/backend.py 0 x.
        List<String> command = new ArrayList<>(Arrays.asList("python3", "stubs/backend.py", "0"));
        command.addAll(Arrays.asList(options));
        process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // readLine blocks until the script prints its first line, so before() returns only once
        // the server has announced its address.
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        url = line.substring(line.indexOf("http://"));
        System.setProperty("remoteconfig.baseURL", url);
    }

    @Override
    protected void after() {
        // Each opened screen is taken through pause, stop and destroy before the process ends; one
        // that throws is skipped, so the remaining screens, the property and the process are still
        // closed.
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
        System.clearProperty("remoteconfig.baseURL");
        process.destroy();
    }

    /** POSTs a form to the stand-in as no signed-in user and returns the reply. */
    public String post(String path, String form) throws Exception {
        return post(path, form, null);
    }

    /** POSTs a form to the stand-in as the user of token (none when null or empty) and returns the reply. */
    public String post(String path, String form, String token) throws Exception {
        // The path is appended to url with nothing in between, and the form must already be
        // URL-encoded by the caller, as with %2B and %40 in the tests.
        HttpURLConnection http = (HttpURLConnection) new URL(url + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST instead of a GET.
        http.setDoOutput(true);
        if (token != null && !token.isEmpty()) http.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an error status, so a refused request fails the
        // test instead of returning the error body.
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** As post, the reply read as JSON. */
    public JSONObject postJson(String path, String form, String token) throws Exception {
        return new JSONObject(post(path, form, token));
    }

    /** Registers a user through api/user/normal-reg with the form's fields and returns its access token. */
    public String register(String form) throws Exception {
        // Throws JSONException when the reply has no data object or no access_token, so a failed
        // registration stops the test here.
        return postJson("api/user/normal-reg", form, null).getJSONObject("data").getString("access_token");
    }

    /** A SessionManager on the application with this backend as its base URL. */
    public SessionManager session() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setDefaultBaseURL(url);
        return session;
    }

    /** What the splash leaves behind: the session with this backend's base URL and the configuration it sent. */
    public SessionManager configuredSession() throws Exception {
        SessionManager session = session();
        session.setAppConfig(post("api/user/configuration", "language_code=en"));
        return session;
    }

    /** A registered rider (Sam Lee) signed in on the configured session, at the given place; returns the access token. */
    public String signedInRiderAt(double latitude, double longitude) throws Exception {
        SessionManager session = configuredSession();
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "0", "0");
        session.makUserLoggedIn();
        String token = register("first_name=Sam&last_name=Lee&phone=791234567");
        session.setAccessToken(token);
        // Coordinates are stored as their Java string forms, so 31.95 becomes "31.95".
        session.setLocation("" + latitude, "" + longitude);
        deviceAt(latitude, longitude);
        return token;
    }

    /**
     * Holds the screens started through open, which after() closes; screens built directly with
     * Robolectric are not in it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens a screen; it is closed after the test, so that none stays subscribed to the event bus in later tests. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Grants the location permissions, turns GPS on and puts the device at the given place. */
    public static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        // The GPS provider is enabled before the fix is simulated on it, so the place reaches the
        // app through that provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(place);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads); 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pass, and each failed pass idles the looper then
        // sleeps 20 ms, so 500 passes give the 10 s, plus the time spent running posted work.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs whatever the final reply posted; a timeout doesn't throw, so callers
        // assert the condition again afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity that from starts and returns its intent (null when none started in time). */
    public static Intent waitForStartedActivity(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one seen by the condition
        // is kept in the array rather than fetched a second time.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }
}
