/*
 * Recomputes whether the shared primary button state is enabled after the form inputs change, and
 * writes the result back with a compare-and-set loop so that concurrent updates are not lost.
 */
package unnamed

class PrimaryButtonStateUpdater(private val viewModel: PrimaryButtonViewModel) {
    suspend fun updatePrimaryButtonAndActionUI(newFormInputs: FormInputs?) {
        val primaryButtonState = viewModel.primaryButtonState
        // Retry until the new state replaces the one it was derived from
        do {
            val current = primaryButtonState.value as PrimaryButtonState
            val initialButtonState = viewModel.initialButtonState
            val updated = current.copy(
                isEnabled = if (initialButtonState != null) {
                    initialButtonState.isEnabled
                } else {
                    newFormInputs != null && !current.isProcessing
                },
            )
        } while (!primaryButtonState.compareAndSet(current, updated))
    }
}
