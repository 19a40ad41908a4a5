/*
 * Renders an entry for the hovered autocomplete state. When isLocked is false, the hovered value
 * is replaced by the last equal entry in items, or by null if none matches. Any remaining state is
 * wrapped in a remembered ContentLambda block and rendered through EntryContent together with the
 * state holder.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ItemsFooterLambda(
    stateHolder: DefaultStateHolder,
    val isLocked: ObservableValue<Boolean>,
    val items: ComputedValue<List<AutocompleteState>>
) : Lambda<Unit>(4), Function4<NavScope, AutocompleteState?, Composer, Int, Unit> {
    val stateHolder: StateHolder = stateHolder

    override fun invoke(scope: NavScope, hovered: AutocompleteState?, composer: Composer, changed: Int) {
        var placeholder = hovered
        if (!isLocked.value) {
            val current = items.value
            // The iterator starts past the end so that previous() walks backward. An empty list
            // leaves match null, and then nothing is rendered.
            val view = current.listIterator(current.size)
            var match: AutocompleteState? = null
            // Take the last entry equal to the hovered one, or none.
            while (view.hasPrevious()) {
                val candidate = view.previous()
                if (placeholder == candidate) {
                    match = candidate
                    break
                }
            }
            placeholder = match
        }

        placeholder?.let {
            val block = ComposableBlocks.remember(-1263531443, ContentLambda(17, it, scope), composer)
            EntryContent.render(it, stateHolder, block, composer, 384)
        }
    }
}
