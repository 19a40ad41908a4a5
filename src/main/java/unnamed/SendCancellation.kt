/*
 * Cancels a sender parked in a channel buffer slot by emptying that slot under the channel lock.
 */
package unnamed

class SendCancellation(
    val channel: EventChannel2,
    val index: Long,
    val element: Any?,
    val continuation: PendingContinuation<*>,
) : Disposable3 {

    override fun dispose() {
        synchronized(channel) {
            if (index >= channel.head()) {
                // The slot is index masked by size minus one, so index 13 in 8 slots maps to slot
                // 5.
                val buffer = channel.buffer!!
                // Only clear the slot while it still holds this sender
                if (buffer[index.toInt() and (buffer.size - 1)] !== this) {
                    return
                }
                EventChannelBuffers.setAt(buffer, index, EventChannelBuffers.EMPTY)
                channel.cleanupTail()
                return
            }
        }
    }
}
