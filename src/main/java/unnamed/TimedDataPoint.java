/*
 * Mutable pair of a long timestamp and a float reading, with value-based equality, hashing and a
 * readable text form.
 */
package unnamed;

public final class TimedDataPoint {
    public long time;
    public float dataPoint;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedDataPoint)) {
            return false;
        }
        TimedDataPoint timedDataPoint = (TimedDataPoint) obj;
        // Float.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, consistent with the
        // float bits used in hashCode.
        return this.time == timedDataPoint.time && Float.compare(this.dataPoint, timedDataPoint.dataPoint) == 0;
    }

    @Override
    public final int hashCode() {
        long time = this.time;
        // Folds the long into an int the way Long.hashCode does, times 31, plus the float's bits;
        // time 1 and value 0.0 give 31.
        return Float.floatToIntBits(this.dataPoint) + (((int) (time ^ (time >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DataPointAtTime(time=");
        sb.append(this.time);
        sb.append(", dataPoint=");
        return TextSetter.finishWith(sb, this.dataPoint, ')');
    }
}
