/*
 * Immutable interval between two Cut bounds, with ALL spanning BELOW_ALL to ABOVE_ALL. The
 * constructor rejects reversed or impossible bounds, of builds a range from two values, and
 * contains tests membership through the cuts' isLessThan.
 */
package unnamed;

import java.util.Objects;

public final class Range extends RangeBase {

    public static final Range ALL = new Range(InfiniteCut.BELOW_ALL, InfiniteCut.ABOVE_ALL);

    public final Cut lowerBound;
    public final Cut upperBound;

    public Range(Cut lowerBound, Cut upperBound) {
        this.lowerBound = Objects.requireNonNull(lowerBound);
        this.upperBound = Objects.requireNonNull(upperBound);
        // Valid only when lower does not compare above upper and neither bound is the wrong
        // infinity; otherwise the message shows both bounds in the form lower..upper.
        if (lowerBound.compareTo(upperBound) <= 0
                && lowerBound != InfiniteCut.ABOVE_ALL
                && upperBound != InfiniteCut.BELOW_ALL
        ) {
            return;
        }
        StringBuilder sb = new StringBuilder(16);
        lowerBound.appendLowerBound(sb);
        sb.append("..");
        upperBound.appendUpperBound(sb);
        throw new IllegalArgumentException("Invalid range: " + sb.toString());
    }

    public static Range of(Comparable lower, Comparable upper) {
        return new Range(new InfiniteCut(Objects.requireNonNull(lower), 2), new RangeCutBound(Objects.requireNonNull(upper)));
    }

    public final boolean contains(Comparable t) {
        // Called only so that a null argument throws NullPointerException before either bound is
        // consulted.
        t.getClass();

        // True when the lower cut is below t and the upper cut is not.
        return this.lowerBound.isLessThan(t)
                && !this.upperBound.isLessThan(t);
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Range)) {
            return false;
        }
        Range other = (Range) object;
        return this.lowerBound.equals(other.lowerBound) && this.upperBound.equals(other.upperBound);
    }

    @Override
    public final int hashCode() {
        // Hashes 31 times the lower bound's hash plus the upper's, consistent with equals, which
        // compares both bounds.
        return (this.lowerBound.hashCode() * 31) + this.upperBound.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(16);
        lowerBound.appendLowerBound(sb);
        sb.append("..");
        upperBound.appendUpperBound(sb);

        return sb.toString();
    }
}
