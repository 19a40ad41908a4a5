package com.drarovel.all_in_one.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxiNewDesigns.SupportActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 7, help: CMS pages, terms, support contacts, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void configured() {
        new SessionManager(RuntimeEnvironment.getApplication()).setDefaultBaseURL(backend.url);
    }

    private static String page(WebView webView) {
        return "" + shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aboutShowsThePrivacyPolicyPage() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("from", "2")).setup().get();
        WebView webView = about.findViewById(R.id.webview);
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
        BackendRule.waitFor(() -> {
            support.findViewById(R.id.CallAction).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(1);
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0600000911", "" + dial.getData());
    }
}
