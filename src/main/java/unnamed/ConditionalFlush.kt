/*
 * Calls the flush target only when a flush was requested and skipping is off.
 */
package unnamed

class ConditionalFlush(
    private val flushRequested: Boolean,
    private val skipFlush: Boolean,
    private val flusher: FlushTarget
) {
    fun flush() {
        if (flushRequested && !skipFlush) {
            flusher.flush()
        }
    }
}
