/*
 * Draws a full ring, then an arc starting at 270 degrees that sweeps fraction of a circle, so 0.25
 * sweeps 90.
 */
package unnamed

class RingDrawLambda(
  val fraction: Float,
  val firstDuration: Long,
  val paint: StrokeStyle,
  val secondDuration: Long
) : (DrawTarget) -> Unit {
  override fun invoke(draw: DrawTarget) {
    val sweep = fraction * 360f
    RingPainter.drawRingArc(draw, 0f, 360f, firstDuration, paint)
    RingPainter.drawRingArc(draw, 270f, sweep, secondDuration, paint)
  }
}
