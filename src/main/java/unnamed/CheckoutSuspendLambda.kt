/*
 * Suspend block that reads isEnabled.c(), looks up an r60 through state.a by viewModelHolder.b,
 * then returns wk0.j0 over its c with a q60.
 */
package unnamed

class CheckoutSuspendLambda(
    val state: U50,
    val viewModelHolder: SG,
    val scrollState: Boolean,
    val isEnabled: Jf0,
) : suspend (wQ) -> Any? {

    override suspend fun invoke(scope: wQ): Any? {
        val enabled = isEnabled.c()
        val key = viewModelHolder.b
        val viewModel = state.a.invoke(key) as r60
        return wk0.j0(viewModel.c, q60(viewModel, scrollState, enabled, null))
    }
}
