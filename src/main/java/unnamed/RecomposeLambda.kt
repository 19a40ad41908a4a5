/*
 * Re-runs Composables.render with the captured arguments when invoked with a composer, ignoring
 * the int argument.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class RecomposeLambda(
    val modifier: Modifier2,
    val onClick: () -> Unit,
    val shape: Shape,
    val enabled: Boolean,
    val state: InteractionSource,
    val changed: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerHandle
        (p2 as Number).toInt()
        // Bit 0 is forced on before updateChangedFlags.
        val flags = FlagUtils.updateChangedFlags(changed or 1)
        Composables.render(modifier, onClick, shape, enabled, state, composer, flags)
        return Unit
    }
}
