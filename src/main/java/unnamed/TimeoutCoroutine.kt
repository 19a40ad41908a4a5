/*
 * Coroutine frame run as a timeout task that cancels itself with a timeout exception naming the
 * limit.
 */
package unnamed

import kotlin.coroutines.Continuation

class TimeoutCoroutine(
    @JvmField
    val timeMillis: Long,
    impl: Continuation<Any?>
) : CoroutineFrame(impl, impl.context), Runnable {
    override fun describe(): String {
        return super.describe() + "(timeMillis=" + this.timeMillis + ")"
    }

    override fun run() {
        Delays.delayOf(this.completion)
        // For timeMillis=500, the message reads "Timed out waiting for 500 ms".
        val message = "Timed out waiting for " + this.timeMillis + " ms"
        cancelWith(CoroutineTimeoutException(message, this))
    }
}
