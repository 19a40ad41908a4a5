/*
 * Lifecycle observer with one callback that receives the lifecycle owner and the event it reached.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface ActionListener extends LifecycleObserver {
    void dispatch(LifecycleOwner source, Lifecycle.Event event);
}
