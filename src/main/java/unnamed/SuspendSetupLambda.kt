/*
 * Wraps the host, a new SetupHandle, the scope and the four callbacks in a SuspendSetupBody and
 * hands it to ContentRenderer.execute.
 */
package unnamed

class SuspendSetupLambda(
    private val host: SuspendSetupHost,
    private val setup: Function3<Any?, Any?, Any?, Any?>,
    private val onRegister: Function1<Any?, Any?>,
    private val onMessage: Function1<Any?, Any?>,
    private val onError: Function1<Any?, Any?>,
) : suspend (CoroutineContextProvider) -> Unit {
    override suspend fun invoke(scope: CoroutineContextProvider) {
        val handle = SetupHandle(host)
        val body = SuspendSetupBody(scope, setup, onRegister, onMessage, onError, handle, null)
        ContentRenderer.execute(host, body)
    }
}
