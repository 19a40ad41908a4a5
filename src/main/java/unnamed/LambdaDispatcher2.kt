/*
 * Packs many one-argument lambdas into a single class that picks its body by the kind code fixed
 * at construction. invoke casts its argument to the type that kind expects. It then either returns
 * a value derived from the argument or performs a side effect and returns Unit, and many kinds
 * only cast and return Unit. The companion holds one shared instance per kind from 0 to 29, each
 * with arity 1, so callers reuse these singletons instead of creating new lambdas. An argument of
 * the wrong type for a kind fails with ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewHolder
import kotlin.jvm.internal.Lambda

class LambdaDispatcher2(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Kind 29, and any kind outside 0 to 28, falls to the else branch, which converts a Number to
     * Long and returns Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 unwraps one ContextWrapper layer and yields its base context, or null for a
        // Context that is not a wrapper.
        0 -> { val context = p1 as Context; if (context is ContextWrapper) context.baseContext else null }
        1 -> { p1 as Configuration; Unit }
        // Kind 2 always answers true for a FocusTargetNode, and kind 3 always answers false for a
        // ToggleFlag.
        2 -> { p1 as FocusTargetNode; true }
        3 -> { p1 as ToggleFlag; false }
        // Kinds 4 and 8 differ only in which SemanticsActions key they set to Unit on the scope.
        4 -> { (p1 as SemanticsScope).set(SemanticsActions.flagKey, Unit); Unit }
        5 -> { (p1 as Number).toLong(); Unit }
        6 -> { (p1 as Number).toLong(); Unit }
        7 -> { p1 as InputEvent; Unit }
        8 -> { (p1 as SemanticsScope).set(SemanticsActions.alternateFlagKey, Unit); Unit }
        9 -> { p1 as InputEvent; Unit }
        10 -> { p1 as MotionEvent2; Unit }
        11 -> { (p1 as AndroidViewHolder).handler.post(PostAction(2, (p1 as AndroidViewHolder).I)); Unit }
        12 -> { p1 as InputEvent; Unit }
        13 -> { p1 as SemanticsScope; Unit }
        14 -> { p1 as View; Unit }
        15 -> {
            p1 as TransitionScope
            // Kind 15 returns a pair of enter and exit specs. The enter part combines fade with a
            // ScrollConfig whose FloatRange starts at ColorPalette.origin.
            val fade = AnimationSpecs.enter(ScrollDefaults.timed(220, 90, null, 4), 2)
            val spec = ScrollDefaults.timed(220, 90, null, 4)
            val origin = ColorPalette.origin
            NavHostContent.pair(
                fade.combine(ScrollConfig(LayoutParams(null, null, FloatRange(origin, spec), null, 55))),
                AnimationSpecs.exit(ScrollDefaults.timed(90, 0, null, 6), 2),
            )
        }
        // Kind 16 returns its argument unchanged, and kinds 17 to 19 return it as a Boolean,
        // throwing if it is not one.
        16 -> p1
        17 -> p1 as Boolean
        18 -> p1 as Boolean
        19 -> p1 as Boolean
        // Kinds 20 and 23 call dispose or run on their argument synchronously, inside invoke.
        20 -> { (p1 as Disposable).dispose(); Unit }
        21 -> { p1 as ViewHolderEvent; Unit }
        22 -> { p1 as ViewHolderEvent; Unit }
        23 -> { (p1 as PendingTask).run(); Unit }
        24 -> { p1 as InputEvent; Unit }
        25 -> { p1 as InputEvent; Unit }
        26 -> {
            val node = p1 as ComposeNode
            val context = LocalValues.current(node as ComposeNodeImpl, LocalContext) as Context
            // Kind 26 reads the Context through the node's LocalContext. It yields
            // LeanbackFeature.value when the package manager reports the android.software.leanback
            // feature, and NoFeature.value otherwise.
            if (!context.packageManager.hasSystemFeature("android.software.leanback")) NoFeature.value else LeanbackFeature.value
        }
        27 -> { SemanticsSetters.setIntValue(p1 as SemanticsScope, 0); Unit }
        // Kind 28 converts the spacing value with ZeroFloat.target, then splits the result into
        // alpha, red, green and blue parts for Edges.
        28 -> { val converted = DefaultSpacing.convert((p1 as DefaultSpacing).value, ZeroFloat.target); Edges(DefaultSpacing.alpha(converted), DefaultSpacing.red(converted), DefaultSpacing.green(converted), DefaultSpacing.blue(converted)) }
        else -> { (p1 as Number).toLong(); Unit }
    }

    /**
     * Instances carry no state beyond arity and kind, so these shared singletons can be reused
     * from any caller.
     */
    companion object {
        @JvmField val VARIANT_0 = LambdaDispatcher2(1, 0)
        @JvmField val VARIANT_1 = LambdaDispatcher2(1, 1)
        @JvmField val VARIANT_2 = LambdaDispatcher2(1, 2)
        @JvmField val VARIANT_3 = LambdaDispatcher2(1, 3)
        @JvmField val VARIANT_4 = LambdaDispatcher2(1, 4)
        @JvmField val VARIANT_5 = LambdaDispatcher2(1, 5)
        @JvmField val VARIANT_6 = LambdaDispatcher2(1, 6)
        @JvmField val VARIANT_7 = LambdaDispatcher2(1, 7)
        @JvmField val VARIANT_8 = LambdaDispatcher2(1, 8)
        @JvmField val VARIANT_9 = LambdaDispatcher2(1, 9)
        @JvmField val VARIANT_10 = LambdaDispatcher2(1, 10)
        @JvmField val VARIANT_11 = LambdaDispatcher2(1, 11)
        @JvmField val VARIANT_12 = LambdaDispatcher2(1, 12)
        @JvmField val VARIANT_13 = LambdaDispatcher2(1, 13)
        @JvmField val VARIANT_14 = LambdaDispatcher2(1, 14)
        @JvmField val VARIANT_15 = LambdaDispatcher2(1, 15)
        @JvmField val VARIANT_16 = LambdaDispatcher2(1, 16)
        @JvmField val VARIANT_17 = LambdaDispatcher2(1, 17)
        @JvmField val VARIANT_18 = LambdaDispatcher2(1, 18)
        @JvmField val VARIANT_19 = LambdaDispatcher2(1, 19)
        @JvmField val VARIANT_20 = LambdaDispatcher2(1, 20)
        @JvmField val VARIANT_21 = LambdaDispatcher2(1, 21)
        @JvmField val VARIANT_22 = LambdaDispatcher2(1, 22)
        @JvmField val VARIANT_23 = LambdaDispatcher2(1, 23)
        @JvmField val VARIANT_24 = LambdaDispatcher2(1, 24)
        @JvmField val VARIANT_25 = LambdaDispatcher2(1, 25)
        @JvmField val VARIANT_26 = LambdaDispatcher2(1, 26)
        @JvmField val VARIANT_27 = LambdaDispatcher2(1, 27)
        @JvmField val VARIANT_28 = LambdaDispatcher2(1, 28)
        @JvmField val VARIANT_29 = LambdaDispatcher2(1, 29)
    }
}
