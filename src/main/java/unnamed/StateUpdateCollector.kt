/*
 * Rebuilds the owner's screen state with the given entry in a compare-and-set loop, retrying
 * whenever another writer changed the value first.
 */
package unnamed

/**
 * Applies updates to state holder.
 */
class StateUpdateCollector(private val owner: StateOwner) {
    fun collect(update: FormFieldEntry) {
        val stateFlow = owner.uiState
        do {
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, ScreenState.copyWith(current as ScreenState, null, null, false, null, null, null, null, update, null, null, 229375)))
    }
}
