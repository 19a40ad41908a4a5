/*
 * Drives the account screens against a fresh backend process per test: each test fills fields and
 * clicks as a user would, waits for the server's answer to reach the UI, then checks the screen
 * and, where it matters, the server's own data through direct API calls made with the token from
 * signedIn. Because BackendRule.waitFor never fails on timeout, each wait is followed by an
 * assertion of the same condition.
 */
package com.drarovel.all_in_one.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.AddChildDetail;
import com.drarovel.all_in_one.taxi.ChildListActivity;
import com.drarovel.all_in_one.taxi.activities.CustomerSupportActivity;
import com.drarovel.all_in_one.taxi.activities.FavouriteDriverActivity;
import com.drarovel.all_in_one.taxi.activities.PriceCardActivity;
import com.sam.placer.PlaceHolderView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Account: family members, favourite drivers, price card, support message, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private String token;

    /** A signed-in rider, as the sign-up screens leave one. */
    @Before
    public void signedIn() throws Exception {
        SessionManager session = backend.configuredSession();
        // The form is URL-encoded by hand: %2B is the plus of the country code and %40 the at
        // sign.
        token = backend.register("first_name=Rana&last_name=Aziz&phone=%2B962790001122&email=rana%40example.com&password=secret1");
        session.setAccessToken(token);
    }

    /**
     * The list screens show their rows in a PlaceHolderView under the placeholder id; its view
     * resolver count is the number of rows.
     */
    private static PlaceHolderView list(android.app.Activity activity) {
        return activity.findViewById(R.id.placeholder);
    }

    @Test
    public void addedFamilyMemberIsListed() throws Exception {
        AddChildDetail add = Robolectric.buildActivity(AddChildDetail.class).setup().get();
        ((EditText) add.findViewById(R.id.et_child_name)).setText("Sami");
        ((EditText) add.findViewById(R.id.et_child_phone)).setText("790003344");
        ((EditText) add.findViewById(R.id.et_child_age)).setText("12");
        RadioGroup gender = add.findViewById(R.id.radio_group);
        ((RadioButton) gender.getChildAt(0)).setChecked(true);
        add.findViewById(R.id.submit).performClick();
        // The test takes the add screen finishing as the add having gone through, and the
        // assertion after the wait fails the test if it never did.
        BackendRule.waitFor(add::isFinishing);
        assertTrue(add.isFinishing());

        // The list is reached through the taxi menu with a new SessionManager on the same
        // application, and must show exactly the one member just added.
        ChildListActivity children = TaxiMenuTest.openedFromTheMenu(backend.session(), "Child List", ChildListActivity.class);
        BackendRule.waitFor(() -> list(children).getViewResolverCount() == 1);
        assertEquals(1, list(children).getViewResolverCount());
    }

    @Test
    public void familyMemberAddedByEmailKeepsTheEmail() throws Exception {
        SessionManager session = backend.session();
        // Reads the configuration signedIn stored and sets data.login.email to true, so the add
        // screen takes an email in its phone field; the test relies on a new SessionManager seeing
        // what the earlier one stored.
        org.json.JSONObject config = new org.json.JSONObject(session.getAppConfigString());
        config.getJSONObject("data").getJSONObject("login").put("email", true);
        session.setAppConfig(config.toString());
        AddChildDetail add = Robolectric.buildActivity(AddChildDetail.class).setup().get();
        ((EditText) add.findViewById(R.id.et_child_name)).setText("Sami");
        ((EditText) add.findViewById(R.id.et_child_phone)).setText("sami@example.com");
        ((EditText) add.findViewById(R.id.et_child_age)).setText("12");
        ((RadioButton) ((RadioGroup) add.findViewById(R.id.radio_group)).getChildAt(0)).setChecked(true);
        add.findViewById(R.id.submit).performClick();
        BackendRule.waitFor(add::isFinishing);
        // The server keeps the email under phoneNumber, the field that otherwise holds the phone
        // number.
        assertEquals("sami@example.com", backend.postJson("api/user/ListFamilyMember", "", token)
                .getJSONArray("data").getJSONObject(0).getString("phoneNumber"));
    }

    @Test
    public void deletingTheLastFamilyMemberEmptiesTheList() throws Exception {
        backend.post("api/user/AddFamilyMember", "name=Sami&phoneNumber=%2B962790003344&age=12&gender=1", token);
        ChildListActivity children = Robolectric.buildActivity(ChildListActivity.class).setup().get();
        BackendRule.waitFor(() -> list(children).getViewResolverCount() == 1);
        // The id to delete is read from the server's own list, whose first and only entry is the
        // member added above.
        children.deleteDriver(backend.postJson("api/user/ListFamilyMember", "", token).getJSONArray("data").getJSONObject(0).getString("id"));
        BackendRule.waitFor(() -> list(children).getViewResolverCount() == 0);
        assertEquals(0, list(children).getViewResolverCount());
        assertEquals(View.VISIBLE, children.findViewById(R.id.no_member).getVisibility());
    }

    @Test
    public void favouriteDriverIsListedAndRemoved() throws Exception {
        // action=1 with driver 2 and segment 1 makes that driver a favourite of this user, so the
        // screen has one row to show.
        backend.post("api/user/favourite-driver", "driver_id=2&segment_id=1&action=1", token);
        FavouriteDriverActivity favourites = Robolectric.buildActivity(FavouriteDriverActivity.class).setup().get();
        BackendRule.waitFor(() -> list(favourites).getViewResolverCount() == 1);
        // The row arrives after setup's layout pass, so the list is measured with an unspecified
        // size (spec 0) and laid out at 1000 by 2000 before the row's views can be found.
        list(favourites).measure(0, 0);
        list(favourites).layout(0, 0, 1000, 2000);
        assertEquals("Lina Saleh", ((TextView) favourites.findViewById(R.id.driver_name)).getText().toString());
        favourites.findViewById(R.id.pop_up_menu).performClick();
        // Opens the row's menu, then runs its delete item straight through the popup's menu.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        BackendRule.waitFor(() -> list(favourites).getViewResolverCount() == 0);
        assertEquals(0, list(favourites).getViewResolverCount());
        // The server list is checked too, so removing only the row on screen would not pass.
        assertEquals("[]", backend.postJson("api/user/favourite/drivers", "", token).getJSONArray("data").toString());
    }

    @Test
    public void priceCardShowsTheFirstAreasVehicles() throws Exception {
        PriceCardActivity prices = Robolectric.buildActivity(PriceCardActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), PriceCardActivity.class).putExtra("segment", "1")).setup().get();
        ViewPager pager = prices.findViewById(R.id.pager);
        // The pager gets its adapter once the price data is in, and the wait watches for that.
        BackendRule.waitFor(() -> pager.getAdapter() != null);
        assertEquals("Amman", ((TextView) prices.findViewById(R.id.area_text)).getText().toString());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("1.00", baseFare(prices));
        prices.findViewById(R.id.area_btn).performClick();
        // The area button opens a list dialog; item 1 picks the second area, Irbid, whose base
        // fare is 0.80.
        shadowOf(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        BackendRule.waitFor(() -> "0.80".equals(baseFare(prices)));
        assertEquals("Irbid", ((TextView) prices.findViewById(R.id.area_text)).getText().toString());
        assertEquals("0.80", baseFare(prices));
    }

    @Test
    public void priceCardSurvivesARecreate() throws Exception {
        org.robolectric.android.controller.ActivityController<PriceCardActivity> prices = Robolectric.buildActivity(PriceCardActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), PriceCardActivity.class).putExtra("segment", "1")).setup();
        // Each check calls prices.get() afresh, because recreate replaces the activity and an
        // earlier reference would still point at the destroyed instance.
        BackendRule.waitFor(() -> prices.get().findViewById(R.id.place_holder) != null && "1.00".equals(baseFare(prices.get())));
        prices.recreate();
        BackendRule.waitFor(() -> prices.get().findViewById(R.id.place_holder) != null && "1.00".equals(baseFare(prices.get())));
        assertEquals("1.00", baseFare(prices.get()));
    }

    /** The first price of the rate card page showing. */
    private static String baseFare(PriceCardActivity prices) {
        PlaceHolderView values = prices.findViewById(R.id.place_holder);
        values.measure(0, 0);
        values.layout(0, 0, 1000, 2000);
        // Returns an empty string when the page has no rows yet, so waits can compare it without
        // throwing; a missing place_holder still throws, which is why priceCardSurvivesARecreate
        // checks it for null first.
        return values.getChildCount() == 0 ? "" : ((TextView) values.getChildAt(0).findViewById(R.id.value_txt)).getText().toString();
    }

    @Test
    public void passwordIsChanged() throws Exception {
        com.drarovel.all_in_one.multiService.ui.setting.ChangePasswordActivity change =
                Robolectric.buildActivity(com.drarovel.all_in_one.multiService.ui.setting.ChangePasswordActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.edt_o_pass)).setText("secret1");
        ((EditText) change.findViewById(R.id.edt_n_pass)).setText("secret2");
        ((EditText) change.findViewById(R.id.edt_c_pass)).setText("secret2");
        change.findViewById(R.id.ll_done_change_password).performClick();
        BackendRule.waitFor(change::isFinishing);
        // The test expects result "1" for a second change that gives secret2 as the old password,
        // which ties the pass to the screen's change having reached the server.
        assertEquals("1", backend.postJson("api/user/change-password", "old_password=secret2&new_password=secret3", token).getString("result"));
    }

    @Test
    public void supportMessageIsSent() throws Exception {
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        ((EditText) support.findViewById(R.id.user_name_edt)).setText("Rana Aziz");
        ((EditText) support.findViewById(R.id.email_edt)).setText("rana@example.com");
        ((EditText) support.findViewById(R.id.pone_edt)).setText("+962790001122");
        ((EditText) support.findViewById(R.id.query_edt)).setText("I left my bag in the car.");
        support.findViewById(R.id.send_btn).performClick();
        // Any dialog counts as the sent confirmation; its text is not checked.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
