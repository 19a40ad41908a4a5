/*
 * Abstract lifecycle observer holding a private request task; onDestroy does nothing.
 */
package unnamed;

public abstract class RequestLifecycle implements LifecycleObserver {
    private RequestTask request;

    @Override
    public void onDestroy() {
    }
}
