/*
 * Opens the segment search screen for a signed-in session at a fixed point, waits for the server's
 * segment list to load, then types into the SearchView to check that the text narrows the list and
 * that tapping a row ends the screen with that segment. The list starts with one row, so each
 * query is checked against that single segment.
 */
package com.drarovel.all_in_one.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SearchView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.SearchService.SearchScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search the service segments the server offers at the user's location and pick one. */
@RunWith(RobolectricTestRunner.class)
public class SearchServiceTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void typedTextFiltersSegmentsAndTheTappedOneIsReturned() throws Exception {
        backend.session();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchScreenActivity.class)
                .putExtra("lat", 31.95).putExtra("lng", 35.91);
        SearchScreenActivity screen = Robolectric.buildActivity(SearchScreenActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Until the segment request answers, list.getAdapter() is null and getCount() would throw,
        // so the test waits for the adapter first.
        BackendRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());

        SearchView search = screen.findViewById(R.id.search_segment);
        // Submit is false, so only the text-change path filters: "deliv" matches no row, and "tax"
        // brings back the one segment, whose title comes back as TAXI.
        search.setQuery("deliv", false);
        assertEquals(0, list.getAdapter().getCount());
        search.setQuery("tax", false);
        assertEquals(1, list.getAdapter().getCount());

        // The row view is built straight from the adapter because the ListView is never laid out
        // here, so there is no on-screen child to click.
        list.getAdapter().getView(0, null, list).findViewById(R.id.llService).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("TAXI", shadowOf(screen).getResultIntent().getStringExtra("title"));
    }
}
