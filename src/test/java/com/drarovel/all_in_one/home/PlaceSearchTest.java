package com.drarovel.all_in_one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.PlacesAutoCompleteAdapter;
import com.google.android.libraries.places.api.Places;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 5, J19: the destination search list, answered by the Places stand-in from the backend's place data. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private PlacesAutoCompleteAdapter adapter;

    @Before
    public void adapter() {
        Places.initialize(RuntimeEnvironment.getApplication(), "key");
        adapter = new PlacesAutoCompleteAdapter(RuntimeEnvironment.getApplication(), 1);
    }

    /** Robolectric runs a Filter on the calling thread; the adapter's lookup must not run on the main one (as on a device). */
    private void search(String text) throws InterruptedException {
        HandlerThread typing = new HandlerThread("typing");
        typing.start();
        new Handler(typing.getLooper()).post(() -> adapter.getFilter().filter(text));
        typing.quitSafely();
        typing.join();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void typedTextListsPlacesNamedAfterIt() throws Exception {
        search("mall");
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.getItem(0).area.toString().startsWith("Mall "));
    }

    @Test
    public void emptySearchTextListsNothing() throws Exception {
        search("   ");
        assertEquals(0, adapter.getItemCount());
    }
}
