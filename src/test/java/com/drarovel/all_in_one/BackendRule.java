package com.drarovel.all_in_one;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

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
        List<String> command = new ArrayList<>(Arrays.asList("python3", "stubs/backend.py", "0"));
        command.addAll(Arrays.asList(options));
        process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        url = line.substring(line.indexOf("http://"));
        System.setProperty("remoteconfig.baseURL", url);
    }

    @Override
    protected void after() {
        System.clearProperty("remoteconfig.baseURL");
        process.destroy();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads); 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
