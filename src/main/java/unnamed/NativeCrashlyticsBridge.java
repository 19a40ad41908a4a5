/*
 * Forwards native crash queries to a delegate bridge held in an AtomicReference. While that
 * delegate is unset, getComponentFor answers NO_OP_COMPONENT and the two boolean checks answer
 * false. The constructor registers a LastLocationSuccessListener with the DeferredRegistry.
 * deferOpenSession queues a DeferredSessionOpen on the same registry through whenAvailable.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeCrashlyticsBridge {

    /**
     * Returned by getComponentFor when no delegate is set, so callers get an object rather than
     * null on that path.
     */
    public static final EmptyMarker NO_OP_COMPONENT = new EmptyMarker(29);
    public final AtomicReference delegate = new AtomicReference(null);
    public final DeferredRegistry deferredProvider;

    public NativeCrashlyticsBridge(DeferredRegistry registry) {
        this.deferredProvider = registry;
        registry.whenAvailable(new LastLocationSuccessListener(this, 19));
    }

    public final EmptyMarker getComponentFor(String sessionId) {
        // The reference is read once into a local, so a delegate set or cleared concurrently
        // cannot change between the null check and the call.
        NativeCrashlyticsBridge bridge = (NativeCrashlyticsBridge) this.delegate.get();
        return bridge == null ? NO_OP_COMPONENT : bridge.getComponentFor(sessionId);
    }

    public final boolean hasComponent() {
        NativeCrashlyticsBridge bridge = (NativeCrashlyticsBridge) this.delegate.get();

        return bridge != null && bridge.hasComponent();
    }

    public final boolean hasSessionFor(String sessionId) {
        NativeCrashlyticsBridge bridge = (NativeCrashlyticsBridge) this.delegate.get();

        return bridge != null && bridge.hasSessionFor(sessionId);
    }

    public final void deferOpenSession(String sessionId, long timestamp, SessionData attributes) {
        String msg = CountryCounter.concat("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE; the message string is built even when this check fails.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", msg, null);
        }
        // The timestamp and attributes travel with the session id inside DeferredSessionOpen,
        // which the registry receives through whenAvailable.
        DeferredSessionOpen deferredOpenSession = new DeferredSessionOpen(sessionId, timestamp, attributes);
        this.deferredProvider.whenAvailable(deferredOpenSession);
    }
}
