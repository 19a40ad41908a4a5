/*
 * Collects every event from the sheet view model's events flow into a Collector bound to the
 * activity; collection never ends normally.
 */
package unnamed

import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity

internal suspend fun CollectSheetFlowLambda(
    activity: FinancialConnectionsSheetLiteActivity
): Nothing {
    val viewModel = activity.k.value as FinancialConnectionsSheetViewModel
    viewModel.events.collect(Collector(activity, 9))
}
