/*
 * Signs a registered user in, marks them logged in and puts both the stored location and the
 * device at the same coordinates. It then opens the taxi home, which every test drives. The tests
 * cover the consent sheet shown on a first visit, the language dialog and the splash run it leads
 * to, and adding and deleting an emergency contact against the server. openedFromTheMenu is public
 * and static, so it repeats the sign-in on whatever session it is given and needs none of this
 * class's setup.
 */
package com.drarovel.all_in_one.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.EmergencyContatcsActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.sam.placer.PlaceHolderView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From the taxi home of a signed-in rider: the consent sheet, the language choice, emergency contacts. */
@RunWith(RobolectricTestRunner.class)
public class TaxiMenuTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private SessionManager session;
    private String token;
    private NewTaxiHomeActivity home;

    @Before
    public void signedInAtHome() throws Exception {
        session = backend.configuredSession();
        token = backend.register("first_name=Rana&last_name=Aziz&phone=%2B962790001122&email=rana%40example.com");
        session.setAccessToken(token);
        session.createLoginSession("1", "Rana", "Aziz", "rana@example.com", "", "790001122", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "1", "0", "0");
        // The session location and BackendRule.deviceAt get the same point, 31.95, 35.91, before
        // the home is built, so it starts from that position.
        session.makUserLoggedIn();
        session.setLocation("31.95", "35.91");
        BackendRule.deviceAt(31.95, 35.91);
        home = Robolectric.buildActivity(NewTaxiHomeActivity.class).setup().get();
    }

    @Test
    public void firstVisitAsksForConsentUntilAccepted() throws Exception {
        // The consent sheet is a DialogFragment added under the tag "alert", and it must already
        // be showing right after setup.
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("alert");
        assertTrue(sheet.getDialog().isShowing());
        sheet.getDialog().findViewById(R.id.btn_accept).performClick();
        BackendRule.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("alert") == null);
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("alert"));
        // After accepting, the sheet's fragment is removed and the test expects getPrivacyPolicy
        // to read false.
        assertFalse(session.getPrivacyPolicy());
    }

    @Test
    public void languageChoiceRestartsTheAppInIt() throws Exception {
        // an earlier start in English left the configuration and that language's dictionary cached
        session.setStringApp(backend.post("api/user/getString", "loc=en"));
        session.setUpdatedStringVersion("1");
        // The dictionary, its string version and the last config version are all stored before
        // switching, so the splash later starts from that English state.
        session.setAppConfigVersionLast(session.getAppConfigVersion());
        home.onNavigationMenuClick("language");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the language list is Arabic. Choosing it sets the session language to "ar",
        // finishes the home and starts the splash screen.
        shadowOf(dialog.getListView()).performItemClick(1);
        assertEquals("ar", session.getLanguage());
        assertTrue(home.isFinishing());
        assertEquals(MultiServiceSplashScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        session.setPrivacyPolicy1(false);
        MultiServiceSplashScreen splash = Robolectric.buildActivity(MultiServiceSplashScreen.class).setup().get();
        BackendRule.waitFor(splash::isFinishing);
        assertEquals(NewTaxiHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The select_language text read after the splash must be the Arabic one, so the app's
        // strings now come in the chosen language.
        assertEquals("اختر اللغة", splash.getString(R.string.select_language));
    }

    @Test
    public void emergencyContactIsAddedAndDeleted() throws Exception {
        home.onNavigationMenuClick("emergency-contacts");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(EmergencyContatcsActivity.class.getName(), opened.getComponent().getClassName());
        EmergencyContatcsActivity contacts = Robolectric.buildActivity(EmergencyContatcsActivity.class, opened).setup().get();
        PlaceHolderView list = contacts.findViewById(R.id.placeholder_emergency_contacts);
        contacts.findViewById(R.id.fab).performClick();
        // The add form is an AlertDialog holding a name and a phone field, and its positive button
        // sends the contact.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.name)).setText("Huda Aziz");
        ((EditText) form.findViewById(R.id.et_phone)).setText("+962790005566");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> list.getViewResolverCount() == 1);
        list.measure(0, 0);
        // Manual measure and layout create the single row, so the delete_contact found on the
        // activity is that row's button.
        list.layout(0, 0, 1000, 2000);
        contacts.findViewById(R.id.delete_contact).performClick();
        BackendRule.waitFor(() -> list.getViewResolverCount() == 0);
        assertEquals(0, list.getViewResolverCount());
        // The empty list is checked against the server too: listing the contacts with the token
        // must return result "0".
        assertEquals("0", backend.postJson("api/user/emergency-contacts", "", token).getString("result"));
    }

    /** Opens the taxi home of a signed-in rider, taps its side-menu row named name and starts the screen it opens. */
    public static <T extends android.app.Activity> T openedFromTheMenu(SessionManager session, String name, Class<T> screen) {
        // Uses the same fixed profile as the setup above, but sets no access token here. The
        // caller's session must already carry one if the screen needs it.
        session.createLoginSession("1", "Rana", "Aziz", "rana@example.com", "", "790001122", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "1", "0", "0");
        session.makUserLoggedIn();
        session.setLocation("31.95", "35.91");
        BackendRule.deviceAt(31.95, 35.91);
        NewTaxiHomeActivity home = Robolectric.buildActivity(NewTaxiHomeActivity.class).setup().get();
        PlaceHolderView menu = home.findViewById(R.id.nav_placeholder);
        @SuppressWarnings("unchecked") androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> rows = menu.getAdapter();
        // Each row is created and bound straight through the adapter rather than laid out, so
        // every entry is reached whatever fits on screen. Rows whose tv_item_name text equals name
        // are clicked.
        for (int i = 0; i < rows.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = rows.createViewHolder(menu, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            if (name.contentEquals(((android.widget.TextView) row.itemView.findViewById(R.id.tv_item_name)).getText())) {
                row.itemView.findViewById(R.id.ll_item).performClick();
            }
        }
        Intent opened = shadowOf(home).getNextStartedActivity();
        // If no row matched, opened is null, and the assertion fails by comparing the screen's
        // class name with null instead of throwing on getComponent. If several rows matched, only
        // the first started screen is checked.
        assertEquals(screen.getName(), opened == null ? null : opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }
}
