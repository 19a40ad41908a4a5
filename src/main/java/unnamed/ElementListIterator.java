/*
 * Walks an ObjectList in both directions with one cursor that stays between 0 and the size read at
 * construction, fetching each element by index through list.get. Changes through the iterator are
 * refused: add and set throw UnsupportedOperationException. Because the size is captured once, the
 * list must keep at least that many elements while it is iterated.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ElementListIterator extends AbstractList2 implements ListIterator {

    public final ObjectList list;
    public final int size;
    public int cursor;

    public ElementListIterator(ObjectList list, int index) {
        super(1);
        int size = list.size();

        // index may equal size, which leaves the cursor past the end: with size 3 and index 3,
        // hasNext is false and previous returns element 2.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(
                    Preconditions.badPositionMessage(index, size, "index"));
        }
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    public final Object elementAt(int index) {
        return list.get(index);
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return elementAt(cursor++);
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return elementAt(--cursor);
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }
}
