/*
 * Tests the set-address screen opened from the taxi home. Each test builds it with pick-up
 * coordinates and a name, then either searches through the dialog the destination field opens or
 * checks the favourites it lists. Search results come through PlacesAutoCompleteAdapter in the
 * dialog's RecyclerView. Favourites come through PlaceHolderView lists fed by backend posts made
 * with the per-test token, and rows become clickable only after layOut gives a list a size.
 * WorkerThreadFilter is installed as a shadow for the whole class.
 */
package com.drarovel.all_in_one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.PlacesAutoCompleteAdapter;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.SetAddressActivity;
import com.sam.placer.PlaceHolderView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The taxi home's set-address screen; places come from the Places stand-in and the backend's favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkerThreadFilter.class)
public class PlaceSearchTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private String token;

    /** Signed in, the configuration stored, the device in Amman (what the taxi home has set up before it opens this screen). */
    @Before
    public void riderInAmman() throws Exception {
        token = "rider-" + System.nanoTime();
        backend.configuredSession().setAccessToken(token);
        // Fixes the device location at the same coordinates the screen is given in its extras.
        BackendRule.deviceAt(31.95, 35.91);
    }

    /** Opened as the taxi home opens it (openSetAddress: LAT, LNG, PICKUP). */
    private SetAddressActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SetAddressActivity.class, new Intent(app, SetAddressActivity.class)
                .putExtra("LAT", "31.95").putExtra("LNG", "35.91").putExtra("PICKUP", "Rainbow Street")).setup().get();
    }

    /** Types into the search dialog that the destination field opens and lets its one-second debounce pass. */
    private RecyclerView search(SetAddressActivity screen, String text) {
        // The dialog exists only after the destination field is clicked, so getLatestDialog
        // returns it here.
        screen.findViewById(R.id.tvDestination).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextSearch)).setText(text);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return dialog.findViewById(R.id.recyclerViewResults);
    }

    /**
     * Measures and lays out the list at an exact 1000 by 2000 pixels. A RecyclerView creates child
     * views for its rows only during layout, so getChildAt has nothing to return before this. The
     * size leaves room for the few rows these tests click.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void placeFoundBySearchIsReturnedAsTheDrop() throws Exception {
        SetAddressActivity screen = open();
        RecyclerView results = search(screen, "airport");
        BackendRule.waitFor(() -> results.getAdapter().getItemCount() > 0);
        // The first suggestion's area text is kept to check that it reaches both the destination
        // field and the result.
        String place = ((PlacesAutoCompleteAdapter) results.getAdapter()).getItem(0).area.toString();
        assertTrue(place.startsWith("Airport "));
        layOut(results);
        results.getChildAt(0).performClick();
        // Choosing the row fills the destination later, hence the wait for the field's text to
        // match the chosen place.
        BackendRule.waitFor(() -> place.contentEquals(((TextView) screen.findViewById(R.id.tvDestination)).getText()));

        screen.findViewById(R.id.btnDone).performClick();
        // The result keeps the pick-up name from the extras and packs the drops into a JSON array
        // string. The 0.05 tolerance accepts a drop latitude anywhere from 31.90 to 32.00.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Rainbow Street", result.getStringExtra("PICK_UP_ADDRESS"));
        JSONObject drop = new JSONArray(result.getStringExtra("jsonArray")).getJSONObject(0);
        assertEquals(place, drop.getString("drop_location"));
        assertEquals(31.95, drop.getDouble("drop_latitude"), 0.05);
    }

    @Test
    public void emptySearchTextListsNothing() throws Exception {
        // Three spaces count as empty text: the adapter lists nothing and the results view is not
        // shown.
        RecyclerView results = search(open(), "   ");
        assertEquals(0, results.getAdapter().getItemCount());
        assertFalse(results.isShown());
    }

    /** The address screen once it lists the favourites Jabal Amman (home) and Abdali Mall (other). */
    private SetAddressActivity openWithTwoFavourites() throws Exception {
        // Posts one home and one other favourite; waiting for two rows keeps callers from reading
        // a half-filled list.
        backend.post("api/user/add-favourite-location", "latitude=31.96&longitude=35.90&location=Jabal+Amman&category=1", token);
        backend.post("api/user/add-favourite-location", "latitude=31.97&longitude=35.88&location=Abdali+Mall&category=3&other_name=Mall", token);
        SetAddressActivity screen = open();
        PlaceHolderView favourites = screen.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> favourites.getViewResolverCount() == 2);
        return screen;
    }

    @Test
    public void deletedFavouriteLeavesTheList() throws Exception {
        SetAddressActivity screen = openWithTwoFavourites();
        PlaceHolderView favourites = screen.findViewById(R.id.placeholder);
        layOut(favourites);
        // Deleting the first row must leave the other favourite as the only row, and the second
        // layout pass makes getChildAt(0) show the list after the removal.
        favourites.getChildAt(0).findViewById(R.id.delete_favorite_location).performClick();
        BackendRule.waitFor(() -> favourites.getViewResolverCount() == 1);
        layOut(favourites);
        assertEquals(1, favourites.getViewResolverCount());
        assertEquals("Abdali Mall", "" + ((TextView) favourites.getChildAt(0).findViewById(R.id.address_description)).getText());
    }

    @Test
    public void favouritesAreListedOnceInTheSavedPlaces() throws Exception {
        SetAddressActivity screen = openWithTwoFavourites();
        // placeholdernew is a second list on the same screen; two resolvers there means each
        // favourite appears once and is not duplicated.
        assertEquals(2, ((PlaceHolderView) screen.findViewById(R.id.placeholdernew)).getViewResolverCount());
    }
}
