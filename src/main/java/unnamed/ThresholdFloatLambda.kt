/*
 * Animates from threshold with owner's spec and returns a float held in ref, which starts as
 * threshold and is handed to FlingStepHandler along with ref2, callback and owner for the
 * animation steps. If the animation is cancelled, the result is the value it had reached.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ThresholdFloatLambda(private val threshold: Float, private val owner: FlingController, private val callback: OffsetCallback) : suspend (WorkScope) -> Float {
    override suspend fun invoke(scope: WorkScope): Float {
        // Example: threshold 0.8 returns 0.8 at once, while -3.0 has a magnitude above 1 and is
        // animated.
        if (abs(threshold) > 1.0f) {
            val ref = Ref.FloatRef()
            ref.element = threshold
            val ref2 = Ref.FloatRef()
            val handle = Animations.newHandle(28, threshold)
            try {
                val spec = owner.spec
                val function = FlingStepHandler(
                    ref2,
                    callback,
                    ref,
                    owner
                )
                AnimationRunner.run(handle, MotionAnimation(spec, Converters.floatConverter, handle.state.value, handle.vector), Long.MIN_VALUE, function)
            } catch (e: CancellationException) {
                // On cancellation the result is the value the animation had reached.
                ref.element = (handle.converter.toValue.invoke(handle.vector) as Number).toFloat()
            }
            // After a normal run this is whatever ref holds once the steps end.
            return ref.element
        } else {
            return threshold
        }
    }
}
