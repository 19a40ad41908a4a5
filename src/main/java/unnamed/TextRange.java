/*
 * Wraps a packed long range and provides static helpers that read both offsets straight from a
 * long, so callers need not allocate a TextRange. The offsets may be stored in either order.
 * getStart returns the smaller and getEnd the larger, isReversed reports when the first exceeds
 * the second, and length is their difference, whatever the order.
 */
package unnamed;

public final class TextRange {
    public static final int START;
    public static final long EMPTY;
    // Two offsets packed into one value: the first in the upper 32 bits, the second in the lower 32 bits.
    public final long packed;

    static {
        START = 0;
        EMPTY = ObserverRegistry.packRange(0, 0);
    }

    public TextRange(final long packed) {
        this.packed = packed;
    }

    public static final boolean isSame(final long first, final long second) {
        // Plain long equality, so (3, 7) and (7, 3) count as different even though they cover the
        // same span.
        return first == second;
    }

    public static final boolean isEmptyRange(final long range) {
        // A range is empty when both offsets match; the mask and cast read the lower half as a
        // signed int.
        return (int)(range >> 32) == (int)(range & 0xFFFFFFFFL);
    }

    public static final int length(final long range) {
        // Packed offsets (7, 3) give start 3, end 7, length 4, and isReversed is true.
        return getEnd(range) - getStart(range);
    }

    public static final int getEnd(final long range) {
        final int first = (int)(range >> 32);
        final int second = (int)(range & 0xFFFFFFFFL);
        if (first > second) {
            return first;
        }
        return second;
    }

    public static final int getStart(final long range) {
        final int first = (int)(range >> 32);
        final int second = (int)(range & 0xFFFFFFFFL);
        if (first > second) {
            return second;
        }
        return first;
    }

    public static final boolean isReversed(final long range) {
        return (int)(range >> 32) > (int)(range & 0xFFFFFFFFL);
    }

    public static String describe(final long range) {
        final int first = (int)(range >> 32);
        final int second = (int)(range & 0xFFFFFFFFL);
        // The offsets are printed in stored order, not swapped into start and end.
        final StringBuilder sb = new StringBuilder("TextRange(");
        sb.append(first);
        sb.append(", ");
        return ErrorLogger2.appendAndBuild(sb, second, ')');
    }

    @Override
    public final boolean equals(final Object o) {
        final boolean b = o instanceof TextRange;
        boolean b2 = false;
        if (b) {
            final long packed = ((TextRange)o).packed;
            final long packed2 = this.packed;
            if (packed2 == packed) {
                b2 = true;
            }
        }
        return b2;
    }

    @Override
    public final int hashCode() {
        final long packed = this.packed;
        // Folds the upper half into the lower half before truncating to int, in the same way as
        // Long.hashCode.
        return (int)(packed >>> 32 ^ packed);
    }

    @Override
    public final String toString() {
        return describe(this.packed);
    }
}
