/*
 * Keeps the financial connections sheet's state and an event stream, reading its arguments from
 * the saved store and failing at construction if they are absent. Construction launches a session
 * sync on workContext, and logError logs the error, then launches an error sync.
 */
package unnamed

internal class FinancialConnectionsSheetViewModel(
    private val logger: ErrorLogger,
    y: SavedArgsStore,
    private val repository: RoleHolder,
    private val workContext: WorkContext,
    initialSyncResponse: String?,
) : ScopedViewModel() {
    val args = y.read<FinancialConnectionsSheetActivityArgs>("FinancialConnectionsSheetActivityArgs")
        ?: throw IllegalStateException("Missing arguments")

    private val _sheetFlow: EventStream = ChannelFactory.create(0, 7, null)
    val flow = SheetFlow(_sheetFlow)

    val state: MutableStateHolder = StateFlows.create(null)

    init {
        FlowUtils.launch(ViewModelScopes.scopeOf(this), workContext, null, SessionSyncLambda(this, initialSyncResponse, null), 2)
    }

    fun logError(s: String, e: Throwable) {
        this.logger.error(s, e)
        FlowUtils.launch(ViewModelScopes.scopeOf(this), null, null, ErrorSyncLambda(this, e, null), 3)
    }
}
