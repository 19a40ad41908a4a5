/*
 * Immutable holder for two int values, exposed as a ValuePair.
 */
package unnamed;

public final class IntPair implements ValuePair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
