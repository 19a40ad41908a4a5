/*
 * Builds a clickable modifier from the value that composer.k(f.a) returns. A DL0 value goes
 * straight into ClickableElement with no lg1. A null value gives a bare ClickableElement with an
 * lg1. Any other value gets an lg1 from the composer and f.a(lg1, indication) chained before the
 * ClickableElement. Every path calls R twice and p(false) twice.
 */
package androidx.compose.foundation

import unnamed.CJ
import unnamed.DL0
import unnamed.EJ
import unnamed.LJ
import unnamed.ie1
import unnamed.lg1
import unnamed.zL0

class b(
    val onClickLabel: String?,
    val enabled: Boolean,
    val onClick: () -> Unit
) : (ie1, LJ, Int) -> ie1 {

    override fun invoke(modifier: ie1, composer: LJ, flags: Int): ie1 {
        com.drarovel.all_in_one.R(-756081143)
        val indication = composer.k(f.a) as zL0?
        val isNodeFactory = indication is DL0

        // An interaction source is only remembered when the indication is not a node factory
        val interactionSource: lg1?
        if (isNodeFactory) {
            com.drarovel.all_in_one.R(617140216)
            composer.p(false)
            interactionSource = null
        } else {
            com.drarovel.all_in_one.R(617248189)
            // G is read first, and only when its result is identical to EJ.a is a new lg1 built
            // and handed to b0; otherwise the returned object is cast and reused.
            var remembered = composer.G()
            if (remembered === EJ.a) {
                remembered = lg1()
                composer.b0(remembered)
            }
            interactionSource = remembered as lg1
            composer.p(false)
        }

        val result: ie1 = if (isNodeFactory) {
            ClickableElement(interactionSource, indication as DL0, enabled, onClickLabel, null, onClick)
        } else if (indication == null) {
            ClickableElement(interactionSource, null, enabled, onClickLabel, null, onClick)
        } else if (interactionSource != null) {
            f.a(interactionSource, indication)
                .h(ClickableElement(interactionSource, null, enabled, onClickLabel, null, onClick))
        } else {
            CJ(c(indication, enabled, onClickLabel, null, onClick))
        }
        composer.p(false)
        return result
    }
}
