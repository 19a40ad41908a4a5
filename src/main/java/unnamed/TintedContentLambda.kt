/*
 * Serves as a two-argument composable lambda whose behavior is chosen by a mode fixed by the
 * constructor used. Mode 0 provides a content alpha around a wrapped composable. Mode 1 provides a
 * content color from index and then nests a mode-0 instance, so the content receives both. Mode 2
 * forwards a TintedPainter and a modifier to TintHelper.apply.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import kotlin.jvm.internal.Lambda

/**
 * iconName and color hold differently typed values depending on the mode and are cast back inside
 * invoke.
 */
class TintedContentLambda private constructor(
    private val mode: Int,
    private val iconName: Any?,
    private val color: Any?,
    private val index: Long
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Creates a mode-1 instance.
     */
    constructor(index: Long, iconName: Float?, color: Function2<*, *, *>) : this(1, iconName, color, index)

    /**
     * Creates a mode-2 instance.
     */
    constructor(iconName: TintedPainter, color: Modifier2, index: Long, flags: Int) : this(2, iconName, color, index)

    /**
     * Creates a mode-0 instance.
     */
    constructor(iconName: Float?, color: Function2<*, *, *>, index: Long) : this(0, iconName, color, index)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val composable = color as @Composable () -> Unit
                val familyLoadStatus = this.iconName as Float?
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (familyLoadStatus != null) {
                    // Each branch uses its own replace-group key, so the composer can tell which
                    // branch produced the content.
                    composer.startReplaceGroup(-1178229056)
                    CompositionLocalProvider(ContentAlphaProvider.local.provides(familyLoadStatus), composable)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1178050310)
                    CompositionLocalProvider(ContentAlphaProvider.local.provides(DefaultSpacing.alpha(index)), composable)
                    composer.endReplaceGroup()
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The inner mode-0 lambda carries the same iconName, color and index, so the
                    // alpha logic runs inside the color provider.
                    CompositionLocalProvider(
                        ContentColorProvider.local.provides(DefaultSpacing(index)),
                        TintedContentLambda(iconName as Float?, color as Function2<*, *, *>, index) as @Composable () -> Unit
                    )
                }
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val composable = iconName as TintedPainter
                val modifier = color as Modifier2
                // The incoming changed value is ignored; TintHelper always receives the flags
                // computed from 1.
                val i = BitUtils2.updateChangedFlags(1)
                TintHelper.apply(composable, modifier, index, composer, i)
                return Unit
            }
        }
    }
}
