/*
 * Fail-fast iterator over a LinkedEntryMap whose nodes form a ring through a sentinel header.
 * Iteration starts at header.next and ends when the walk gets back to header. Each of the two
 * constructors fixes kind. The one-argument form sets kind 1, which steps with nextEntry and
 * removes through unlinkNode. The form with the extra byte sets kind 0, which steps with nextNode
 * and removes through removeNode. A modCount snapshot taken at construction, and renewed after
 * each remove, detects changes made to the map by anything other than this iterator.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class  LinkedHashMapIterator implements Iterator {

    public final int kind;
    public final AbstractMap map;
    public Map.Entry next;
    /**
     * The node most recently returned by next; null before the first next and again after each
     * remove.
     */
    public Map.Entry lastReturned;
    public int expectedModCount;

    public LinkedHashMapIterator(LinkedEntryMap map) {
        kind = 1;
        this.map = map;

        // The first real node is header.next; if that is header itself, hasNext is false from the
        // start.
        LinkedNode currentOrTail = (LinkedNode) map.header;
        this.next = (LinkedNode) currentOrTail.next;
        this.lastReturned = null;

        this.expectedModCount = map.modCount;
    }

    public LinkedNode nextNode() {

        LinkedNode nextNode = (LinkedNode) next;
        LinkedEntryMap factory = (LinkedEntryMap) map;


        // The end test comes before the modCount test, so an exhausted iterator reports
        // NoSuchElementException even after a concurrent change.
        if (nextNode == (LinkedNode) factory.header) {
            throw new NoSuchElementException();
        }
        if (factory.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }

        // The iterator moves past the node before handing it out, so removing that node afterwards
        // does not lose its place.
        next = (LinkedNode) nextNode.next;
        lastReturned = nextNode;

        return nextNode;
    }

    /**
     * Performs the same steps as nextNode; next() calls this one for kind 1 and nextNode for kind
     * 0.
     */
    public LinkedNode nextEntry() {
        LinkedNode nextNode = (LinkedNode) next;
        LinkedEntryMap factory = (LinkedEntryMap) map;


        if (nextNode == (LinkedNode) factory.header) {
            throw new NoSuchElementException();
        }
        if (factory.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }

        next = (LinkedNode) nextNode.next;
        lastReturned = nextNode;

        return nextNode;
    }

    @Override
    public final boolean hasNext() {
        // Both kinds run the same test: more nodes remain until the walk reaches the header again.
        switch (kind) {
            case 0:
                LinkedNode nextNode = (LinkedNode) this.next;
                return nextNode != (LinkedNode) ((LinkedEntryMap) this.map).header;
            default:
                LinkedNode currentOrNext = (LinkedNode) this.next;
                LinkedNode head = (LinkedNode) ((LinkedEntryMap) this.map).header;
                return currentOrNext != head;
        }
    }

    @Override
    public Object next() {
        switch (kind) {
            case 0:
                return nextNode();
            default:
                return nextEntry();
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                LinkedEntryMap factory = (LinkedEntryMap) map;
                LinkedNode entry = (LinkedNode) this.lastReturned;

                // Calling remove before next, or twice in a row, throws, because lastReturned is
                // cleared after each removal.
                if (entry == null) {
                    throw new IllegalStateException();
                }

                factory.removeNode(entry, true);
                this.lastReturned = null;
                // Resyncing after its own removal stops the next call from mistaking this change
                // for a concurrent one.
                this.expectedModCount = factory.modCount;
                return;

            default:
                LinkedEntryMap factory1 = (LinkedEntryMap) map;
                LinkedNode entry1 = (LinkedNode) this.lastReturned;

                if (entry1 == null) {
                    throw new IllegalStateException();
                }
                // Kind 1 removes through unlinkNode where kind 0 uses removeNode; both pass true.
                factory1.unlinkNode(entry1, true);
                this.lastReturned = null;
                this.expectedModCount = factory1.modCount;
                return;
        }
    }

    /**
     * The byte only selects this overload, which makes a kind 0 iterator.
     */
    public LinkedHashMapIterator(LinkedEntryMap map, byte ignored) {
        kind = 0;
        this.map = map;
        LinkedNode head = (LinkedNode) map.header;
        this.next = (LinkedNode) head.next;
        this.lastReturned = null;
        this.expectedModCount = map.modCount;
    }
}
