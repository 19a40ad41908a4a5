package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * Timer task. On each tick it first hooks the callback of each activity window once. It then
 * either resends the stored screenshot or starts a new capture on the UI thread. The sending flag
 * allows only one of these at a time.
 */
public final class ScreenshotTask extends TimerTask {
    public final SessionEventQueue settingsHolder;
    public final SessionConfig settings;
    public final SessionClock clock;
    public final Handler handler;
    public final SessionListener sessionListener;
    public RestClient restClient;
    public boolean sending = false;
    public long lastCaptureTime = 0L;

    public PendingUpload lastScreenshot;
    public boolean hasLastScreenshot = false;

    public int failedAttempts = 0;

    public Bitmap lastBitmap = null;
    public ScreenshotData currentScreenshot = null;
    public List pendingViews = null;
    public CaptureListener captureListener = null;
    public final HandlerQueue handlerQueue = new HandlerQueue(new QueueCallback(this));
    public final PickerUpdateTask captureRunnable = new PickerUpdateTask(this);
    public static final HashSet hookedWindows = new HashSet<>(8);

    /**
     * The upload client is created only if a session endpoint exists at this point. Without one,
     * every tick just logs.
     */
    public ScreenshotTask(SessionEventQueue settingsHolder, SessionConfig settings, SessionListener sessionListener) {
        this.settingsHolder = settingsHolder;
        this.settings = settings;
        this.clock = SessionManager2.clock;
        this.sessionListener = sessionListener;

        SessionEndpoint listener = SessionManager2.current().endpoint;
        if (listener != null) {
            this.restClient = new RestClient((String) listener.baseUrl);
        }

        handlerQueue.maskAllEditTexts = settings.maskEditTexts;

        HandlerThread handlerThread = new HandlerThread("testfairy-screenshot-handler", 1);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Drops the stored screenshot and clears sending. Stamping lastCaptureTime with the current
     * time delays the next capture by a full screenshotInterval.
     */
    public final void reset() {
        this.hasLastScreenshot = false;
        this.lastScreenshot = null;
        this.lastBitmap = null;
        this.sending = false;
        this.lastCaptureTime = System.currentTimeMillis();
    }

    @Override
    public final void run() {
        if (this.restClient == null) {
            Log.d("TESTFAIRYSDK", "restClient is not set!!");
        } else {
            SessionConfig settings = this.settings;
            // When network checking is on, a tick without connectivity does nothing at all, not
            // even window hooking.
            if(settings.checkNetwork) {
                if(!NetworkUtils.isAvailable()) {
                    this.sessionListener.getClass();

                    return;
                }
            }

            if(!CaptureState.disabled) {
                SessionClock clock = this.clock;
                clock.getClass();
                SessionEndpoint listener = SessionManager2.current().endpoint;
                // A maxSessionDuration of -1 means no limit. Example: with a start of 1000 and a
                // limit of 60000, a tick at 61001 does nothing.
                if(listener != null && (SessionManager2.limits.maxSessionDuration == -1L || System.currentTimeMillis() <= SessionManager2.sessionStartTime + SessionManager2.limits.maxSessionDuration)) {
                    View[] views = WindowViews.getRootViews();
                    if (views != null && views.length != 0) {
                        Activity activity = MultiTypeHolder2.findActivity(views);
                        // Nothing runs unless a root view belongs to an activity, because the
                        // capture is posted to that activity's UI thread.
                        if (activity != null) {
                            View[] viewArray = views;
                            int index =  0;
                            int count = views.length;

                            // The first pass wraps each activity window not yet in
                            // windowCallbacks, handing its existing callback to the wrapper.
                            // Keying by window means each window is wrapped only once.
                            while(true) {
                                if(index >= count) {
                                    final List viewsList = Arrays.asList(views);

                                    // Windows are hooked even while an upload is pending; only the
                                    // capture step is skipped.
                                    if (this.sending) {
                                        return;
                                    }

                                    // Throttle example: with a 5000 ms interval and the last
                                    // capture at 10000, ticks before 15000 return here.
                                    if (System.currentTimeMillis() - this.lastCaptureTime < (long)settings.screenshotInterval) {
                                        return;
                                    }

                                    // While a screenshot is stored, it is resent in place of
                                    // taking a new capture.
                                    if (this.hasLastScreenshot && this.lastScreenshot != null) {
                                        this.sending = true;

                                        try {
                                            Log.d("TESTFAIRYSDK", "Resending previous screenshot");
                                            this.restClient.uploadImage((HashMap) this.lastScreenshot.params, (byte[]) this.lastScreenshot.image, (ScreenshotUploadHandler) this.lastScreenshot.handler);
                                        } catch (Throwable t) {
                                            Log.e("TESTFAIRYSDK", SdkStrings.screenshotResendError);
                                            this.reset();
                                        }

                                        return;
                                    } else {
                                        // Set before posting so later ticks return early until
                                        // sending is cleared, for example by reset.
                                        this.sending = true;
                                        PickerUpdateTask runnable = new PickerUpdateTask(18);
                                        runnable.owner = this;
                                        runnable.activity = activity;
                                        runnable.views = viewsList;
                                        activity.runOnUiThread(runnable);

                                        return;
                                    }
                                }

                                View v = viewArray[index];
                                Context context = v.getContext();
                                if(context instanceof Activity) {
                                    Activity activityInView = (Activity)context;
                                    Window widow = activityInView.getWindow();
                                    WeakHashMap windowHooks = WindowCallbackWrapper.windowCallbacks;
                                    if(!windowHooks.containsKey(widow)) {
                                        Window.Callback dummy = widow.getCallback();
                                        WindowCallbackWrapper callback = new WindowCallbackWrapper(this.settingsHolder, settings, dummy);
                                        windowHooks.put(widow, callback);
                                        widow.setCallback(callback);
                                    }
                                }

                                ++index;
                            }
                        }
                    }
                }
            }
        }
    }
}
