/*
 * Waits timeMillis in two delays, then fails the holder's pending continuation, if it has one,
 * with a DelayTimeoutException.
 */
package unnamed

import kotlin.Result

class TimeoutResumeCoroutine(
    private val timeMillis: Long,
    private val holder: PendingResumeHolder
) {
    suspend operator fun invoke(scope: LaunchScope) {
        // For 1000, the delays are 999 ms and 1 ms.
        val timeMillis = timeMillis - 1L
        Delays.suspendFor(timeMillis)
        Delays.suspendFor(1L)
        holder.continuation?.resumeWith(Result.failure(DelayTimeoutException(this.timeMillis)))
    }
}
