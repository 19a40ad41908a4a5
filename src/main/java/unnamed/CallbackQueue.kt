/*
 * Queues callbacks under one lock; runPending marks the queue flushed and then runs every queued
 * callback in the order it was added.
 */
package unnamed

import androidx.annotation.GuardedBy
import java.util.concurrent.Executor

class CallbackQueue(executor: TaskExecutor, owner: QueueOwner?) {

    @JvmField
    val executor: Executor = executor

    @JvmField
    val lock = Any()

    @GuardedBy("lock")
    @JvmField
    var flushed = false

    @GuardedBy("lock")
    @JvmField
    val pendingCallbacks: ArrayList<() -> Unit> = ArrayList()

    fun runPending() = synchronized(lock) {
        flushed = true
        // Callbacks run while the lock is held; if one throws, the later callbacks and the clear
        // are skipped.
        pendingCallbacks.forEach { it() }
        pendingCallbacks.clear()
    }
}
