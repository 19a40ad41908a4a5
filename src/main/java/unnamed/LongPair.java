/*
 * Immutable holder of two longs named start and end; nothing checks their order.
 */
package unnamed;

public final class LongPair {
    public final long start;
    public final long end;

    public LongPair(final long start, final long end) {
        this.start = start;
        this.end = end;
    }
}
