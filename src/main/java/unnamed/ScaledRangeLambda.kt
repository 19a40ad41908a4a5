/*
 * Maps a number through one of owner's converters while bounding it by owner.e and owner.f: case 0
 * clamps the input before n.c, other cases clamp the output of k.c.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public class ScaledRangeLambda(@JvmField public val owner: X02, @JvmField public val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (caseIndex) {
        0 -> {
            val d = (p1 as Number).toDouble()
            val b = owner
            // For example, with e=0 and f=1, an input of 1.5 reaches n.c as 1.0.
            return b.n.c(d.coerceIn(b.e, b.f))
        }
        else -> {
            val d = (p1 as Number).toDouble()
            val b = owner
            return b.k.c(d).coerceIn(b.e, b.f)
        }
    }
  }
}
