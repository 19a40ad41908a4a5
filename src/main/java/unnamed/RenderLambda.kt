package unnamed

import kotlin.Unit

// Re-invokes the renderer with the captured arguments when the caller asks for a new pass.
class RenderLambda(
    val onAction: () -> Unit,
    val config: Modifier2,
    val enabled: Boolean,
    val colors: ContentColors,
    val changed: Int,
    val defaults: Int
) : (ComposerHandle, Int) -> Unit {
    /**
     * The incoming flags are ignored; the captured changed flags with bit 0 set are passed through
     * RecomposeFlags.update instead.
     */
    override fun invoke(composer: ComposerHandle, ignoredFlags: Int) {
        ContentRenderer.render(
            onAction,
            config,
            enabled,
            colors,
            composer,
            RecomposeFlags.update(changed or 1),
            defaults
        )
    }
}
