/*
 * Bounds of a value range: either one of two sentinels lying above or below every value, or a
 * plain endpoint handled by RangeBound. The kind field picks the case in every method: 0 is
 * ABOVE_ALL, 1 is BELOW_ALL, and any other value falls back to the endpoint logic. The sentinels
 * hold an empty string as their endpoint, so their behaviour comes only from kind.
 */
package unnamed;

public final class InfiniteCut extends RangeBound {
    public static final InfiniteCut ABOVE_ALL = new InfiniteCut("", 0);
    public static final InfiniteCut BELOW_ALL = new InfiniteCut("", 1);
    /**
     * 0 for above all values, 1 for below all values, anything else for an ordinary endpoint.
     */
    public final int kind;

    public InfiniteCut(Comparable comparable, int i) {
        super(comparable);
        this.kind = i;
    }

    @Override
    public int compareToCut(RangeBound cut) {
        // A sentinel equals only itself. ABOVE_ALL is greater than any other bound, and BELOW_ALL
        // is smaller.
        switch (this.kind) {
            case 0:
                return cut == this ? 0 : 1;
            case 1:
                return cut == this ? 0 : -1;
            default:
                return super.compareToCut(cut);
        }
    }

    @Override
    public final void appendLowerBound(StringBuilder sb) {
        switch (this.kind) {
            case 0:
                // ABOVE_ALL can only close a range from above, so asking for it as a lower bound
                // is treated as impossible.
                throw new AssertionError();
            case 1:
                sb.append("(-∞");
                return;
            default:
                sb.append('[');
                sb.append(this.endpoint);
                return;
        }
    }

    @Override
    public final void appendUpperBound(StringBuilder sb) {
        switch (this.kind) {
            case 0:
                sb.append("+∞)");
                return;
            case 1:
                throw new AssertionError();
            default:
                sb.append(this.endpoint);
                sb.append(')');
                return;
        }
    }

    @Override
    public int compareTo(Object obj) {
        switch (this.kind) {
            case 0:
                return ((RangeBound) obj) == this ? 0 : 1;
            case 1:
                return ((RangeBound) obj) == this ? 0 : -1;
            default:
                return super.compareTo(obj);
        }
    }

    @Override
    public final boolean isLessThan(Comparable comparable) {
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                ValueRange all = ValueRange.ALL;
                // For an ordinary endpoint, an endpoint of 5 is less than 5 or 7 but not 3.
                return this.endpoint.compareTo(comparable) <= 0;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Both sentinels share the same empty endpoint, so identity hashes keep them apart
                // instead of hashing the endpoint.
                return System.identityHashCode(this);
            case 1:
                return System.identityHashCode(this);
            default:
                return this.endpoint.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "+∞";
            case 1:
                return "-∞";
            default:
                return "\\" + this.endpoint + "/";
        }
    }
}
