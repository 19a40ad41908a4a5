package unnamed

data class ChangeSizeParams(
    internal val alignment: Alignment,
    internal val animationSpec: FiniteAnimationSpec<IntSize>,
    internal val size: (IntSize) -> IntSize
) {
    // Clipping is always on, so its hash is folded in as the constant hash of true (1231).
    override fun hashCode(): Int {
        // Hashes the same three fields the generated equals compares, so equal instances always
        // hash alike.
        var result = alignment.hashCode() * 31
        result = (size.hashCode() + result) * 31
        return (animationSpec.hashCode() + result) * 31 + 1231
    }

    override fun toString(): String {
        return "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=true)"
    }
}
