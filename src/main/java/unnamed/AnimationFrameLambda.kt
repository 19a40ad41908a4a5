/*
 * Builds one Canvas2 frame per call from a numeric frame time and the session's converter and
 * target, runs it through ChunkLoader.runFrame, then leaves it in the shared ObjectRef for the
 * caller to read.
 */
package unnamed

import kotlin.jvm.internal.Ref

class AnimationFrameLambda(
    private val animationFrameCanvas: Ref.ObjectRef<Canvas2?>,
    private val subtitles: Any?,
    private val view: Session2,
    private val paint: MotionVector,
    private val state: Options,
    private val speed: Float,
    private val block: (Any?) -> Unit,
) : ((Any?) -> Unit) {
    override fun invoke(arguments: Any?) {
        val frameTime: Long = (arguments as Number).toLong()
        val converter = view.converter()
        val target = view.targetValue()
        val cancelCallback = CancelCallback(0, state)
        val frame = Canvas2(
            subtitles, converter, paint, frameTime, target, frameTime, cancelCallback
        )
        ChunkLoader.runFrame(frame, frameTime, speed, view, state, block)
        // Stored only after runFrame returns, so a frame that throws leaves the previous Canvas2
        // in the ref.
        animationFrameCanvas.element = frame
    }
}
