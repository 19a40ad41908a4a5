/*
 * Wraps storage in a WL0 and writes a new string value through WL0.C under the holder's lock.
 */
package unnamed;

import java.util.Objects;

public final class ValueStore {
    public final GY client;
    public final WL0 store;

    public ValueStore(GY client, bn0 storage) {
        this.client = client;
        this.store = new WL0(storage);
    }

    public final void setValue(String value) {
        WL0 holder = this.store;
        synchronized (holder) {
            // Persist only when the value actually changes
            if (!Objects.equals((String) holder.c, value)) {
                WL0.C((bn0) holder.b, value, (String) holder.d);
                // The cache is updated only after WL0.C returns, so if the write throws, the old
                // value stays and the next call tries again.
                holder.c = value;
            }
        }
    }
}
