/*
 * Two callbacks: one feeds a timer the event position minus a start offset, then completes it; the
 * other draws a rectangle with state-driven alpha.
 */
package unnamed

internal class TimedUpdateLambda(
    private val timerRef: TimerState,
    private val startOffset: Long
) : Function1<TimerEvent, Unit> {
    override fun invoke(p1: TimerEvent) {
        val timestamp = p1.position.subtract(this.startOffset)
        this.timerRef.update(timestamp)
        this.timerRef.onComplete()
    }
}

internal class TimedUpdateLambda2(
    private val color: Long,
    private val alphaState: ValueState
) : Function1<DrawingScope, Unit> {
    override fun invoke(p1: DrawingScope) {
        // The state must hold a Number or the cast throws.
        val alpha = (this.alphaState.value as Number).toFloat()
        ViewAndStringHelpers.drawRectWithDefaults(p1, this.color, 0L, alpha, 118)
    }
}
