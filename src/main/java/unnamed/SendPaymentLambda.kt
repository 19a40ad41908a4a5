/*
 * Calls awaitReady on the owner's queue, then offers the stored value to it.
 */
package unnamed

class SendPaymentLambda(val owner: PaymentOwner, val value: Any?) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        owner.queue.awaitReady()
        owner.queue.offer(this.value)
    }
}
