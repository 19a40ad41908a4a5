/*
 * Holds a fixed float for each animation key: 1 for the integer-based keys, 0.5 for rect, size and
 * offset, 0.1 for dp and 0.01 for float.
 */
package unnamed

object DefaultValues {
    val defaultValues: Map<AnimationKey, Float> = mapOf(
        AnimationKeys.intKey to 1f,
        AnimationKeys.intSizeKey to 1f,
        AnimationKeys.intOffsetKey to 1f,
        AnimationKeys.floatKey to 0.01f,
        AnimationKeys.rectKey to 0.5f,
        AnimationKeys.sizeKey to 0.5f,
        AnimationKeys.offsetKey to 0.5f,
        AnimationKeys.dpKey to 0.1f,
        AnimationKeys.dpOffsetKey to 0.1f
    )
}
