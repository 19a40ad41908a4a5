/*
 * Builds a vertical scroll modifier in which one W62 object feeds ScrollSemanticsElement, the
 * y22.f call (with ts1.Vertical and its c value) and the trailing ScrollingLayoutElement, so the
 * chained elements share a single state object.
 */
package androidx.compose.foundation

import unnamed.LJ
import unnamed.W62
import unnamed.ie1
import unnamed.ts1
import unnamed.y22

class g(
    val scrollState: W62
) : (ie1, LJ, Int) -> ie1 {
    override fun invoke(modifier: ie1, composer: LJ, flags: Int): ie1 {
        com.drarovel.all_in_one.R(1478351300)
        val result = y22.f(
            ScrollSemanticsElement(scrollState),
            scrollState,
            ts1.Vertical,
            true,
            null,
            scrollState.c,
            composer
        ).h(ScrollingLayoutElement(scrollState))
        composer.p(false)
        return result
    }
}
