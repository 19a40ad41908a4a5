/*
 * Runs one session job on a Timer, chosen by taskType. 0 hands the live activity to session.u, 1
 * reinstalls the default uncaught-exception handler, 2 touches session.M, and 3 sends an event
 * then calls b() on session.b. Any other value ends a session that ran too long. Every branch acts
 * on the shared Hr passed in.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.TimerTask;

public final class SessionTimerTask extends TimerTask {
    public final Hr session;
    public final int taskType;

    public SessionTimerTask(Hr session, int taskType) {
        this.taskType = taskType;
        this.session = session;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Activity activity;
        switch (this.taskType) {
            // Acts only when u is set and the referenced activity still exists. After N succeeds,
            // a and u are cleared so later runs do nothing. If N throws, u stays set and a later
            // run tries again.
            case 0: {
                Hr session = this.session;
                if (session.u != null) {
                    Reference activityRef = session.d;
                    if (activityRef != null) {
                        activity = (Activity) activityRef.get();
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        SP2 expiredHandler = session.u;
                        if (expiredHandler != null) {
                            try {
                                expiredHandler.N(activity);
                                session.a = null;
                                session.u = null;
                                return;
                            } catch (Throwable th) {
                                Log.w("TESTFAIRYSDK", "BuildExpired Throwable", th);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                // Reinstall the crash handler if another one replaced it
                Ps2 handlers = this.session.c;
                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                z60 handler = (z60) handlers.d;
                if (defaultUncaughtExceptionHandler != handler) {
                    // The earlier handler moves from a to b, and the current default is saved in a
                    // before handlers.d is installed.
                    handlers.b = (Thread.UncaughtExceptionHandler) handlers.a;
                    handlers.a = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(handler);
                    return;
                }
                return;
            }
            case 2:
                // Throws NullPointerException if session.M is null.
                this.session.M.getClass();
                return;
            case 3: {
                Hr session = this.session;
                if (session.b != null) {
                    session.b.c(new PQ2(0));
                    session.b.b();
                    return;
                }
                return;
            }
            // Reached for negative values and for 4 and above. Unlike case 3, this branch does not
            // check session.b, so both b and w must be set. w runs before w.b is cleared, and k is
            // set only after b() returns.
            default: {
                Hr.c("Session is longer than limit of " + Math.floor(Hr.U.w) + " seconds");
                HashMap hashMap = new HashMap<>(2);
                hashMap.put("type", 2);
                PQ2 event = new PQ2(16, hashMap);
                Hr session = this.session;
                session.b.c(event);
                session.w.run();
                session.w.b.clear();
                session.b.b();
                session.b.k = true;
                return;
            }
        }
    }
}
