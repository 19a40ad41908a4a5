/*
 * A Runnable that performs one of several deferred actions, chosen by kind. target is cast to
 * whatever type that kind expects, and value is the integer argument. The first constructor takes
 * value, kind, target in that order. The list constructor fixes kind 1 and copies the given init
 * callbacks, so changes to the caller's list after construction do not affect what runs.
 */
package unnamed;

import com.google.android.material.navigation.NavigationBarItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Parameter order is value, kind, target, unlike the field order; kind decides how run casts
     * target.
     */
    public DispatchRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                IndexListener listener = (IndexListener) ((CallbackAdapter2) this.target).target;
                // A missing listener is tolerated and the index is simply not delivered.
                if (listener != null) {
                    listener.onIndex(this.value);
                }
                return;
            case 1:
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                int i = 0;
                // Only value 1 counts as success, calling onInitialized on each callback; any
                // other value, such as 0 or 2, calls onFailed on all of them.
                if (this.value != 1) {
                    while (i < size) {
                        ((InitCallback) arrayList.get(i)).onFailed();
                        i++;
                    }
                } else {
                    while (i < size) {
                        InitCallback callback = (InitCallback) arrayList.get(i);
                        callback.onInitialized();
                        i++;
                    }
                }
                return;
            case 2:
                ((DelegateHolder) this.target).delegate.dispatch(this.value);
                return;
            case 3:
                NavigationBarItemView itemView = (NavigationBarItemView) this.target;
                int[] states = NavigationBarItemView.e0;
                itemView.i(this.value);
                return;
            case 4:
                final WebSocketClient webSocketClient = (WebSocketClient) ((CallbackAdapter) this.target).primary;
                final int payloadType = this.value;
                // The message and a new IllegalStateException are handed together to fail, with
                // the payload type described through NumberPadder.describe.
                final IllegalStateException ise = new IllegalStateException();
                String description = NumberPadder.describe(payloadType);
                String message = "Unknown payload type: ".concat(description);
                Logger logger = WebSocketClient.LOGGER;
                webSocketClient.fail(message, ise);
                return;
            // Every kind other than 0 to 4 arrives here, so for those kinds target must be a
            // ResponseWrapper or the cast throws ClassCastException when run.
            default:
                ((ResponseWrapper) this.target).handle(this.value);
        }
    }

    public DispatchRunnable(List list, int value, Throwable throwable) {
        this.kind = 1;
        NavHostHelper.checkNotNull(list, "initCallbacks cannot be null");
        // Copied, so the callbacks run are fixed at construction even if the caller later edits
        // its list.
        this.target = new ArrayList(list);
        this.value = value;
    }
}
