/*
 * Prepares a session through SignInTest.configuredForSignIn and drives two sign-in paths. One is
 * the tabbed welcome screen, which logs in by one-time code or opens the forgotten-password
 * screen. The other is the legacy LoginActivity with phone and password. The last two tests walk
 * the security-question step of a sign-up, built from a form map passed to SecurityQuestion, and
 * check whether it ends signed in. Screen starts that wait on the server are read through
 * BackendRule.waitForStartedActivity, which can return null.
 */
package com.drarovel.all_in_one.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.forgotpassword.NewForgotPassoword;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivityLoginSignUp;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.LoginActivity;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.ModuleSelectionScreen;
import com.drarovel.all_in_one.taxi.activities.securityques.SecurityQuestion;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tabbed welcome variant and the legacy login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAndTabbedTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private SessionManager session;

    @Before
    public void configured() throws Exception {
        session = SignInTest.configuredForSignIn(backend);
    }

    @Test
    public void tabbedWelcomeShowsRegisterAndLoginTabs() {
        IntroActivityLoginSignUp intro = Robolectric.buildActivity(IntroActivityLoginSignUp.class).setup().get();
        TabLayout tabs = intro.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(intro.getString(R.string.register), tabs.getTabAt(0).getText().toString());
        assertEquals(intro.getString(R.string.login), tabs.getTabAt(1).getText().toString());
        // The welcome opens on the second tab, login, with register as the first.
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void tabbedLoginTypedWithALeadingZeroOpensTheCodeScreenForTheNumberWithoutIt() throws Exception {
        // The account is registered as +96279123456 and typed as 079123456. The leading zero must
        // be dropped and +962 put in front, giving back the registered number.
        backend.register("first_name=Rana&phone=%2B96279123456");
        IntroActivityLoginSignUp intro = Robolectric.buildActivity(IntroActivityLoginSignUp.class).setup().get();
        BackendRule.waitFor(() -> intro.findViewById(R.id.btnLoginWithOtp) != null);
        ((EditText) intro.findViewById(R.id.edt_phone_login)).setText("079123456");
        intro.findViewById(R.id.btnLoginWithOtp).performClick();
        ArrayList<View> yes = new ArrayList<>();
        // The confirmation is found by the text of its yes button on the latest dialog's window,
        // and the first match is tapped.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, intro.getString(R.string.yes), View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        Intent started = BackendRule.waitForStartedActivity(intro);
        assertEquals("+96279123456", started.getStringExtra("Phone"));
    }

    @Test
    public void tabbedForgotPasswordOpensOnlyTheForgotPasswordScreen() throws Exception {
        IntroActivityLoginSignUp intro = Robolectric.buildActivity(IntroActivityLoginSignUp.class).setup().get();
        BackendRule.waitFor(() -> intro.findViewById(R.id.forgot_password) != null);
        intro.findViewById(R.id.forgot_password).performClick();
        assertEquals(NewForgotPassoword.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // A second getNextStartedActivity returning null shows the tap started only one screen.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void legacyLoginWithPhoneAndPasswordOpensTheSegmentChoice() throws Exception {
        // The phone is typed below without the +962 it was registered with, and it must still sign
        // in.
        backend.register("first_name=Omar&phone=%2B962791234567&password=s3cret");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog()); // no "not connected" dialog
        ((EditText) login.findViewById(R.id.edt_phone_login)).setText("791234567");
        ((EditText) login.findViewById(R.id.edt_pass_login)).setText("s3cret");
        login.findViewById(R.id.login_btn).performClick();
        Intent started = BackendRule.waitForStartedActivity(login);
        assertEquals(ModuleSelectionScreen.class.getName(), started.getComponent().getClassName());
        // Signing in must mark the session logged in and store the server's first name under
        // user_first_name.
        assertTrue(session.isLoggedIn());
        assertEquals("Omar", session.getUserDetails().get("user_first_name"));
    }

    @Test
    public void securityQuestionsCompleteTheSignUpSignedIn() throws Exception {
        SecurityQuestion questions = securityQuestions();
        RecyclerView rows = questions.findViewById(R.id.security_placeholder);
        // Both rows are answered before submitting, while the next test answers only row 0.
        answer(rows, 0, "Al Hussein");
        answer(rows, 1, "Irbid");
        questions.findViewById(R.id.submit_ques).performClick();
        assertEquals(MainActivity.class.getName(), BackendRule.waitForStartedActivity(questions).getComponent().getClassName());
        assertTrue(session.isLoggedIn());
        assertEquals("Nour", session.getUserDetails().get("user_first_name"));
    }

    @Test
    public void anUnansweredSecurityQuestionSignsNobodyUp() throws Exception {
        SecurityQuestion questions = securityQuestions();
        answer(questions.findViewById(R.id.security_placeholder), 0, "Al Hussein");
        questions.findViewById(R.id.submit_ques).performClick();
        // With one answer missing, no screen is started at all and the session stays logged out.
        assertNull(BackendRule.waitForStartedActivity(questions));
        assertFalse(session.isLoggedIn());
    }

    /** The security questions as the sign-up of Nour, +962794443332, opens them. */
    private static SecurityQuestion securityQuestions() {
        // The map goes in as a Serializable extra under "data", and the tests expect the sign-up
        // to finish with this first name.
        HashMap<String, String> form = new HashMap<>();
        form.put("first_name", "Nour");
        form.put("phone", "+962794443332");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityQuestion.class).putExtra("data", form);
        SecurityQuestion questions = Robolectric.buildActivity(SecurityQuestion.class, intent).setup().get();
        return questions;
    }

    private static void answer(RecyclerView rows, int row, String text) {
        // Idling first lets the question list finish loading. Scrolling plus an exact 1000 by 2000
        // measure and layout then make the row's view holder exist, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        rows.scrollToPosition(row);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        ((EditText) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.answer)).setText(text);
    }
}
