package unnamed

class Segment {
    /** [ByteArray] that stores the data of this segment. */
    val data: ByteArray

    /** next index of [data] to be read in this segment */
    var pos: Int = 0

    /** next index of [data] to be written in this segment */
    var limit: Int = 0

    /** `true` if other segments use the same [data] array. */
    var shared: Boolean

    /** `true` if this segment owns the [data] array and can append to it, extending [limit]. */
    val owner: Boolean

    /** next linked segment */
    var next: Segment? = null

    /** previous linked segment */
    var prev: Segment? = null

    /**
     * A new segment owns a fresh SIZE-byte array and is not shared.
     */
    constructor() {
        this.data = ByteArray(Segment.SIZE)
        this.owner = true
        this.shared = false
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor. Returns null if the
     * list is now empty.
     */
    fun pop(): Segment? {
        // Null when this was the only segment in the list. The segment must be linked, or the !!
        // calls below throw.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Inserts segment right after this. This segment must already be linked.
     */
    fun push(segment: Segment) {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
    }

    /**
     * Returns a new segment that shares the underlying data with this. It is an error to write to a
     * shared segment.
     */
    fun sharedCopy(): Segment {
        // The original is marked shared as well, so writeTo can no longer compact it as a sink.
        shared = true
        // The copy is not the owner, so writeTo refuses it as a sink.
        return Segment(data, pos, limit, true, false)
    }

    /** Moves [byteCount] bytes from this segment to [sink]. */
    fun writeTo(sink: Segment, byteCount: Int) {
        if (!sink.owner) throw IllegalStateException("only owner can write")

        // Example: pos 5000, limit 8000 and byteCount 1000 need 9000 > 8192. Shifting 3000 bytes
        // to 0 leaves room for the 1000.
        if (sink.limit + byteCount > Segment.SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            // Even after shifting, the readable bytes plus byteCount must fit in SIZE.
            if (sink.limit + byteCount - sink.pos > Segment.SIZE) throw IllegalArgumentException()
            sink.data.copyInto(
                sink.data,
                startIndex = sink.pos,
                endIndex = sink.limit,
                destinationOffset = 0
            )
            sink.limit -= sink.pos
            sink.pos = 0
        }

        // byteCount must not exceed limit - pos. Only the array bounds are checked here.
        data.copyInto(sink.data, startIndex = pos, endIndex = pos + byteCount, destinationOffset = sink.limit)
        sink.limit += byteCount
        pos += byteCount
    }

    companion object {
        /** The size of all segments in bytes. */
        const val SIZE = 8 * 1024
    }
}
