package unnamed

/** Registers a completion handler bound to [owner] on the job of the running scope. */
fun registerCompletionBlock(owner: zt0): suspend (CoroutineContextProvider) -> Unit = { scope ->
    be1.L(scope.coroutineContext).invokeOnCompletion(eq0(owner, 20))
}
