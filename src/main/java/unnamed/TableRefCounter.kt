package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class TableRefCounter(size: Int) {

    val lock = ReentrantLock()
    val counts = LongArray(size)

    var dirty = false

    // Returns true if any table's count went from zero to one.
    fun retain(tableIds: IntArray): Boolean {
        return lock.withLock {
            var invalidated = false

            for (table in tableIds) {
                // Postfix increment yields the old count, so 0 here means this call took the table
                // from zero to one.
                counts[table]++.let { if (it == 0L) {
                    invalidated = true
                    dirty = true
                }
            }
            }

            invalidated
        }
    }

    // Returns true if any table's count dropped from one to zero.
    fun release(tableIds: IntArray): Boolean {
        return lock.withLock {
            var invalidated = false

            for (table in tableIds) {
                // Postfix decrement yields the old count, so 1 here means this call brought the
                // table to zero.
                counts[table]--.let { if (it == 1L) {
                    invalidated = true
                    dirty = true
                }
            }
            }

            invalidated
        }
    }

    val pending = BooleanArray(size)

}
