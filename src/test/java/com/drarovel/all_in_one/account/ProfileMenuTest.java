/*
 * Signs a freshly registered user in and hosts the multi-service profile fragment in a bare
 * AppCompatActivity. It then waits until the header shows the user's full name from the server.
 * Account deletion is confirmed by the server rejecting the old token. A long press on the avatar
 * opens the API log, whose search box filters the logged calls and whose rows open a detail
 * dialog. The token from register is shared by setup and by the direct server calls in the
 * assertions.
 */
package com.drarovel.all_in_one.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.database.AnalyticsDbManager;
import com.drarovel.all_in_one.database.ApiLogActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.profile.ProfileScreenFragment;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The multi-service profile menu's own paths: logout, account delete, and the API log its avatar opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private SessionManager session;
    private String token;
    private AppCompatActivity host;

    @Before
    public void signedIn() throws Exception {
        session = backend.configuredSession();
        // register takes a form-encoded body. Its returned token is used both by the app, through
        // the session, and by the tests' own server calls.
        token = backend.register("first_name=Rana&last_name=Aziz&phone=%2B962790001122&email=rana%40example.com");
        session.setAccessToken(token);
        session.createLoginSession("1", "Rana", "Aziz", "rana@example.com", "", "790001122", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "1", "0", "0");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the host
        // right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProfileScreenFragment.newInstance()).commitNow();
        // The name text becomes the first and last name only once the user details answer has
        // arrived.
        BackendRule.waitFor(() -> "Rana Aziz".equals(((TextView) host.findViewById(R.id.tvUserName)).getText().toString()));
    }

    /**
     * Taps a row, then the positive button of the newest AlertDialog, so the row must open its
     * confirmation dialog synchronously.
     */
    private void confirm(int row) {
        host.findViewById(row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void deletedAccountIsGoneFromTheServer() throws Exception {
        confirm(R.id.rlDeleteAccount);
        BackendRule.waitFor(() -> {
            try {
                // Any failure of the direct call counts as "not yet", so the wait keeps going
                // until the server reports result "0" for the old token.
                return "0".equals(backend.postJson("api/user/details", "", token).getString("result"));
            } catch (Exception e) {
                return false;
            }
        });
        // After deletion the same token must be refused outright.
        assertEquals("Unauthenticated", backend.postJson("api/user/details", "", token).getString("message"));
    }

    @Test
    public void avatarOpensTheApiLogWhichFiltersAndShowsACall() throws Exception {
        host.findViewById(R.id.ivImage).performLongClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        // the first load adds its rows one by one: filter once it has added at least those the table holds now
        int logged = new AnalyticsDbManager().getApiLogs().size();
        ApiLogActivity log = Robolectric.buildActivity(ApiLogActivity.class, opened).setup().get();
        PlaceHolderView rows = log.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> rows.getViewResolverCount() >= logged);
        // the profile's request for the user details, logged when it was answered (this test's stand-in has its own port)
        ((EditText) log.findViewById(R.id.search_edt)).setText(backend.url + "api/user/details");
        BackendRule.waitFor(() -> rows.getViewResolverCount() == 1);
        assertEquals(1, rows.getViewResolverCount());
        // Measuring and laying out the list by hand creates its row views, so the one remaining
        // row's cord_layout can be found and clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        log.findViewById(R.id.cord_layout).performClick();
        BackendRule.waitFor(() -> log.getSupportFragmentManager().findFragmentByTag("api") != null);
        // The detail dialog is a DialogFragment tagged "api". Its header names the call, and its
        // posting_param text must include the apk_version the request sent.
        DialogFragment dialog = (DialogFragment) log.getSupportFragmentManager().findFragmentByTag("api");
        assertEquals("USER_DETAILS", ((TextView) dialog.getView().findViewById(R.id.header)).getText().toString());
        assertTrue(((TextView) dialog.getView().findViewById(R.id.posting_param)).getText().toString().contains("\"apk_version\":\"5.23.11\""));
    }

    @Test
    public void apiLogShowsOnlyTheRowsOfTheLastSearchTyped() throws Exception {
        host.findViewById(R.id.ivImage).performLongClick();
        ApiLogActivity log = Robolectric.buildActivity(ApiLogActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        PlaceHolderView rows = log.findViewById(R.id.placeholder);
        EditText search = log.findViewById(R.id.search_edt);
        search.setText(backend.url); // typed on quickly: the rows of this search must not come after the next one
        search.setText(backend.url + "api/user/details");
        // The two sleeps and the final idle let any late answer to the first, broader search reach
        // the main thread before counting. A stale result would then show as more than one row.
        Thread.sleep(300);
        BackendRule.waitFor(() -> rows.getViewResolverCount() >= 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getViewResolverCount());
    }
}
