/*
 * Holds reusable composable lambdas for a back button and for destination content.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object NavLambdas {
    /**
     * onBack is wrapped in a lambda that is remembered per onBack instance.
     */
    val backLambda: @Composable (Boolean, () -> Unit) -> Unit =
        { enabled, onBack ->
            ButtonFactory.BackButton(enabled, remember(onBack) { { onBack() } })
        }

    val navLambda: @Composable DestinationScope.(DestinationEntry) -> Unit = {
        DestinationContent()
    }
}
