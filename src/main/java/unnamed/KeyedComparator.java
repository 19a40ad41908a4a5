/*
 * Packs several comparators into one class, with mode choosing which type and field to compare.
 * Callers must pass elements of the type the mode casts to, or the cast throws ClassCastException.
 * LONG_ORDER uses mode 6, which, like every mode outside 0 to 5, reaches the default branch and
 * orders Long values ascending.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.io.File;
import java.util.Comparator;

public final class KeyedComparator implements Comparator {
    public static final KeyedComparator LONG_ORDER = new KeyedComparator(6);
    public final int mode;

    public KeyedComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                ScoredEntry firstEntry = (ScoredEntry) first;
                ScoredEntry secondEntry = (ScoredEntry) second;
                // Mode 0 puts higher scores first. Scores 5 and 3 give -1, so the entry scoring 5
                // sorts ahead.
                return firstEntry.score() > secondEntry.score() ? -1 : firstEntry.score() < secondEntry.score() ? 1 : 0;
            case 1:
                OrderedEntry firstOrdered = (OrderedEntry) first;
                OrderedEntry secondOrdered = (OrderedEntry) second;
                return firstOrdered.order - secondOrdered.order;
            case 2:
                // Mode 2 delegates to MapSupport.compareValues on each header's sortKey.
                return MapSupport.compareValues(((LocalFileHeader) first).sortKey, ((LocalFileHeader) second).sortKey);
            case 3:
                File file = (File) first;
                File file2 = (File) second;
                // Mode 3 sorts files by modification time, oldest first.
                return Long.compare(file.lastModified(), file2.lastModified());
            case 4:
                Scope scope = (Scope) first;
                Scope scope2 = (Scope) second;
                return scope.b.compareTo(scope2.b);
            case 5:
                IntPair firstPair = (IntPair) first;
                IntPair secondPair = (IntPair) second;
                Preconditions2.checkNotNull(firstPair);
                Preconditions2.checkNotNull(secondPair);
                int firstValue = firstPair.first;
                int otherFirstValue = secondPair.first;
                // Mode 5 orders by first, then by second: (1,9) sorts before (2,0), and (1,2)
                // before (1,3).
                if (firstValue != otherFirstValue) {
                    if (firstValue < otherFirstValue) {
                        return -1;
                    }
                    return 1;
                }
                int secondValue = firstPair.second;
                int otherSecondValue = secondPair.second;
                if (secondValue == otherSecondValue) {
                    return 0;
                }
                return secondValue < otherSecondValue ? -1 : 1;
            default:
                Long longValue = (Long) second;
                return Long.compare(((Long) first).longValue(), longValue.longValue());
        }
    }
}
