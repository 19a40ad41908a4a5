/*
 * Finds the ScreenOwner for the current composition from three sources, stopping at the first that
 * yields one. Every path passes both endGroup calls, so the two groups opened on the composer are
 * always closed before returning.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import kotlin.sequences.SequencesKt

object ViewOwnerResolver {
    @JvmField
    val ownerLocal = ScopedLocal(LocalDefaults.NONE)

    // Looks the owner up in the composition, then the view tree, then the context chain.
    @JvmStatic
    fun resolve(composer: UiComposer): ScreenOwner? {
        composer.startGroup(-2068013981)
        var owner: ScreenOwner? = composer.consume(ownerLocal) as ScreenOwner?
        composer.startGroup(1680121597)
        if (owner == null) {
            val view = composer.consume(LocalView) as View
            // The walk starts at LocalView and follows ViewTreeSteps.parent, with
            // ViewTreeSteps.owner applied over it.
            owner = SequencesKt.D(
                SequencesKt.G(
                    ViewTrees.walk(
                        ViewTreeSteps.parent,
                        view
                    ), ViewTreeSteps.owner
                )
            ) as ScreenOwner?
        }
        composer.endGroup(false)
        if (owner == null) {
            var context: Context? = composer.consume(LocalContext) as Context?
            while (true) {
                if (context is ContextWrapper) {
                    if (context !is ScreenOwner) {
                        context = context.baseContext
                        continue
                    }
                } else {
                    context = null
                }
                owner = context as ScreenOwner?
                break
            }
        }
        composer.endGroup(false)
        return owner
    }
}
