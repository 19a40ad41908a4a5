/*
 * Iterable over a list that either skips the first count elements (mode 0) or yields at most count
 * elements (any other mode).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SlicedIterable extends BaseIterable {
    public final int mode;
    public final ArrayList list;
    public final int count;

    public SlicedIterable(ArrayList arrayList, int i, int i2) {
        super();
        this.mode = i2;
        this.list = arrayList;
        this.count = i;
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                List list = this.list;
                // count is clamped to the size, so 5 items with count 7 gives subList(5, 5), an
                // empty iterator, rather than an exception.
                return list.subList(Math.min(list.size(), this.count), list.size()).iterator();
            default:
                Iterator it = this.list.iterator();
                int i = this.count;
                // A negative count is rejected only in limit mode; skip mode treats it as a list
                // bound.
                Preconditions.checkArgument("limit is negative", i >= 0);
                return new LimitedIterator(i, it);
        }
    }
}
