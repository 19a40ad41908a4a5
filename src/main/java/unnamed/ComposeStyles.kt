/*
 * Hands composables a ComposeStyle, sharing one default object or remembering a new one for each
 * argument pair.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object ComposeStyles {
    internal val defaultStyle = ComposeStyle(ArrangementCenter, AlignmentCenter)

    @Composable
    internal fun rememberStyle(
        shape: ShapeSpec,
        textStyle: TextStyleSpec,
    ): ComposeStyle {
        // Default values share one instance instead of calling remember.
        return if (shape == ArrangementCenter && textStyle == AlignmentCenter) {
            defaultStyle
        } else {
            // Keyed on both arguments, so changing either one rebuilds the style.
            remember(shape, textStyle) {
                ComposeStyle(shape, textStyle)
            }
        }
    }
}
