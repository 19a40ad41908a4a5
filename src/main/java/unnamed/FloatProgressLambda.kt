/*
 * Feeds the fraction, after ColorLuminance.clampFraction with 0.0f, into the owner's semantic
 * offset action as OffsetUtils, and returns the result's xOf().
 */
package unnamed

class FloatProgressLambda(
    val owner: ProgressOwner,
) : suspend (Float) -> Float {
    override suspend fun invoke(fraction: Float): Float {
        val semantics = owner.state.semantics
        // error() throws IllegalStateException when the semantics hold no offset action.
        val setProgress =
            semantics.elements[SemanticsPropertyKeys.offsetAction] as (suspend (OffsetUtils) -> OffsetUtils)?
                ?: error("Required value was null.")
        semantics.get(SemanticsStateKeys.range)
        val clampedFraction = ColorLuminance.clampFraction(0.0f, fraction)
        val result = setProgress.invoke(OffsetUtils(clampedFraction))
        return result.xOf()
    }
}
