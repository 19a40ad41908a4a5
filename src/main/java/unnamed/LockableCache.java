/*
 * Contract for a keyed cache that callers can lock and unlock, with bulk restore, key replacement,
 * conditional put and a resizable size limit.
 */
package unnamed;

import java.util.ArrayList;

public interface LockableCache {
    void clear();
    Object get(Object key);
    Object peek(Object key);
    void put(Object key, Object directoryInfo);
    void lock();
    void unlock();
    void remove(Object key);
    void restoreAll(ArrayList entries);
    void replace(Object oldKey, Object newKey);
    boolean putIfMatches(Object key, Object value);
    void resize(int global_maxSize);
}
