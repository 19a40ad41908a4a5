/*
 * Animation that moves a view's start margin from one value to another on each frame and writes
 * the new layout params back.
 */
package unnamed

import android.view.View
import android.view.animation.Transformation
import android.widget.FrameLayout

class MarginStartAnimation(
    val from: Int,
    val to: Int,
    val label: Int,
    val view: View
) : BaseAnimation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)

        val view = this.view
        val fm = view.getLayoutParams() as FrameLayout.LayoutParams

        // At t=0.5 with from=10 and to=20, the margin is 5+10=15; toInt truncates the result.
        val elapsedInterpolatedTime = (to * interpolatedTime)
        // Interpolates the start margin between the two values
        fm.marginStart = ((1 - interpolatedTime) * from + elapsedInterpolatedTime).toInt()

        view.setLayoutParams(fm)
    }
}
