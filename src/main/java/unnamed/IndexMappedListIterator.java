/*
 * Presents a ListIterator walking backward through a delegate as if it walked forward. next and
 * previous, and hasNext and hasPrevious, are swapped onto the delegate. Indices are mapped through
 * the ReversedListView. hasLastReturned records whether next or previous ran since the last add or
 * remove, which guards remove and set.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class IndexMappedListIterator implements ListIterator {
    public final ListIterator delegate;
    public final ReversedListView indexMapper;
    public boolean hasLastReturned;

    public IndexMappedListIterator(
            ReversedListView indexMapper,
            ListIterator delegate) {
        this.delegate = delegate;
        this.indexMapper = indexMapper;
    }

    @Override
    public final void add(Object element) {
        delegate.add(element);
        // Stepping back places the delegate's cursor before the new element, so this iterator's
        // previous() returns it next, as the ListIterator add contract needs in reversed order.
        delegate.previous();
        // Clearing the flag means remove or set needs a fresh next or previous call first.
        hasLastReturned = false;
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasPrevious();
    }

    @Override
    public final boolean hasPrevious() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        hasLastReturned = true;
        return delegate.previous();
    }

    @Override
    public final int nextIndex() {
        // The delegate's next index is taken before mapping, because the delegate's cursor sits on
        // the other side in reverse order.
        return indexMapper.reversePosition(delegate.nextIndex());
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        hasLastReturned = true;
        return delegate.next();
    }

    @Override
    public final int previousIndex() {
        // Derived from the mapped nextIndex rather than the delegate's previousIndex, so the two
        // always differ by exactly one.
        return nextIndex() - 1;
    }

    @Override
    public final void remove() {
        // Fails when neither next nor previous has run since the last add or remove.
        Preconditions.checkState("no calls to next() since the last call to remove()", hasLastReturned);
        delegate.remove();
        hasLastReturned = false;
    }

    @Override
    public final void set(Object element) {
        // The flag is left set, so set may be called repeatedly after one next or previous.
        Preconditions.checkHasLastReturned(hasLastReturned);
        delegate.set(element);
    }
}
