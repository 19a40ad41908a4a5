/*
 * Walks an EntryChain from head.start along next links. Because it is also a RemovalListener, it
 * stays usable when entries are removed during the walk. first means either not yet started or
 * stepped back past the start, and in both cases next() begins again at head.start.
 */
package unnamed;

import java.util.Iterator;

public final class ChainIterator extends RemovalListener implements Iterator {

    public ChainEntry current;
    public boolean first;
    public final EntryChain head;

    public ChainIterator(EntryChain head) {
        this.head = head;
        this.first = true;
    }

    @Override
    public final void onRemoved(ChainEntry node) {
        // Removing the current node steps back to its predecessor. Example: walking A then B,
        // removing B leaves current at A, so next() returns whatever now follows A. Removing the
        // first node leaves current null and first true.
        if (node == this.current) {
            this.current = this.current.previous;
            this.first = this.current == null;
        }
    }

    @Override
    public final boolean hasNext() {

        if (this.first) {
            return this.head.start != null;
        }

        ChainEntry current = this.current;
        return current != null && current.next != null;
    }

    @Override
    public final Object next() {

        if (this.first) {
            this.first = false;
            this.current = this.head.start;

        } else {
            ChainEntry current = this.current;
            // The null guard keeps next() from throwing when current has been cleared; it then
            // returns null.
            this.current = current != null ? current.next : null;
        }

        return this.current;
    }
}
