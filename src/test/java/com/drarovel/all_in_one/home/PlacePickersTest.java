/*
 * Exercises the stop, saved-address and place-picker screens under Robolectric, each built
 * directly from the intent its caller would send. Every test signs in with a fresh token and
 * location permissions in signedIn, and seeds favourites through backend.post when it needs them.
 * It then waits through list until the screen's PlaceHolderView holds the expected row count, lays
 * it out and clicks rows. Results are read from the activity's result intent or its next started
 * activity. Some tests chain screens by building the next activity from the intent the previous
 * one started.
 */
package com.drarovel.all_in_one.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.taxi.activities.PlacePickerActivity;
import com.drarovel.all_in_one.taxi.activities.PlacePickerOldTaxiDesign;
import com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity;
import com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses.SaveFavoriteAddress;
import com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses.ViewListSavedAddress;
import com.sam.placer.PlaceHolderView;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Extra stops, saved addresses and the other place pickers, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlacePickersTest {
    /**
     * Provides the session, raw posts and waitFor; the favourites each test seeds through it are
     * what the screens later load.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * The Robolectric application, used for the permission grants and as the context of each
     * launching intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh token per test; the exact row counts asserted below assume each test starts with
     * only the favourites it posts itself.
     */
    private String token;

    @Before
    public void signedIn() throws Exception {
        token = "rider-" + System.nanoTime();
        backend.configuredSession().setAccessToken(token);
        // Granted before any screen is built, so a picker that checks location permission at start
        // already finds both held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Waits until the list holds exactly rows resolvers, then forces a layout pass with
     * PlaceSearchTest.layOut so getChildAt returns real row views. layOut takes a RecyclerView, so
     * PlaceHolderView is one, and its rows become children only through layout. A count that
     * overshoots rows never meets the wait.
     */
    private static PlaceHolderView list(Activity screen, int id, int rows) throws InterruptedException {
        PlaceHolderView list = screen.findViewById(id);
        BackendRule.waitFor(() -> list.getViewResolverCount() == rows);
        PlaceSearchTest.layOut(list);
        return list;
    }

    /** The extra-stops screen as SetAddressActivity's plus button opens it. */
    private AddStopsActivity stopsScreen() {
        // Pick-up and first drop are passed as strings and jsonArray starts empty; the first test
        // shows the first drop returning as the first entry of the result array.
        return Robolectric.buildActivity(AddStopsActivity.class, new Intent(app, AddStopsActivity.class)
                .putExtra("MAIN", "TAXI").putExtra("PICK_LATITUDE", "31.95").putExtra("PICK_LONGITUDE", "35.91")
                .putExtra("PICK_LOCATION", "Rainbow Street").putExtra("SELECTED_SERVICE_ID", "").putExtra("SELECTED_AREA_ID", "")
                .putExtra("DROP_LATITUDE", "31.99").putExtra("DROP_LONGITUDE", "35.87").putExtra("jsonArray", "[]")
                .putExtra("DROP_LOCATION", "University Street").putExtra("total_destionation", "2")).setup().get();
    }

    @Test
    public void favouriteAddedAsAStopFollowsTheDrop() throws Exception {
        // Seeds one favourite so the stops screen's list holds exactly one row to click.
        backend.post("api/user/add-favourite-location", "latitude=31.97&longitude=35.88&location=Abdali+Mall&category=3&other_name=Mall", token);
        AddStopsActivity stops = stopsScreen();
        // Clicking the favourite writes its location name into the tv_drop_one field.
        list(stops, R.id.placeholder, 1).getChildAt(0).findViewById(R.id.lyt_main).performClick();
        assertEquals("Abdali Mall", "" + ((TextView) stops.findViewById(R.id.tv_drop_one)).getText());
        // Done asks for confirmation. After the positive button, idling the looper lets the screen
        // set its result, whose jsonArray holds the original drop at index 0 and the added stop at
        // index 1 with stop 2.
        stops.findViewById(R.id.btnDone).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        JSONArray drops = new JSONArray(shadowOf(stops).getResultIntent().getStringExtra("jsonArray"));
        assertEquals(2, drops.length());
        assertEquals("University Street", drops.getJSONObject(0).getString("drop_location"));
        assertEquals("Abdali Mall", drops.getJSONObject(1).getString("drop_location"));
        assertEquals("2", drops.getJSONObject(1).getString("stop"));
    }

    @Test
    public void placeSavedFromTheSearchIsListedAndChosen() throws Exception {
        // as ViewListSavedAddress's add button opens it
        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, new Intent(app, PlacePickerActivity.class)
                .putExtra("LATITUDE", "31.95").putExtra("LONGITUDE", "35.91")).setup().get();
        EditText field = picker.findViewById(R.id.edittext);
        // Text is appended one character at a time so each keystroke goes through the field's
        // text-change handling as typing would, and the two-second idle then lets delayed
        // main-thread work such as a pending search run.
        for (char c : "airport".toCharArray()) {
            field.append(String.valueOf(c));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Three results are expected for the query; the first one's description is kept to compare
        // against what each later screen passes along.
        PlaceHolderView found = list(picker, R.id.placeholder, 3);
        String place = "" + ((TextView) found.getChildAt(0).findViewById(R.id.address_description)).getText();
        // Choosing a row finishes the picker and starts the save screen, whose ADDRESS extra must
        // equal the clicked row's text.
        found.getChildAt(0).findViewById(R.id.address_row).performClick();
        BackendRule.waitFor(picker::isFinishing);

        Intent save = shadowOf(picker).getNextStartedActivity();
        assertEquals(place, save.getStringExtra("ADDRESS"));
        SaveFavoriteAddress saveScreen = Robolectric.buildActivity(SaveFavoriteAddress.class, save).setup().get();
        // Picks the home category before saving. Saving finishes the screen and starts the
        // saved-address list, which the test then builds from that started intent.
        saveScreen.findViewById(R.id.home).performClick();
        saveScreen.findViewById(R.id.btnSave).performClick();
        BackendRule.waitFor(saveScreen::isFinishing);

        ViewListSavedAddress saved = Robolectric.buildActivity(ViewListSavedAddress.class, shadowOf(saveScreen).getNextStartedActivity()).setup().get();
        // The single saved row is clicked on its description. The list returns the address name
        // and the same latitude string the save screen received as LAT.
        list(saved, R.id.placeHolderView, 1).getChildAt(0).findViewById(R.id.address_description).performClick();
        Intent chosen = shadowOf(saved).getResultIntent();
        assertEquals(place, chosen.getStringExtra("ADDRESS_NAME"));
        assertEquals(save.getStringExtra("LAT"), chosen.getStringExtra("LATITUDE"));
    }

    @Test
    public void savedPlaceDeletedFromTheListIsGoneAndTheLoadingCloses() throws Exception {
        backend.post("api/user/add-favourite-location", "latitude=31.97&longitude=35.88&location=Abdali+Mall&category=1&other_name=", token);
        ViewListSavedAddress saved = Robolectric.buildActivity(ViewListSavedAddress.class).setup().get();
        // After the delete click, the test waits for the latest dialog to close, then asks the
        // backend directly whether any favourites remain for this token.
        list(saved, R.id.placeHolderView, 1).getChildAt(0).findViewById(R.id.delete_favorite_location).performClick();
        BackendRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // postJson returns the parsed response, whose data array must be empty after the delete.
        assertEquals(0, backend.postJson("api/user/get-favourite-location", "", token).getJSONArray("data").length());
    }

    @Test
    public void recentSearchIsChosenAgain() throws Exception {
        // Writes a recent search straight into the app's database; the picker's recent list is
        // laid out at once with no wait, so this entry must already be present when the screen is
        // set up.
        MyApplication.addToDataBase("Rainbow Street", "Rainbow Street, Amman", "31.9515", "35.7312", "recent-rainbow", "5");
        // as the pick-up screen opens it
        NewPlacePickerActivity picker = Robolectric.buildActivity(NewPlacePickerActivity.class, new Intent(app, NewPlacePickerActivity.class)
                .putExtra("LATITUDE", "31.95").putExtra("LONGITUDE", "35.91")).setup().get();
        PlaceHolderView recent = picker.findViewById(R.id.placeholder_recent);
        PlaceSearchTest.layOut(recent);
        // Other recents may already be stored, so the loop scans rows until it finds the one added
        // above. If it were missing, getChildAt would run past the last row and return null, and
        // the loop would fail there.
        int row = 0;
        while (!"Rainbow Street, Amman".contentEquals(((TextView) recent.getChildAt(row).findViewById(R.id.address_description)).getText())) row++;
        recent.getChildAt(row).findViewById(R.id.root).performClick();
        // The result carries the stored longitude string unchanged.
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("Rainbow Street, Amman", chosen.getStringExtra("ADDRESS_NAME"));
        assertEquals("35.7312", chosen.getStringExtra("LONGITUDE"));
    }

    @Test
    public void savedAddressIsChosenInTheOldTaxiPicker() throws Exception {
        // Seeds the one saved address; with VISIBLE set to 2 the list holds two rows, and the
        // click goes to index 1.
        backend.post("api/user/add-favourite-location", "latitude=31.96&longitude=35.90&location=Jabal+Amman&category=1", token);
        // as the legacy taxi home (MainActivity) opens it
        PlacePickerOldTaxiDesign picker = Robolectric.buildActivity(PlacePickerOldTaxiDesign.class, new Intent(app, PlacePickerOldTaxiDesign.class)
                .putExtra("LATITUDE", "31.95").putExtra("LONGITUDE", "35.91").putExtra("VISIBLE", "2")).setup().get();
        // a header, then the saved address
        list(picker, R.id.placeholder, 2).getChildAt(1).findViewById(R.id.rl_parent).performClick();
        // The returned latitude is the one posted with the favourite, 31.96, not the 31.95 the
        // picker was opened with, which shows that the saved row was chosen rather than the
        // starting position.
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("Jabal Amman", chosen.getStringExtra("ADDRESS_NAME"));
        assertEquals("31.96", chosen.getStringExtra("LATITUDE"));
    }

    @Test
    public void oldTaxiPickerOpensForANewDropOffDuringTheRide() throws Exception {
        // as TrackingActivityOldTaxiDesign opens it to change the drop-off: no VISIBLE extra
        PlacePickerOldTaxiDesign picker = Robolectric.buildActivity(PlacePickerOldTaxiDesign.class, new Intent(app, PlacePickerOldTaxiDesign.class)
                .putExtra("LATITUDE", "31.95").putExtra("LONGITUDE", "35.91")).setup().get();
        // With no VISIBLE extra the set-on-map control must be visible.
        assertEquals(android.view.View.VISIBLE, picker.findViewById(R.id.set_location_map).getVisibility());
    }

    @Test
    public void addStopButtonOpensThePlaceSearch() throws Exception {
        AddStopsActivity stops = stopsScreen();
        stops.findViewById(R.id.drop_fav_image).performClick();
        // The request code is pinned to 200, so the code the stops screen starts its search with
        // must match it.
        assertEquals(200, shadowOf(stops).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void savedPlaceDeletedFromTheListLeavesTheList() throws Exception {
        backend.post("api/user/add-favourite-location", "latitude=31.97&longitude=35.88&location=Abdali+Mall&category=1&other_name=", token);
        ViewListSavedAddress saved = Robolectric.buildActivity(ViewListSavedAddress.class).setup().get();
        PlaceHolderView rows = list(saved, R.id.placeHolderView, 1);
        deleteTheOnlyRow(rows);
        // Zero resolvers means the row left the list's adapter, not only the backend.
        assertEquals(0, rows.getViewResolverCount());
    }

    @Test
    public void favouriteDeletedInTheStopsScreenLeavesItsList() throws Exception {
        backend.post("api/user/add-favourite-location", "latitude=31.97&longitude=35.88&location=Abdali+Mall&category=1&other_name=", token);
        AddStopsActivity stops = stopsScreen();
        PlaceHolderView rows = list(stops, R.id.placeholder, 1);
        // Same check as the saved-address list, run against the favourites list of the stops
        // screen.
        deleteTheOnlyRow(rows);
        assertEquals(0, rows.getViewResolverCount());
    }

    /**
     * Clicks the delete icon of the first row and waits for the list to empty. With more than one
     * row present the wait's condition would never be met.
     */
    private static void deleteTheOnlyRow(PlaceHolderView rows) throws InterruptedException {
        rows.getChildAt(0).findViewById(R.id.delete_favorite_location).performClick();
        BackendRule.waitFor(() -> rows.getViewResolverCount() == 0);
    }
}
