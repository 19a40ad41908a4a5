/*
 * Builds the clickable modifier that b wraps in CJ for an indication that is neither null nor DL0.
 * An lg1 is taken from the composer the same way b does. It is passed first to f.a with the
 * indication, then as the first ClickableElement argument, while the constructor's v12 value fills
 * the fifth slot.
 */
package androidx.compose.foundation

import unnamed.EJ
import unnamed.LJ
import unnamed.ie1
import unnamed.lg1
import unnamed.v12
import unnamed.zL0

class c(
    val indication: zL0,
    val enabled: Boolean,
    val onClickLabel: String?,
    val interactionSource: v12?,
    val onClick: () -> Unit
) : (ie1, LJ, Int) -> ie1 {
    override fun invoke(modifier: ie1, composer: LJ, flags: Int): ie1 {
        com.drarovel.all_in_one.R(-1525724089)
        var remembered = composer.G()
        if (remembered === EJ.a) {
            remembered = lg1()
            composer.b0(remembered)
        }
        val mutableInteractionSource = remembered as lg1
        val result =
            f.a(mutableInteractionSource, indication)
                .h(
                    ClickableElement(
                        mutableInteractionSource,
                        null,
                        enabled,
                        onClickLabel,
                        interactionSource,
                        onClick
                    )
                )
        composer.p(false)
        return result
    }
}
