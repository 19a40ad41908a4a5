/*
 * Keeps int keys and their values in parallel slot-indexed arrays, with one control byte per slot
 * packed eight to a Long in controlBytes. Lookups turn the key into a 7-bit tag and a start slot,
 * test eight control bytes in one Long operation and compare keys only on tag hits. equals,
 * hashCode and toString instead walk controlBytes word by word. All three lateinit arrays and
 * capacityMask must be assigned before any method runs.
 */
package unnamed

/**
 * Open-addressing map from int keys to values, probing groups of eight
 * control bytes at a time.
 */
public abstract class IntKeyMap {
    /**
     * The lowest byte of a Long is the lowest slot; iteration treats a byte with its high bit
     * clear as an occupied slot.
     */
    lateinit var controlBytes: LongArray

    lateinit var keys: IntArray

    lateinit var values: Array<Any?>

    /**
     * ANDed with probe positions, so it wraps them like a modulus only when it is one less than a
     * power of two, e.g. 31 for 32 slots.
     */
    @JvmField
    var capacityMask: Int = 0

    /**
     * Never changed here; equals compares it and toString stops adding separators once the entry
     * count reaches it.
     */
    @JvmField
    var size: Int = 0

    fun containsKey(key: Int): Boolean {
        // The low 7 bits of the scrambled value are the tag; the bits above them pick the first
        // slot.
        val hashMixed = -862048943 * key
        val hash = hashMixed xor (hashMixed shl 16)
        val hashLow = hash and 0x7f
        val mask = capacityMask
        var probeIndex = (hash ushr 7) and mask
        var step = 0
        while (true) {
            val metadata = controlBytes
            val byteIndex = probeIndex shr 3
            val bitOffset = (probeIndex and 7) shl 3
            val low = metadata[byteIndex] ushr bitOffset
            // group holds the eight control bytes starting at probeIndex, e.g. probeIndex 13 takes
            // bytes 5 to 7 of word 1 and bytes 0 to 4 of word 2; at bitOffset 0 a shift by 64 acts
            // as a shift by 0 on the JVM, so the sign mask drops that second word.
            val group = ((metadata[byteIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or low
            // Multiplying copies the tag into each byte and XOR zeroes the bytes equal to it; the
            // next line flags zero bytes by their high bit, and since a byte just above a match
            // can also be flagged, keys[slotIndex] is still compared.
            val partialMatches = (hashLow * 72340172838076673L) xor group
            var matchBits = partialMatches.inv() and (partialMatches - 72340172838076673L) and -9187201950435737472L
            while (true) {
                val slotIndex: Int
                if (matchBits != 0L) {
                    // The lowest flag is tried first: its bit position divided by 8 is the offset
                    // inside the group.
                    slotIndex = ((java.lang.Long.numberOfTrailingZeros(matchBits) shr 3) + probeIndex) and mask
                    if (keys[slotIndex] != key) {
                        matchBits = matchBits and (matchBits - 1L)
                        continue
                    }
                } else {
                    // A byte with its high bit set and bit 1 clear ends the search as not found;
                    // otherwise the probe jumps 8, then 16, then 24 slots, e.g. start 5 with mask
                    // 31 visits 5, 13, 29, 21.
                    if ((group and (group.inv() shl 6) and -9187201950435737472L) == 0L) {
                        step += 8
                        probeIndex = (probeIndex + step) and mask
                        break
                    }
                    slotIndex = -1
                }
                return slotIndex >= 0
            }
        }
    }

    /**
     * Same probe as containsKey; equals uses it to tell a key stored with a null value from an
     * absent key, which get cannot do.
     */
    fun containsKeyEntry(key: Int): Boolean {
        val hashMixed = -862048943 * key
        val hash = hashMixed xor (hashMixed shl 16)
        val hashLow = hash and 0x7f
        val mask = capacityMask
        var probeIndex = (hash ushr 7) and mask
        var step = 0
        while (true) {
            val metadata = controlBytes
            val byteIndex = probeIndex shr 3
            val bitOffset = (probeIndex and 7) shl 3
            val low = metadata[byteIndex] ushr bitOffset
            val group = ((metadata[byteIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or low
            val partialMatches = (hashLow * 72340172838076673L) xor group
            var matchBits = partialMatches.inv() and (partialMatches - 72340172838076673L) and -9187201950435737472L
            while (true) {
                val slotIndex: Int
                if (matchBits != 0L) {
                    slotIndex = ((java.lang.Long.numberOfTrailingZeros(matchBits) shr 3) + probeIndex) and mask
                    if (keys[slotIndex] != key) {
                        matchBits = matchBits and (matchBits - 1L)
                        continue
                    }
                } else {
                    if ((group and (group.inv() shl 6) and -9187201950435737472L) == 0L) {
                        step += 8
                        probeIndex = (probeIndex + step) and mask
                        break
                    }
                    slotIndex = -1
                }
                return slotIndex >= 0
            }
        }
    }

    fun get(key: Int): Any? {
        val hashMixed = -862048943 * key
        val hash = hashMixed xor (hashMixed shl 16)
        val hashLow = hash and 0x7f
        val mask = capacityMask
        var probeIndex = (hash ushr 7) and mask
        var step = 0
        while (true) {
            val metadata = controlBytes
            val byteIndex = probeIndex shr 3
            val bitOffset = (probeIndex and 7) shl 3
            val low = metadata[byteIndex] ushr bitOffset
            val group = ((metadata[byteIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or low
            val partialMatches = (hashLow * 72340172838076673L) xor group
            var matchBits = partialMatches.inv() and (partialMatches - 72340172838076673L) and -9187201950435737472L
            while (true) {
                val slotIndex: Int
                if (matchBits != 0L) {
                    slotIndex = ((java.lang.Long.numberOfTrailingZeros(matchBits) shr 3) + probeIndex) and mask
                    if (keys[slotIndex] != key) {
                        matchBits = matchBits and (matchBits - 1L)
                        continue
                    }
                } else {
                    if ((group and (group.inv() shl 6) and -9187201950435737472L) == 0L) {
                        step += 8
                        probeIndex = (probeIndex + step) and mask
                        break
                    }
                    slotIndex = -1
                }
                if (slotIndex >= 0) {
                    return values[slotIndex]
                }
                // Reached both for an absent key and for a key stored with a null value.
                return null
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntKeyMap) return false
        // Equal sizes make a one-way check enough: every entry here must be found in other with an
        // equal value.
        if (other.size != size) return false
        val keys = this.keys
        val values = this.values
        val metadata = this.controlBytes
        // Only words 0 to size - 2 are walked; fewer than two words means no entries are compared.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            while (true) {
                var group = metadata[groupIndex]
                // Skips a word in which every byte has the high bit set and bit 0 clear.
                if (((group.inv() shl 7) and group and -9187201950435737472L) != -9187201950435737472L) {
                    // Gives 8 for earlier words and 7 for the last, since (groupIndex -
                    // lastIndex).inv() is negative only at lastIndex; a 7 then ends the walk.
                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        if ((group and 0xffL) < 128L) {
                            val slot = (groupIndex shl 3) + j
                            val entryKey = keys[slot]
                            val entryValue = values[slot]
                            // A null value matches only if other maps the key to null and really
                            // contains it.
                            if (entryValue == null) {
                                if (other.get(entryKey) != null || !other.containsKeyEntry(entryKey)) {
                                    return false
                                }
                            } else if (entryValue != other.get(entryKey)) {
                                return false
                            }
                        }
                        group = group shr 8
                    }
                    if (slotCount != 8) return true
                }
                if (groupIndex == lastIndex) return true
                groupIndex++
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val keys = this.keys
        val values = this.values
        val metadata = this.controlBytes
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            var hashSum = 0
            while (true) {
                var group = metadata[groupIndex]
                if (((group.inv() shl 7) and group and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        if ((group and 0xffL) < 128L) {
                            val slot = (groupIndex shl 3) + j
                            val entryKey = keys[slot]
                            val entryValue = values[slot]
                            // Summing valueHash xor key does not depend on slot order, e.g. key 3
                            // with a value hashing to 5 adds 6; a null value counts as 0.
                            hashSum += (entryValue?.hashCode() ?: 0) xor entryKey
                        }
                        group = group shr 8
                    }
                    if (slotCount != 8) return hashSum
                }
                if (groupIndex == lastIndex) return hashSum
                groupIndex++
            }
        }
        return 0
    }

    override fun toString(): String {
        if (size == 0) return "{}"

        val s = StringBuilder("{")
        val keys = this.keys
        val values = this.values
        val metadata = this.controlBytes
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            var count = 0
            while (true) {
                var group = metadata[groupIndex]
                if (((group.inv() shl 7) and group and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        if ((group and 0xffL) < 128L) {
                            val slot = (groupIndex shl 3) + j
                            val entryKey = keys[slot]
                            val entryValue = values[slot]
                            s.append(entryKey)
                            s.append("=")
                            // (this) is written for a value that is the map itself, avoiding
                            // endless recursion.
                            s.append(if (entryValue === this) "(this)" else entryValue)
                            // Counting entries against size puts a separator after all but the
                            // last, giving e.g. {1=a, 2=b} in slot order.
                            count++
                            if (count < size) {
                                s.append(", ")
                            }
                        }
                        group = group shr 8
                    }
                    if (slotCount != 8) break
                }
                if (groupIndex == lastIndex) break
                groupIndex++
            }
        }
        return s.append('}').toString()
    }
}
