/*
 * Adds the listener to the shared Holder2 set for the application context while started. The
 * shared network observer stays registered only while that set is non-empty. Each change runs
 * under that instance's lock, so concurrent starts and stops agree on busy.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class RequestManagerLifecycle implements LifecycleCallbacks {
    public final Context appContext;
    public final ConnectivityCallback listener;

    public RequestManagerLifecycle(final Context context, final ConnectivityCallback listener) {
        super();
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
        final Holder2 instance = Holder2.getInstance(this.appContext);
        final ConnectivityCallback listener = this.listener;
        synchronized (instance) {
            ((HashSet)instance.secondary).add(listener);
            if (!instance.busy && !((HashSet)instance.secondary).isEmpty()) {
                // busy takes the result of register(), so a failed registration leaves it false
                // and the next onStart tries again.
                instance.busy = ((NetworkObserver)instance.primary).register();
            }
        }
    }

    @Override
    public void onStop() {
        final Holder2 instance = Holder2.getInstance(this.appContext);
        final ConnectivityCallback listener = this.listener;
        // The set ignores duplicates, so two onStart calls followed by one onStop remove the
        // listener, and the observer may be unregistered.
        synchronized (instance) {
            ((HashSet)instance.secondary).remove(listener);
            if (instance.busy && ((HashSet)instance.secondary).isEmpty()) {
                ((NetworkObserver)instance.primary).unregister();
                instance.busy = false;
            }
        }
    }
}
