/*
 * Two-argument lambda that re-runs ComposeHelpers.navigationHost with the captured controller, the
 * state objects and the five change callbacks. The first argument is used as the compose context,
 * and the second argument is ignored.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ComposeCallLambda(
    val config: HostController,
    val hostState: RouteGraph,
    val layoutState: LayoutModifier,
    val sharedState: ContentAlignment,
    val onFirstChange: Function1<Any?, Any?>,
    val onSecondChange: Function1<Any?, Any?>,
    val onThirdChange: Function1<Any?, Any?>,
    val onFourthChange: Function1<Any?, Any?>,
    val onFifthChange: Function1<Any?, Any?>,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val context = composer as ComposeContext
        // Bit 0 is always set in changedFlags before ChangedFlags.update, so the result passed on
        // is derived from changedFlags with that bit added.
        val flags = ChangedFlags.update(changedFlags or 1)
        ComposeHelpers.navigationHost(
            config,
            hostState,
            layoutState,
            sharedState,
            onFirstChange,
            onSecondChange,
            onThirdChange,
            onFourthChange,
            onFifthChange,
            context,
            flags,
        )
        return Unit
    }
}
