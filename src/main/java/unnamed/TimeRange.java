/*
 * A serializable, immutable pair of long start and end values; the constructor does not check
 * their order.
 */
package unnamed;

import java.io.Serializable;

public final class TimeRange implements Serializable {

    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

}
