/*
 * Drives the help and settings screens one at a time through Robolectric, with a session prepared
 * by the backend rule before each test. Web-based screens are checked through the WebView shadow:
 * either the HTML last passed to loadDataWithBaseURL or the last URL loaded. Buttons and rows are
 * checked through the intent they start or the dialog they show. Tests that depend on server
 * answers go through BackendRule.waitFor, and the rest assert straight after setup.
 */
package com.drarovel.all_in_one.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.LiveChatActivity;
import com.drarovel.all_in_one.multiService.ui.BannerWebActivity;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ChangePasswordActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.SettingsActivity;
import com.drarovel.all_in_one.taxiNewDesigns.SupportActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Help and settings: CMS pages, terms, support contacts, the settings, notification, refer and web screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void configured() {
        backend.session();
    }

    /**
     * Reads the data of the last loadDataWithBaseURL call. Concatenating with "" turns null data
     * into the text "null", so a contains check fails instead of throwing.
     */
    private static String page(WebView webView) {
        return "" + shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aboutShowsThePrivacyPolicyPage() throws Exception {
        // Both CMS tests pass the "from" extra as "2". With it, this screen is expected to show
        // the privacy policy text.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("from", "2")).setup().get();
        WebView webView = about.findViewById(R.id.webview);
        // The page arrives asynchronously, so the test waits until some HTML has been loaded
        // before reading it.
        BackendRule.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(page(webView).contains("Privacy policy"));
    }

    @Test
    public void termsShowTheFamilyMemberTerms() throws Exception {
        TermsAndConditionActivity terms = Robolectric.buildActivity(TermsAndConditionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TermsAndConditionActivity.class).putExtra("from", "2")).setup().get();
        WebView webView = terms.findViewById(R.id.webview);
        BackendRule.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(page(webView).contains("Family members"));
    }

    @Test
    public void callSupportDialsTheChosenNumber() throws Exception {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // The tap sits inside the condition, so each check taps the call button again until a
        // dialog appears. This covers the time before the screen is ready to show one.
        BackendRule.waitFor(() -> {
            support.findViewById(R.id.CallAction).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the second list entry is expected to start a dial intent for that entry's
        // number, here tel:0600000911.
        shadowOf(dialog.getListView()).performItemClick(1);
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0600000911", "" + dial.getData());
    }

    @Test
    public void settingsRowOpensChangePassword() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.change_password).performClick();
        // The row click only queues the next screen, and getNextStartedActivity reads it from the
        // shadow without launching it.
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsScreenClearsTheBadgeCount() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Seeds a badge of 3. Opening the notifications screen must bring it back to 0, as read
        // through this separate SessionManager.
        session.setNotificationCount(3);
        Robolectric.buildActivity(NotificationActivity.class).setup();
        assertEquals(0, session.getNotificationCount());
    }

    @Test
    public void referAndEarnSharesTheAppLink() {
        ReferAndEarnActivity refer = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        refer.findViewById(R.id.btn_share).performClick();
        // The button starts a chooser, so the actual ACTION_SEND intent is the one carried in its
        // EXTRA_INTENT.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must point at the app by its own package name, which is read from the
        // activity rather than hard-coded.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + refer.getPackageName()));
    }

    @Test
    public void liveChatAndBannerPagesLoadTheLinkTheyAreGiven() {
        Application app = RuntimeEnvironment.getApplication();
        // The two screens read their link from different extra keys, "URL" and "web_url". Each
        // must load its link unchanged in its WebView.
        LiveChatActivity chat = Robolectric.buildActivity(LiveChatActivity.class,
                new Intent(app, LiveChatActivity.class).putExtra("URL", "https://chat.example/rider")).setup().get();
        assertEquals("https://chat.example/rider", shadowOf((WebView) chat.findViewById(R.id.webview)).getLastLoadedUrl());
        BannerWebActivity banner = Robolectric.buildActivity(BannerWebActivity.class,
                new Intent(app, BannerWebActivity.class).putExtra("web_url", "https://offers.example/ramadan")).setup().get();
        assertEquals("https://offers.example/ramadan", shadowOf((WebView) banner.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
