/*
 * Registers six routes on the nav graph scope in this order: home, settings, detail, edit, profile
 * and login. Each goes through NavGraphComposables.addRoute with a null argument and the value
 * 254. Home uses a prebuilt singleton content; every other route builds a content object from the
 * constructor's callbacks and wraps it in ComposableContent with its own fixed integer key and
 * true. Edit and profile both use ScreenContent but with different callbacks, and only edit
 * receives navController.
 */
package unnamed

class NavGraphSetup(val contentBuilder: Function1<Any?, Any?>, val startDestinationProvider: Function0<Any?>, val homeBuilder: Function1<Any?, Any?>, val settingsProvider: Function0<Any?>, val navController: LinkScreenConfig, val onBackAction: Function0<Any?>, val onExitAction: Function0<Any?>, val detailBuilder: Function1<Any?, Any?>, val editBuilder: Function1<Any?, Any?>, val finishAction: Function0<Any?>) : Function1<NavGraphScope, Unit> {
    override fun invoke(nb: NavGraphScope) {
        NavGraphComposables.addRoute(nb, HomeRoute.instance.route(), null, NavComposableSingletons.startContent, 254)
        NavRouteContent(contentBuilder, startDestinationProvider).also { it ->
            NavGraphComposables.addRoute(
                nb,
                SettingsRoute.instance.route(),
                null,
                ComposableContent(-1747172807, it, true),
                254
            )
        }
        // Detail content gets only homeBuilder and the value 1.
        DetailContent(homeBuilder, 1).also { it2 ->
            NavGraphComposables.addRoute(
                nb,
                DetailRoute.instance.route(),
                null,
                ComposableContent(1980882456, it2, true),
                254
            )
        }
        ScreenContent(settingsProvider,
            homeBuilder,
            navController,
            contentBuilder,
            onBackAction,
            onExitAction).also { it3 ->
            NavGraphComposables.addRoute(nb, EditRoute.instance.route(), null, ComposableContent(1413970423, it3, true), 254)
        }
        ScreenContent(settingsProvider,
            homeBuilder,
            contentBuilder,
            detailBuilder,
            editBuilder,
            finishAction).also { it4 ->
            NavGraphComposables.addRoute(
                nb,
                ProfileRoute.instance.route(),
                null,
                ComposableContent(847058390, it4, true),
                254
            )
        }
        // Login reuses the same two-callback content type as settings, fed with settingsProvider
        // and homeBuilder instead.
        NavRouteContent(settingsProvider, homeBuilder).also { it5 ->
            NavGraphComposables.addRoute(nb, LoginRoute.instance.route(), null, ComposableContent(280146357, it5, true), 254)
        }
    }
}
