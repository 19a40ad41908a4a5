/*
 * Wraps applyChunk as a one-argument function, converting the argument to Long and passing the
 * holder's current Canvas with the captured values.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ChunkApplyLambda(
    val holder: Ref.ObjectRef<Any?>,
    val ratio: Float,
    val session: Session2,
    val options: Options,
    val callback: (Long) -> Unit
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(variant: Any?) {
        val v = (variant as Number).toLong()
        // Read at each call, so the holder must already be set to a Canvas, or this throws.
        val bitmap = holder.element!! as Canvas
        applyChunk(bitmap, v, ratio, session, options, callback)
    }
}
