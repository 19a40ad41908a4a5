/*
 * Handles asynchronous HTTP responses for several unrelated requests, choosing its behaviour by
 * mode and casting target to the type that mode expects. Mode 0 targets a File holding a late
 * crash report, mode 1 the SessionController starting a session, mode 2 the
 * ProvideFeedbackActivity sending feedback, and mode 3 a ScreenshotTask. Only mode 2 acts in
 * onStart. A successful session-start reply configures the controller's endpoint, credentials and
 * event queue. A "fail" reply selects a startup action and shuts the queue, and a network failure
 * switches to offline mode.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;

import com.testfairy.activities.ProvideFeedbackActivity;

import java.io.File;
import java.util.Timer;

import org.json.JSONObject;

public final class TestFairyResponseHandler extends AsyncHttpResponseHandler {
    public final int mode;
    public final Object target;

    /**
     * The caller must pair mode with a matching target type; a mismatch surfaces as
     * ClassCastException when a callback casts target.
     */
    public TestFairyResponseHandler(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onStart() {
        switch (this.mode) {
            case 2:
                ((ProvideFeedbackActivity) this.target).getWindow().setFeatureInt(5, -1);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(String response) {
        switch (this.mode) {
            case 0:
                File file = (File) this.target;
                // The boolean result of delete is ignored and any exception is swallowed, so a
                // file that cannot be deleted simply stays.
                try {
                    Log.v("TESTFAIRYSDK", "Late-crash report sent back successfully, deleting " + file.getAbsolutePath());
                    file.delete();
                    return;
                } catch (Exception exception) {
                }
                return;
            case 1:
                try {
                    // The response carries the session token and tester credentials, so its body is not logged.
                    Log.v("TESTFAIRYSDK", "Received server response");
                    // Missing keys make getString, getInt or getJSONObject throw JSONException.
                    // The closing catch logs it and abandons the rest of the reply, and steps
                    // already taken stay in effect.
                    JSONObject jSONObject = new JSONObject(response);
                    String status = jSONObject.getString("status");
                    // Only the statuses "ok" and "fail" are acted on; any other status leaves the
                    // controller untouched.
                    if (status != null && status.equals("ok")) {
                        String sessionId = jSONObject.getString("sessionToken");
                        // Options are applied to the singleton controller and also saved together
                        // with the tester store's buildId.
                        if (jSONObject.has("options")) {
                            String jSONOptions = jSONObject.getString("options");
                            SessionController.getInstance().applyOptions(jSONOptions);
                            TesterStore tester = ((SessionController) this.target).testerStore;
                            SharedPreferences.Editor edit = ((SharedPreferences) tester.preferences).edit();
                            edit.putString("options", jSONOptions);
                            edit.putInt("buildId", tester.buildId);
                            edit.commit();
                        }
                        String jSONEndpoint = jSONObject.getString("endpointAddress");
                        if (!jSONEndpoint.startsWith("http://") && !jSONEndpoint.startsWith("https://")) {
                            jSONEndpoint = "http://" + jSONEndpoint + "/services/";
                        }
                        SessionController.log("Using " + jSONEndpoint + " as our endpoint for events");
                        // Server-issued credentials are adopted only when no testerId is set yet
                        // (0), the reply carries them, and the tester is flagged anonymous or no
                        // identities are listed; they are then persisted through the tester store.
                        if (((SessionController) this.target).testerId == 0 && jSONObject.has("credentials") && (((SessionController) this.target).testerStore.hasFlag("anonymous") || IdentityUtils.listIdentities(((SessionController) this.target).context, null).size() <= 0)) {
                            JSONObject credentials = jSONObject.getJSONObject("credentials");
                            ((SessionController) this.target).testerId = credentials.getInt("testerId");
                            ((SessionController) this.target).testerSecret = credentials.getString("secret");
                            SessionController controller = (SessionController) this.target;
                            controller.testerStore.saveCredentials(controller.testerId, controller.testerSecret);
                        }
                        SessionController controller2 = (SessionController) this.target;
                        // The session pairs the token (first) with the endpoint (second), and the
                        // screenshot uploader gets its own RestClient for that endpoint.
                        SessionInfo2 sessionInfo = new SessionInfo2(8);
                        sessionInfo.first = sessionId;
                        sessionInfo.second = jSONEndpoint;
                        controller2.session = sessionInfo;
                        ScreenshotTask screenshots = controller2.screenshotTask;
                        screenshots.restClient = new RestClient((String) sessionInfo.second);
                        EventQueue eventQueue = controller2.eventQueue;
                        // The token is set before updateSavedFileTokens, and the new RestClient
                        // before forceFlush, so both calls see the new session's values.
                        eventQueue.token = controller2.session;
                        eventQueue.updateSavedFileTokens();
                        SessionController controller3 = (SessionController) this.target;
                        RestClient restClient = new RestClient(jSONEndpoint);
                        EventQueue eventQueue2 = controller3.eventQueue;
                        eventQueue2.restClient = restClient;
                        eventQueue2.forceFlush();
                        SessionController.onSessionStarted((SessionController) this.target);
                        // The token left by the last run is read and removed before being passed
                        // to handlePreviousSession, and the current token is then stored in its
                        // place; e.g. session B started after A passes A's token once and leaves
                        // B's for the next start.
                        String previousSessionToken = SessionController.getInstance().preferences.getString("previousSessionToken", null);
                        SharedPreferences.Editor edit2 = SessionController.getInstance().preferences.edit();
                        edit2.remove("previousSessionToken");
                        edit2.commit();
                        if (previousSessionToken != null) {
                            SessionController.handlePreviousSession((SessionController) this.target, previousSessionToken);
                        }
                        String sessionId2 = (String) ((SessionController) this.target).session.first;
                        SharedPreferences.Editor edit3 = SessionController.getInstance().preferences.edit();
                        edit3.putString("previousSessionToken", sessionId2);
                        edit3.commit();
                        // Settings-dependent work runs last, after the session, queue and
                        // previous-token handling are done.
                        if (SessionController.settings.enabled) {
                            SessionController.onSettingsEnabled((SessionController) this.target);
                        }
                    }
                    // The session is cleared first, and code 119 then switches to offline mode and
                    // returns, skipping the queue shutdown. Code 101 picks an upgrade or
                    // expiration action, code 100 keeps the current startupAction, and any other
                    // code sets a WelcomeNavigator. All of these then empty and close the event
                    // queue.
                    if (status != null && status.equals("fail")) {
                        ((SessionController) this.target).session = null;
                        int errorCode = jSONObject.getInt("code");
                        if (errorCode != 100) {
                            if (errorCode != 101) {
                                if (errorCode == 119) {
                                    switchToOfflineMode();
                                    return;
                                }
                                ((SessionController) this.target).startupAction = new WelcomeNavigator();
                            } else {
                                SessionController controller4 = (SessionController) this.target;
                                StartupAction action;
                                // An upgradeUrl yields UpgradeInfo(1), with the url as headline
                                // and optional appName and newVersion. Otherwise a dialog object
                                // with title, button and action yields UpgradeInfo(0), and if
                                // neither is complete a WelcomeNavigator is used.
                                if (jSONObject.has("upgradeUrl")) {
                                    UpgradeInfo upgradeInfo = new UpgradeInfo(1);
                                    action = upgradeInfo;
                                    upgradeInfo.headline = jSONObject.getString("upgradeUrl");
                                    if (jSONObject.has("appName")) {
                                        upgradeInfo.caption = jSONObject.getString("appName");
                                    }
                                    if (jSONObject.has("newVersion")) {
                                        upgradeInfo.detail = jSONObject.getString("newVersion");
                                    }
                                } else {
                                    JSONObject dialog;
                                    if (jSONObject.has("dialog")
                                            && (dialog = jSONObject.getJSONObject("dialog")).has("title")
                                            && dialog.has("button") && dialog.has("action")) {
                                        UpgradeInfo expiration = new UpgradeInfo(0);
                                        action = expiration;
                                        expiration.headline = dialog.getString("title");
                                        expiration.caption = dialog.getString("button");
                                        expiration.detail = dialog.getString("action");
                                        Log.d("TESTFAIRYSDK", "Displaying expiration message: " + expiration.headline + " with button " + expiration.caption);
                                    } else {
                                        action = new WelcomeNavigator();
                                    }
                                }
                                controller4.startupAction = action;
                            }
                        }
                        EventQueue eventQueue3 = ((SessionController) this.target).eventQueue;
                        // Pending events are cleared under the queue's lock; closed is set
                        // afterwards, outside it.
                        synchronized (eventQueue3.lock) {
                            eventQueue3.pendingEvents.clear();
                        }
                        ((SessionController) this.target).eventQueue.closed = true;
                    }
                } catch (Throwable t) {
                    Log.e("TESTFAIRYSDK", "Throwable", t);
                }
                return;
            case 2:
                showResultDialog(true);
                return;
            default:
                // This branch serves mode 3 and any other mode. The getClass() call has no effect
                // beyond throwing NullPointerException when sessionListener is null.
                ScreenshotTask screenshotTask = (ScreenshotTask) this.target;
                screenshotTask.sessionListener.getClass();
                screenshotTask.reset();
                return;
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        switch (this.mode) {
            case 1:
                switchToOfflineMode();
                return;
            case 2:
                showResultDialog(false);
                return;
            case 3:
                ScreenshotTask screenshotTask = (ScreenshotTask) this.target;
                // failedAttempts is only logged here, not changed. The task is marked as holding a
                // screenshot and no longer sending, with lastCaptureTime set to now.
                Log.d("TESTFAIRYSDK", "Failed to send screenshot # " + screenshotTask.failedAttempts + ", Message: " + error.getMessage());
                screenshotTask.sessionListener.getClass();
                screenshotTask.hasLastScreenshot = true;
                screenshotTask.sending = false;
                screenshotTask.lastCaptureTime = System.currentTimeMillis();
                return;
            default:
                return;
        }
    }

    /**
     * Shows a result only while a pending dialog is stored in obj.a: that dialog is dismissed and
     * cleared, and a result dialog is built and shown unless the activity is finishing. With no
     * pending dialog, only the progress indicator is turned off.
     */
    public void showResultDialog(boolean isSuccess) {
        ProvideFeedbackActivity obj = (ProvideFeedbackActivity) target;

        obj.getWindow().setFeatureInt(5, -2);

        if (obj.a != null) {
            DialogBuilders.dismiss(obj.a);
            obj.a = null;

            AlertDialog.Builder builder = DialogBuilders.newBuilder(obj);
            builder.setTitle(isSuccess ? "✓ Sent!" : "Oops! Something went wrong, Pleas check your internet connection.");

            AlertDialog resultDialog = builder.create();
            if (!obj.isFinishing()) {
                resultDialog.show();
            }

            if (isSuccess) {
                Log.d("TESTFAIRYSDK", FeedbackStrings.feedbackSent);

                // On success a new Timer runs DialogDismissTask with the result dialog 2500 ms
                // later; no timer is set for the failure dialog.
                Timer timer = new Timer();
                DialogDismissTask timerTask = new DialogDismissTask(this, resultDialog);
                timer.schedule(timerTask, 2500L);
            } else {
                Log.d("TESTFAIRYSDK", FeedbackStrings.feedbackFailed);
            }
        }
    }

    /**
     * Reached on a network failure in mode 1 and on error code 119. It logs the configured
     * endpoint, sets controller state 1, and sets offlineMode before forceFlush so the flush runs
     * in offline mode.
     */
    public void switchToOfflineMode() {
        SessionController testFairy = (SessionController) this.target;

        SessionController.log("Could not connect to server endpoint " + testFairy.serverEndpoint + ", setting event queue to offline mode");

        testFairy.setState(1);

        EventQueue eventQueue = testFairy.eventQueue;
        eventQueue.getClass();
        Log.v("TESTFAIRYSDK", "Enabling offline-mode for this session");
        eventQueue.offlineMode = true;
        eventQueue.forceFlush();
    }

    // Screenshot uploads always run in mode 3, whatever mode is passed in.
    public TestFairyResponseHandler(ScreenshotTask screenshotTask, int unusedMode) {
        super();
        // Fixing mode at 3 sends onFailure to the screenshot branch, and onSuccess reaches the
        // ScreenshotTask through its default case.
        this.mode = 3;
        this.target = screenshotTask;
    }
}
