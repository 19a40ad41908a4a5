/*
 * Single-method contract that reads a long timestamp from a Timestamp2 at an index.
 */
package unnamed;

public interface ValueClock {
    long readTimestamp(final Timestamp2 timestamp2, final int index);
}
