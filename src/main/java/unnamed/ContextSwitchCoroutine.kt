/*
 * Runs a PrimaryButtonStateUpdater for the view model on its dependencies' work context.
 */
package unnamed

suspend fun contextSwitch(outer: PrimaryButtonViewModel) {
    val context = outer.dependencies.workContext
    val block = PrimaryButtonStateUpdater(outer, null)
    FlowUtils.switchContext(context, block)
}
