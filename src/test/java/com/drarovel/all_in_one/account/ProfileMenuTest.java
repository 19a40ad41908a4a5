package com.drarovel.all_in_one.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.database.ApiLogActivity;
import com.drarovel.all_in_one.database.ApiLogTable;
import com.drarovel.all_in_one.multiService.ui.fragments.profile.ProfileScreenFragment;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 7, the multi-service profile menu's own paths: logout, account delete, and the API log its avatar opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private SessionManager session;
    private String token;
    private AppCompatActivity host;

    @Before
    public void signedIn() throws Exception {
        session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setDefaultBaseURL(backend.url);
        session.setAppConfig(post("api/user/configuration", "language_code=en"));
        token = new JSONObject(post("api/user/normal-reg", "first_name=Rana&last_name=Aziz&phone=%2B962790001122&email=rana%40example.com"))
                .getJSONObject("data").getString("access_token");
        session.setAccessToken(token);
        session.createLoginSession("1", "Rana", "Aziz", "rana@example.com", "", "790001122", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "1", "0", "0");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProfileScreenFragment.newInstance()).commitNow();
        BackendRule.waitFor(() -> "Rana Aziz".equals(((TextView) host.findViewById(R.id.tvUserName)).getText().toString()));
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url + path).openConnection();
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void confirm(int row) {
        host.findViewById(row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void deletedAccountIsGoneFromTheServer() throws Exception {
        confirm(R.id.rlDeleteAccount);
        BackendRule.waitFor(() -> {
            try {
                return "0".equals(new JSONObject(post("api/user/details", "")).getString("result"));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("Unauthenticated", new JSONObject(post("api/user/details", "")).getString("message"));
    }

    @Test
    public void avatarOpensTheApiLogWhichFiltersAndShowsACall() throws Exception {
        MyApplication.mDaoSession.getApiLogTableDao().insert(new ApiLogTable(null, "1700000000", "USER_DETAILS",
                backend.url + "api/user/details", "", "{}", "{\"result\":\"1\"}"));
        MyApplication.mDaoSession.getApiLogTableDao().insert(new ApiLogTable(null, "1700000060", "LOGOUT",
                backend.url + "api/user/logout", "", "{}", "{\"result\":\"1\"}"));
        host.findViewById(R.id.ivImage).performLongClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        ApiLogActivity log = Robolectric.buildActivity(ApiLogActivity.class, opened).setup().get();
        PlaceHolderView rows = log.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> rows.getViewResolverCount() == 2);
        assertEquals(2, rows.getViewResolverCount());

        ((EditText) log.findViewById(R.id.search_edt)).setText("logout");
        BackendRule.waitFor(() -> rows.getViewResolverCount() == 1);
        assertEquals(1, rows.getViewResolverCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        log.findViewById(R.id.cord_layout).performClick();
        BackendRule.waitFor(() -> log.getSupportFragmentManager().findFragmentByTag("api") != null);
        DialogFragment dialog = (DialogFragment) log.getSupportFragmentManager().findFragmentByTag("api");
        assertEquals("LOGOUT", ((TextView) dialog.getView().findViewById(R.id.header)).getText().toString());
    }
}
