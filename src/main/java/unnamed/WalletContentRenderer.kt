/*
 * Composable content for the wallet screen, switched on a Boolean target state: true draws a
 * loader tagged for tests, and false draws the wallet body. The body shows any error message with
 * a retry action, remembers a sync effect tied to the wallet state and the sync handler, launches
 * that effect with the refresh key, and hosts a map screen whose panel receives the state and the
 * remaining callbacks.
 */
package unnamed

import androidx.compose.ui.platform.testTag

class WalletContentRenderer(
    val walletState: WalletState,
    val onRetry: () -> Unit,
    val tracker: Tracker,
    val resources: WalletResources,
    val onAccept: (Any) -> Unit,
    val onSelect: (Any?) -> Unit,
    val onCancel: (Any?) -> Unit,
    val onSwitch: (Any) -> Unit,
    val navigator: WalletNavigator,
    val onDetails: (Any?) -> Unit,
    val onHelp: (Any) -> Unit,
    val onSettings: (Any) -> Unit,
    val onRemove: (Any) -> Unit,
    val onClose: () -> Unit,
    val onPrimary: () -> Unit,
    val onSecondary: () -> Unit,
) : Function4<NavScope, Boolean, UiComposer, Int, Unit> {
    override fun invoke(
        animatedContentScope: NavScope,
        targetState: Boolean,
        composer: UiComposer,
        flags: Int
    ) {
        if (targetState) {
            // The two branches use different group keys, so the composer treats the loader and the
            // body as separate groups when the state flips.
            composer.startGroup(1064612862)
            NavHostContent.show(
                ModifierCompanion.instance.testTag("wallet_screen_loader_tag"),
                null,
                composer,
                6,
                2
            )
            composer.endGroup(false)
        } else {
            composer.startGroup(1064773504)
            // A nested group wraps the optional error, so whether the error is shown changes the
            // slots only inside this group.
            composer.startGroup(1835460928)
            val message = walletState.errorMessage
            if (message != null) {
                ErrorMessage.show(message, onRetry, composer, 0)
            }
            composer.endGroup(false)
            val syncHandler = composer.consume(AppLocals.syncHandler) as SyncHandler
            val refreshKey = walletState.refreshKey
            composer.startGroup(1835470735)
            // Non-short-circuit or evaluates both checks, so each comparison is recorded in the
            // composer.
            val invalid = composer.changed(walletState) or composer.changedInstance(syncHandler)
            var effect = composer.rememberedValue()
            // The effect is rebuilt when either input changed, or on first composition when the
            // slot still holds the empty marker; otherwise the stored instance is reused.
            if (invalid || effect == EmptyMarker.empty) {
                effect = WalletSyncLambda(walletState, syncHandler, null)
                composer.updateRememberedValue(effect)
            }
            val function = effect as (suspend (Any) -> Unit)
            composer.endGroup(false)
            EffectRunner.launch(composer, refreshKey, function)
            MapsRendererLoader.MapScreen(
                null,
                ComposableLambdas.composableLambda(
                    -599610511,
                    WalletPanelContent(
                        walletState,
                        tracker,
                        resources,
                        onAccept,
                        onSelect,
                        onCancel,
                        onSwitch,
                        navigator,
                        onDetails,
                        onHelp,
                        onSettings,
                        onRemove,
                        onClose,
                        onPrimary,
                        onSecondary
                    ),
                    composer
                ),
                composer,
                48
            )
            composer.endGroup(false)
        }
    }
}
