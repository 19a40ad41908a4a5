package unnamed

import android.view.View

/**
 * Runs the composition's work and, when it ends, removes the composition
 * context tag from the view if it still points to this composition.
 */
class CompositionContextCleanup(
    private val composition: CompositionHolder,
    private val view: View
) {
    suspend fun run() {
        // Cleanup sits in finally, so it also runs on cancellation or failure.
        try {
            FlowUtils.runWithContext(composition.effectContext, RunLoopBlock(2, null))
        } finally {
            // Identity check: a tag since set by another composition is left in place.
            if (ViewCompositionTags.compositionContextOf(view) === composition) {
                val tagKey = R.id.androidx_compose_ui_view_composition_context
                view.setTag(tagKey, null)
            }
        }
    }
}
