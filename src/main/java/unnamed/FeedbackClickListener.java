/*
 * Handles clicks on a feedback screen. Type 0 closes the activity. Any other type validates the
 * typed message and email, then posts them as a form request. A validation failure shows a
 * cancelable alert and returns. On success the email is saved to preferences, the keyboard is
 * hidden, a progress dialog is shown and the request is sent with a response handler. The activity
 * field must be set before any click, because it is dereferenced without a check.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.testfairy.activities.ProvideFeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    public ProvideFeedbackActivity activity;
    public final int type;

    public FeedbackClickListener(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(View view) {
        // The type is fixed per instance, so one class serves both the close action and the send
        // action.
        switch (type) {
            case 0:
                ProvideFeedbackActivity provideFeedbackActivity = activity;
                Log.d("TESTFAIRYSDK", FeedbackStrings.CLOSE_MESSAGE);
                provideFeedbackActivity.finish();
                break;
            default:
                ProvideFeedbackActivity feedbackActivity = activity;
                boolean emailBlank = false;
                // Views 1002 and 1003 must exist in the activity; if either is missing,
                // findViewById returns null and getText throws.
                String message = ((EditText) feedbackActivity.findViewById(1002)).getText().toString();
                String email = ((EditText) feedbackActivity.findViewById(1003)).getText().toString();
                // Sending is blocked on an empty message. When a() returns true, it is also
                // blocked on an empty email or on one that fails Patterns.EMAIL_ADDRESS.
                if (message.isEmpty() || (feedbackActivity.a() && (email.isEmpty() || (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches())))) {
                    boolean feedbackFlag = ProvideFeedbackActivity.e;
                    AlertDialog.Builder builder = DialogBuilders.newBuilder(feedbackActivity);
                    // The title names the first failing check, in this order: message, email
                    // presence, email format. For example, an empty message plus a bad email shows
                    // only the empty-message title.
                    if (message.isEmpty()) {
                        builder.setTitle("Can't send an empty message, please type something.");
                    } else if (email.isEmpty()) {
                        builder.setTitle("Please enter your email address.");
                    } else {
                        if (TextUtils.isEmpty(email)) {
                            emailBlank = true;
                        }
                        // The email is non-empty at this point, so emailBlank stays false and the
                        // test reduces to the pattern mismatch.
                        if (!emailBlank ? !Patterns.EMAIL_ADDRESS.matcher(email).matches() : !emailBlank) {
                            builder.setTitle("Invalid email address, try again.");
                        }
                    }
                    builder.setCancelable(true);
                    Dialog dialog = builder.create();
                    // The dialog is not shown while the activity is finishing. In both cases the
                    // click ends without sending.
                    if (!feedbackActivity.isFinishing()) {
                        dialog.show();
                        return;
                    }
                    return;
                }
                // The email is saved whenever one was typed, even when a() returns false. A failed
                // preference write is ignored and sending continues.
                if (email != null && !email.isEmpty()) {
                    try {
                        // getPreferences(0) opens this activity's private preference file, and
                        // commit writes it synchronously.
                        SharedPreferences.Editor edit = feedbackActivity.getPreferences(0).edit();
                        edit.putString("pbz.grfgsnvel.srrqonpxErcbegreRznvy", email);
                        edit.commit();
                    } catch (Throwable unused) {
                    }
                }
                // The keyboard is hidden through the message view's window token. Any failure is
                // ignored.
                try {
                    ((InputMethodManager) feedbackActivity.getSystemService("input_method")).hideSoftInputFromWindow(feedbackActivity.findViewById(1002).getWindowToken(), 0);
                } catch (Exception unused2) {
                }
                // The progress dialog is kept in the activity's field a. It is cancelable and runs
                // the activity's listener c when cancelled.
                feedbackActivity.a = new ProgressDialog(feedbackActivity);
                feedbackActivity.a.setIndeterminate(true);
                feedbackActivity.a.setProgressStyle(0);
                feedbackActivity.a.setTitle("Sending Feedback..");
                // This call replaces the earlier style 0 with style 1, and the null number format
                // hides the count text.
                feedbackActivity.a.setProgressStyle(1);
                feedbackActivity.a.setProgressNumberFormat(null);
                feedbackActivity.a.setOnCancelListener(feedbackActivity.c);
                feedbackActivity.a.setCancelable(true);
                feedbackActivity.a.show();
                // Session token, timestamp and server endpoint all come from the launching
                // intent's extras.
                Bundle extras = feedbackActivity.getIntent().getExtras();
                FormRequest request = new FormRequest();
                request.addParam("sessionToken", extras.getString(FeedbackStrings.EXTRA_SESSION_TOKEN));
                request.addParam("text", message);
                StringBuilder timestamp = new StringBuilder();
                // The float timestamp is turned into text, so 12.5f becomes "12.5".
                timestamp.append(extras.getFloat(FeedbackStrings.EXTRA_TIMESTAMP));
                request.addParam("timestamp", String.valueOf(timestamp.toString()));
                // reporterEmail is sent only under the same a() condition that made a valid email
                // mandatory.
                if (feedbackActivity.a()) {
                    request.addParam("reporterEmail", email);
                }
                String string = extras.getString(FeedbackStrings.EXTRA_SERVER_ENDPOINT);
                Log.d("TESTFAIRYSDK", "Sending feedback to:  " + string);
                TestFairyResponseHandler handler = new TestFairyResponseHandler(feedbackActivity, 2);
                String method = FeedbackStrings.METHOD_SEND_FEEDBACK;
                // The URL is the endpoint joined with "?method=" and the send-feedback method
                // name. The handler is built with code 2.
                new HttpClientWrapper().post(TextSetter.concat(string, "?method=", method), request.buildEntity(), null, handler);
                break;
        }
    }
}
