package unnamed

/**
 * Builds a coroutine block that runs [block] and then passes [state] to [onDone].
 */
fun completeThenNotify(
    block: suspend () -> Unit,
    onDone: (CompletionState) -> Unit,
    state: CompletionState
): suspend TaskScope.() -> Unit = {
    block()
    onDone(state)
}
