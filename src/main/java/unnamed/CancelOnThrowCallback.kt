package unnamed

import android.os.CancellationSignal

/**
 * A null cause is a normal finish. For kind 0, that leaves the signal untouched.
 */
internal class CancelOnThrowCallback(
    private val signal: CancellationSignal,
    private val kind: Int
) : Function1<Throwable?, Unit> {
    override operator fun invoke(cause: Throwable?) {
        when (kind) {
            // Kind 0 cancels only when a failure is reported; every other kind always cancels.
            0 -> if (cause != null) {
                signal.cancel()
            }
            else -> signal.cancel()
        }
    }
}
