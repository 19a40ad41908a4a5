package unnamed;

import java.util.Iterator;

public final class PowerOfTwoRange implements Iterable {
    public final int level;
    public final long mask;

    /**
     * Example: level 5 becomes 6, so level is 2 and mask is 3 & 6 = 2.
     */
    public PowerOfTwoRange(int level) {
        level++;
        this.level = (int) Math.floor(Math.log(level) / Math.log(2));
        this.mask = ((long) Math.pow(2, this.level) - 1L) & level;
    }

    @Override
    public Iterator iterator() {
        return new PowerOfTwoIterator(this);
    }
}
