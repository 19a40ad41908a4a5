/*
 * Page change callback whose behavior is chosen by kind. Kind 1 forwards every event to a list of
 * callbacks. Kind 0 updates a card slider indicator on page selection. Any other kind stores the
 * selected position into the target ViewPager2. The ViewGroup constructor swaps the argument order
 * for the private constructor. The no-arg constructor creates kind 1 over an empty list. Scroll
 * events do nothing unless kind is 1.
 */
package unnamed

import android.view.ViewGroup
import com.github.islamkhsh.CardSliderIndicator
import com.github.islamkhsh.viewpager2.ViewPager2
import java.util.ArrayList
import java.util.ConcurrentModificationException

class CardSliderPageChangeListener private constructor(
    private val kind: Int,
    private val target: Any,
) : PageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> return
            1 -> {
                // If a callback adds or removes callbacks during this loop, the error is rethrown
                // as IllegalStateException that wraps the cause. Every dispatch method follows the
                // same rule.
                try {
                    for (j in target as ArrayList<PageChangeCallback>) j.onPageScrollStateChanged(state)
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e,
                    )
                }
            }
            else -> return
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            0 -> return
            1 -> {
                try {
                    for (j in target as ArrayList<PageChangeCallback>) j.onPageScrolled(position, positionOffset, positionOffsetPixels)
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e,
                    )
                }
            }
            else -> return
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val b1 = target as CardSliderIndicator
                val b2 = b1.b

                // Compares the position with the value saved in b at the end of the previous call.
                // It stores 1 in c for a higher position and 2 for a lower one; an equal position
                // leaves c unchanged.
                if (position > b2) b1.c = 1
                else if (position < b2) b1.c = 2

                if (position == 0) {
                    b1.d = 0 until b1.v
                } else {
                    val d = b1.d
                    val a1 = d.first
                    val b3 = d.last
                    // The range in d shifts by one while keeping its size. For example, with
                    // d=2..5 and childCount 10, selecting 5 with c=1 gives 3..6, and selecting 2
                    // with c=2 gives 1..4. At either bound, d stays as it is.
                    if (position == a1 && b1.c == 2) {
                        b1.d = if (a1 > 0) (a1 - 1) until b3 else d
                    } else if (position == b3 && b1.c == 1) {
                        b1.d = if (b3 < b1.childCount - 1) IntRange(a1 + 1, b3 + 1) else d
                    }
                }

                val count = b1.childCount
                var i = 0
                while (i < count) {
                    if (i == position) {
                        // Throws NullPointerException when the needed indicator is unset.
                        val indicator = b1.selectedIndicator ?: throw NullPointerException()
                        CardSliderIndicator.a(b1, i, indicator)
                    } else {
                        val indicator = b1.defaultIndicator ?: throw NullPointerException()
                        CardSliderIndicator.a(b1, i, indicator)
                    }
                    i++
                }
                b1.b = position
            }
            1 -> {
                try {
                    for (j in target as ArrayList<PageChangeCallback>) j.onPageSelected(position)
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e,
                    )
                }
            }
            else -> (target as ViewPager2).d = position
        }
    }

    private fun notifyPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    private fun notifyPageSelected(position: Int) {}

    constructor(target: ViewGroup, kind: Int) : this(kind, target)

    constructor() : this(1, ArrayList<PageChangeCallback>(/* initialCapacity = */ 3))
}
