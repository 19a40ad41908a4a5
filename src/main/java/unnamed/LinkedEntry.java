/*
 * Immutable map entry with next and prev links for a doubly linked chain; equality and hashing
 * follow the Map.Entry rules, and setValue is rejected.
 */
package unnamed;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
    /**
     * Only the links are mutable; the key and value are final.
     */
    public LinkedEntry next;
    public LinkedEntry prev;
    public final Object key;
    public final Object value;

    public LinkedEntry(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry entry = (LinkedEntry) obj;
        // Only another LinkedEntry can be equal; the key and value are dereferenced here and in
        // hashCode, so both are expected to be non-null.
        return this.key.equals(entry.key) && this.value.equals(entry.value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
