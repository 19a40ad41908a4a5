/*
 * A Transport that registers a connectivity status and wraps a listener as a Runnable.
 */
package unnamed;

public interface CallbackDispatcher extends Transport {
    void register(ConnectivityStatus connectivityStatus);

    Runnable toRunnable(TransportListener listener);
}
