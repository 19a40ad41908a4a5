/*
 * Synchronizes a session, builds a SyncState from the manifest and resolved success URL, stores
 * it, then emits a SyncEvent; any failure is logged, not thrown.
 */
package unnamed

internal suspend fun SessionSyncLambda(
    viewModel: FinancialConnectionsSheetViewModel,
    sessionId: String
) {
    runCatching {
        val response = viewModel.repository
            .synchronizeSession(viewModel.args.configuration(), sessionId)
            .getOrThrow()
        val url = resolveUrl(viewModel.args, response.manifest.successUrl)
        val manifest = response.manifest
        // A missing field throws here and reaches onFailure.
        val newState = SyncState(
            requireNotNull(manifest.hostedAuthUrl),
            requireNotNull(manifest.id),
            requireNotNull(url)
        )
        // Retries until no concurrent update intervenes; the previous state is overwritten.
        do {
            val current = viewModel.state.value
        } while (!viewModel.state.compareAndSet(current, newState))
        viewModel.mutableEvents.emit(SyncEvent(newState.resolvedUrl))
    }.onFailure { error ->
        viewModel.logError("Failed to synchronize session", error)
    }
}
