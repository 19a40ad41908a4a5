/*
 * An open-addressing hash map from Long keys to values, kept in three parallel arrays: keys,
 * values and controlBytes. Control bytes are packed eight per word; a byte below 128 marks an
 * occupied slot and holds the key's 7-bit fingerprint. findValue hashes the key and probes groups
 * of eight slots, comparing keys only where the fingerprint matches. equals, hashCode and toString
 * walk the control words group by group and visit only occupied slots. The class fills none of the
 * arrays itself, and every scan throws NullPointerException while they are still null.
 */
package unnamed

abstract class LongKeyMap<V> {
    /**
     * Probe positions are ANDed with this mask to wrap them into the table.
     */
    var capacityMask = 0
    /**
     * Entry count; equals compares it first, and toString uses it to place separators.
     */
    var size = 0
    /**
     * One byte per slot, lowest byte first. The last word is never scanned for entries, but
     * findValue can read it as the upper half of a group.
     */
    var controlBytes: LongArray? = null
    /**
     * Keys and values are indexed by slot, parallel to the control bytes.
     */
    var keys: LongArray? = null
    var values: Array<Any?>? = null

    fun findValue(key: Long): V? {
        // Folds the high 32 bits into the low 32, multiplies, then XORs in a copy shifted left by
        // 16.
        val mixed = (key xor (key ushr 32)).toInt() * -862048943
        val hash = mixed xor (mixed shl 16)
        val fingerprint = hash and 0x7f
        val capacityMask = capacityMask
        // The start slot comes from the hash bits above the fingerprint's 7 bits.
        var index = (hash ushr 7) and capacityMask
        var step = 0
        // probe groups of 8 control bytes until the key or an empty slot is found
        while (true) {
            val controlBytes = controlBytes!!
            // Reads the eight control bytes starting at slot index, which may straddle two words.
            // For example, index 13 is byte 5 of word 1, so bytes 5 to 7 come from word 1 and the
            // rest from the low bytes of word 2.
            val block2 = index shr 3
            val block = index and 7
            val offset = block shl 3
            val half1 = (controlBytes[block2] ushr offset)
            // The sign mask zeroes half2 when offset is 0, because a JVM shift by 64 acts as a
            // shift by 0 and would OR in the whole next word.
            val half2 = (controlBytes[block2 + 1] shl (64 - offset)) and (-offset.toLong() shr 63)
            val surface = half1 or half2
            // XOR with the fingerprint copied into every byte turns each matching control byte
            // into zero. The next line sets the top bit of such bytes, marking candidate slots.
            val masked = surface xor (fingerprint.toLong() * 0x0101010101010101L)
            var newv = masked.inv() and (masked - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80
            while (newv != 0L) {
                // Trailing zeros divided by 8 give the byte position in the group, which is the
                // slot's offset from index, wrapped by the mask.
                val newIndex = ((java.lang.Long.numberOfTrailingZeros(newv) shr 3) + index) and capacityMask
                if (keys!![newIndex] == key) {
                    return values!![newIndex] as V?
                }
                // Clears the lowest candidate bit to move on to the next candidate.
                newv = newv and (newv - 1L)
            }
            // A byte with its top bit set and bit 1 clear counts as empty, and reaching one ends
            // the search with null.
            if ((surface and (surface.inv() shl 6) and -0x7f7f7f7f7f7f7f80) != 0L) {
                return null
            }
            // The step grows by 8 each round. With mask 63 and start 5, the groups probed begin at
            // 5, 13, 29 and 53.
            step += 8
            index = (index + step) and capacityMask
        }
    }

    /**
     * Two maps are equal when other is this same object, or a LongKeyMap of equal size in which
     * every occupied slot here finds its key with an equal value. Equal size plus every key
     * present rules out extra keys in other.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !== this) {
            if (other is LongKeyMap<*>) {
                val otherMap = other
                if (otherMap.size != size) {
                    return false
                }
                val keys = keys!!
                val values = values!!
                val controlBytes = controlBytes!!
                // Every control word except the last is scanned.
                val lastIndex = controlBytes.size - 2
                if (lastIndex >= 0) {
                    for (index in 0..lastIndex) {
                        var bits = controlBytes[index]
                        val shl1 = bits.inv() shl 7
                        // Skips a word when every byte has its top bit set and bit 0 clear, since
                        // then no slot in it is occupied.
                        if ((shl1 and bits and -0x7f7f7f7f7f7f7f80) != -0x7f7f7f7f7f7f7f80) {
                            // Gives 8 slots for each word before lastIndex and 7 for lastIndex
                            // itself. Below lastIndex the difference is negative, its inverse is
                            // non-negative and the shift yields 0; at lastIndex the inverse of 0
                            // is -1, which shifts to 1.
                            val lastIteration = 8 - ((index - lastIndex).inv() ushr 31)
                            for (i in 0 until lastIteration) {
                                // Tests the current lowest byte; bits shifts right by 8 after each
                                // slot.
                                if ((bits.toInt() and 255).toLong() < 128L) {
                                    val startOffset = (index shl 3) + i
                                    val k1 = keys[startOffset]
                                    val v1 = values[startOffset]
                                    if (v1 != null) {
                                        // findValue returns null both for a missing key and for a
                                        // null value, which is why null values take the separate
                                        // branch below.
                                        if (v1 != otherMap.findValue(k1)) {
                                            return false
                                        }
                                    } else if (otherMap.findValue(k1) != null) {
                                        return false
                                    } else {
                                        // a null value only matches when the other map holds the key
                                        val mixed = (k1 xor (k1 ushr 32)).toInt() * -862048943
                                        val hash = mixed xor (mixed shl 16)
                                        val fingerprint = hash and 0x7f
                                        val otherMask = otherMap.capacityMask
                                        var probe = (hash ushr 7) and otherMask
                                        var step = 0
                                        // Runs the same probe as findValue on the other map's
                                        // arrays. Finding the key continues the outer scan, and
                                        // reaching an empty slot returns false.
                                        probing@ while (true) {
                                            val otherControl = otherMap.controlBytes!!
                                            val block = probe shr 3
                                            val offset = (probe and 7) shl 3
                                            val group = (otherControl[block] ushr offset) or
                                                ((otherControl[block + 1] shl (64 - offset)) and (-offset.toLong() shr 63))
                                            val masked = group xor (fingerprint.toLong() * 0x0101010101010101L)
                                            var matches = masked.inv() and (masked - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80
                                            while (matches != 0L) {
                                                val slot = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + probe) and otherMask
                                                if (otherMap.keys!![slot] == k1) {
                                                    break@probing
                                                }
                                                matches = matches and (matches - 1L)
                                            }
                                            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80) != 0L) {
                                                return false
                                            }
                                            step += 8
                                            probe = (probe + step) and otherMask
                                        }
                                    }
                                }
                                bits = bits shr 8
                            }
                            // A short group happens only at lastIndex, so the scan ends here.
                            if (lastIteration != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                    }
                }
                return true
            } else {
                false
            }
        } else true
    }

    /**
     * Sums, over occupied slots, the key folded to an Int XOR the value's hash, with 0 for a null
     * value. A sum is independent of slot order. For example, key 5 with a value hashing to 3 adds
     * 5 xor 3 = 6.
     */
    override fun hashCode(): Int {
        var hc = 0
        val keys = keys!!
        val values = values!!
        val controlBytes = controlBytes!!
        val lastIndex = controlBytes.size - 2
        if (lastIndex >= 0) {
            for (index in 0..lastIndex) {
                var bits = controlBytes[index]
                var inverted = bits.inv()
                val shl1 = inverted shl 7
                if ((shl1 and bits and -0x7f7f7f7f7f7f7f80) != -0x7f7f7f7f7f7f7f80) {
                    val first = 8 - ((index - lastIndex).inv() ushr 31)
                    for (i in 0 until first) {
                        if ((bits.toInt() and 255).toLong() < 128L) {
                            val startOffset = (index shl 3) + i
                            val k = keys[startOffset]
                            val v = values[startOffset]
                            hc += (k.xor((k ushr 32))).toInt() xor (v?.hashCode() ?: 0)
                        }
                        bits = bits shr 8
                    }
                    if (first != 8) {
                        break
                    }
                }
                if (index == lastIndex) {
                    break
                }
            }
        }
        return hc
    }

    /**
     * Renders entries in slot order as {k=v, k=v}; an empty map gives {} without touching the
     * arrays.
     */
    override fun toString(): String {
        if (size == 0) {
            return "{}"
        }
        val sb = StringBuilder("{")
        var efIndex = 0
        val keys = keys!!
        val values = values!!
        val controlBytes = controlBytes!!
        val lastIndex = controlBytes.size - 2
        if (lastIndex >= 0) {
            for (index in 0..lastIndex) {
                var bits = controlBytes[index]
                val shl1 = bits.inv() shl 7
                if ((shl1 and bits and -0x7f7f7f7f7f7f7f80) != -0x7f7f7f7f7f7f7f80) {
                    val first = 8 - ((index - lastIndex).inv() ushr 31)
                    for (i in 0 until first) {
                        if ((bits.toInt() and 255).toLong() < 128L) {
                            val startOffset = (index shl 3) + i
                            val k = keys[startOffset]
                            var v: Any? = values[startOffset]
                            sb.append(k)
                            sb.append("=")
                            // A map stored as its own value prints as (this) instead of recursing
                            // into its own toString.
                            if (v === this) {
                                v = "(this)"
                            }
                            sb.append(v)
                            efIndex++
                            if (efIndex < size) {
                                sb.append(", ")
                            }
                        }
                        bits = bits shr 8
                    }
                    if (first != 8) {
                        break
                    }
                }
                if (index == lastIndex) {
                    break
                }
            }
        }
        sb.append('}')
        return sb.toString()
    }
}
