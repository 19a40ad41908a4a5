/*
 * Replays one ContentLayout.render call as a (LayoutComposer, Int) function, keeping every other
 * argument in fields. Which secondary constructor is used fixes label, and label decides in invoke
 * whether the incoming changed value can skip rendering and which flags render receives.
 */
package unnamed

class ContentLambda5 private constructor(
    @JvmField val label: Int,
    val mode: DisplayMode,
    val state: ViewState,
    val scope: Function2<LayoutComposer, Int, Unit>,
    val content: Function2<LayoutComposer, Int, Unit>,
    val header: HeaderStyle,
    val colors: Long,
    val durationMs: Long
): (LayoutComposer, Int) -> Unit {

    /**
     * Sets label 1, the variant that applies the skip check in invoke.
     */
    constructor(mode: DisplayMode, state: ViewState, scope: Function2<LayoutComposer, Int, Unit>, content: Function2<LayoutComposer, Int, Unit>, header: HeaderStyle, colors: Long, durationMs: Long) :
        this(1, mode, state, scope, content, header, colors, durationMs)

    // The trailing Int only selects this variant; its value is not used
    constructor(mode: DisplayMode, state: ViewState, scope: Function2<LayoutComposer, Int, Unit>, content: Function2<LayoutComposer, Int, Unit>, header: HeaderStyle, colors: Long, durationMs: Long, changed: Int) :
        this(0, mode, state, scope, content, header, colors, durationMs)

    override fun invoke(composer: LayoutComposer, changed: Int) {
        when (label) {
            0 -> {
                // Label 0 ignores the incoming changed value and never skips, and render gets the
                // result of ChangedFlags.update(1) as its flags.
                val invoke =
                    ChangedFlags.update(1);
                ContentLayout.render(
                    mode,
                    state,
                    scope,
                    content,
                    header,
                    colors,
                    durationMs,
                    composer,
                    invoke
                );
            }
            else -> {
                // Only the low two bits count. With changed 6, 6 and 3 = 2, so rendering is
                // skipped if the composer is skipping. With changed 3, the result is 3, so it
                // always renders.
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    ContentLayout.render(
                        mode,
                        state,
                        scope,
                        content,
                        header,
                        colors,
                        durationMs,
                        composer,
                        0
                    );
                }
            }
        }
    }
}
