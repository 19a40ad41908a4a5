/*
 * Composable content lambda that renders ContentScreen with the five values it holds; kind decides
 * whether the second argument can cause a skip.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ContentLambda3 : Lambda<Unit>, Function2<Any?, Any?, Unit> {

    val kind: Int

    val state: ScreenState

    val options: ScreenOptions

    val layout: ScreenLayout

    val modifier: Modifier2

    val content: ComposableBlock


    /**
     * Kind 0 lets invoke skip rendering when the composer allows it.
     */
    constructor(state: ScreenState, options: ScreenOptions, layout: ScreenLayout, modifier: Modifier2, content: ComposableBlock) : super(2) {
        this.kind = 0
        this.state = state
        this.options = options
        this.layout = layout
        this.modifier = modifier
        this.content = content
    }

    /**
     * The extra Int only tells this constructor apart and sets kind 1.
     */
    constructor(state: ScreenState, options: ScreenOptions, layout: ScreenLayout, modifier: Modifier2, content: ComposableBlock, variant: Int) : super(2) {
        this.kind = 1
        this.state = state
        this.options = options
        this.layout = layout
        this.modifier = modifier
        this.content = content
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as ComposeContext
                // Skips only when the low two bits of p2 equal 2 and the composer is skipping: p2
                // = 2 gives 2 and may skip, while p2 = 3 gives 3 and always renders with flags 48.
                if (((p2 as Number).toInt() and 0x3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    ContentScreen.render(state, options, layout, modifier, content, composer, 48)
                }
            }
            else -> {
                // Kind 1 never skips; it ignores the value of p2 and renders with flags from
                // ChangedFlags.update(49).
                val composer = p1 as ComposeContext
                (p2 as Number).toInt()
                val changed = ChangedFlags.update(49)
                ContentScreen.render(state, options, layout, modifier, content, composer, changed)
            }
        }
    }
}
