/*
 * Orders mappings by start, then end; from and to are ignored, so (3,9) sorts after (3,5).
 */
package unnamed

class RangeMapping(val from: String, val start: Int, val end: Int, val to: String) : Comparable<RangeMapping> {
    override operator fun compareTo(other: RangeMapping): Int {
        val startDifference: Int = start - other.start
        return if (startDifference == 0) end - other.end else startDifference
    }
}
