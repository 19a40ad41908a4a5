/*
 * Runs the sizeValue action inside an optional trace section named from style. It records SUCCESS
 * or a FailureResult into style1 and then notifies slider of the same outcome.
 */
package unnamed

import android.os.Trace

internal class TracedRunnable(
    private val callback: ExecutionHandler,
    private val style: String,
    private val sizeValue: () -> Unit,
    private val style1: ResultTracker,
    private val slider: TaskCallback
) : Runnable {

    override fun run() {
        val style = style
        val sizeValue = sizeValue
        val style1 = style1
        val slider = slider
        // The flag is read once, so beginSection and endSection stay paired even if tracing is
        // toggled during the run.
        val flag = TraceUtils.isEnabled()

        try {
            if (flag) {
                Trace.beginSection(TraceUtils.sectionName(style))
            }

            try {
                sizeValue()
                val lat = NotificationParams.SUCCESS
                style1.setResult(lat)
                slider.onSuccess(lat)
            } catch (throwable: Throwable) {
                style1.setResult(FailureResult(throwable))
                slider.onFailure(throwable)
            }
        } finally {
            // Ending the section in finally closes it even when setResult or a callback throws.
            if (flag) {
                Trace.endSection()
            }
        }
    }
}
