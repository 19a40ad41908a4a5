/*
 * Computes per-phase transition values for owner. With kind 0 it returns a size: phase 0 applies
 * the enter change-size function to offset, phase 1 keeps offset, and phase 2 applies the exit
 * function, with offset used when no function is set. With any other kind it returns an offset
 * correction. The correction is zero unless owner's alignment exists and differs from the resolved
 * one, and then it is nonzero only in phase 2: resolved-alignment position minus current-alignment
 * position.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class OffsetAdjustLambda(
    val owner: EnterExitNode,
    val offset: Long,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(pill: Any?): Any? {
        if (this.kind != 0) {
            val pill = pill as TransitionPhase
            val node = owner
            var result = 0L
            if (node.alignment != null && node.resolvedAlignment() != null && node.alignment != node.resolvedAlignment()) {
                result = when (pill.ordinal) {
                    0, 1 -> 0L
                    2 -> {
                        val builder = node.exit.data.changeSize
                        if (builder != null) {
                            // offset is treated as the full size here, and builtOffset is the
                            // target size after exit. Both alignments place builtOffset inside
                            // offset using left-to-right direction.
                            val builtOffset = builder.size.invoke(PackedSize(offset)).packedValue
                            val resolvedLt = node.resolvedAlignment()!!
                            val convertedResolved = resolvedLt.align(offset, builtOffset, LayoutDirection.Ltr)
                            val currentLt = node.alignment!!
                            PackedOffset.minus(convertedResolved, currentLt.align(offset, builtOffset, LayoutDirection.Ltr))
                        } else {
                            0L
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return PackedOffset(result)
        }

        val pill = pill as TransitionPhase
        val value = when (pill.ordinal) {
            0 -> {
                val builder = owner.enter.data.changeSize
                val taggedOffset = builder?.size?.invoke(PackedSize(offset))?.packedValue ?: offset
                PackedSize(taggedOffset)
            }

            1 -> PackedSize(offset)
            2 -> {
                val builder = owner.exit.data.changeSize
                val taggedOffset = builder?.size?.invoke(PackedSize(offset))?.packedValue ?: offset
                PackedSize(taggedOffset)
            }

            else -> throw NoWhenBranchMatchedException()
        }
        return value
    }
}
