/*
 * Permission state that reports whether a request may be made, prompts through a Kotlin suspend
 * call yielding Boolean, and tracks subscribers.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface PermissionStateSource extends SubscribableSource {
    boolean getCanRequestPermission();

    @Override
    boolean getHasSubscribers();

    Object prompt(boolean fallback, Continuation<? super Boolean> continuation);

    @Override
    void subscribe(Object handler);

    @Override
    void unsubscribe(Object handler);
}
