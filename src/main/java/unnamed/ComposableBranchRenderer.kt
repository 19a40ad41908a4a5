/*
 * Renders one of nine composable bodies chosen by branch, casting the untyped scope, composer and
 * changed arguments, and the captured arg, to the types each body needs. Branches 0, 2, 3, 5 and
 * the else branch read the changed bitmask and call lj.L() instead of emitting when their masked
 * bits match and lj.x() returns true. The others always run their body. invoke returns Unit
 * whichever branch runs.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

/**
 * Composable content shared by several call sites; [branch] selects which content is rendered
 * and [arg] carries the state that content needs.
 */
public class ComposableBranchRenderer(@JvmField public val arg: Any?, @JvmField public val branch: Int) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
    val modifier = fe1.a
    val arg = this.arg
    when (branch) {
      0 -> {
        val b1 = scope as B22
        val lj = composer as LJ
        val intValue = (changed as Number).toInt()
        var changed2 = intValue
        // When the mask-6 bits are zero, they are filled from lj.f(b1): 4 if it returns true, else
        // 2. For example, changed=0 with f true gives changed2=4.
        if ((intValue and 6) == 0) {
          changed2 = intValue or (if (lj.f(b1)) 4 else 2)
        }
        // Mask 19 keeps bits 0, 1 and 4, and the result must equal 18, so bits 1 and 4 must be set
        // and bit 0 clear. For example, 22 and 19 gives 18, so the body is skipped when lj.x() is
        // true.
        if ((changed2 and 19) == 18 && lj.x()) {
          lj.L()
        } else {
        val ut = ImagePicker.O(
        StripeDrawableIds.stripe_ic_chevron_right,
        lj, 0)
        val element = VerticalAlignElement()
        val ja = arg as AnimatedConfig
        IconImage.b(
        ut, null, element,
        ColorLuminance.h(
        (if (AnimatorUtils.J(
        lj)) ja.v
        else ja.k).b), lj, 48, 0)
        }
      }

      1 -> {
        val wc = scope as wc
        val lj = composer as LJ
        (changed as Number).toInt()
        // A null cz1.f yields an empty string, so the text is still emitted.
        ImagePicker.g((arg as cz1).f?.let { XY1.k(it, lj) } ?: "",
        androidx.compose.foundation.layout.a.l(
        androidx.compose.foundation.layout.c.c(androidx.compose.ui.platform.a.a(
        modifier, "payment_method_error_tag"), 1.0f),
        0.0f, 16.0f, 0.0f, 0.0f, 13), null, lj, 48, 4)
}

2 -> {
val b1 = scope as B22
val lj = composer as LJ
val intValue = (changed as Number).toInt()
// Mask 17 keeps bits 0 and 4; a result of 16 means bit 4 is set and bit 0 is clear.
if ((intValue and 17) == 16 && lj.x()) {
lj.L()
} else {
// The text is resolved against the Context read from the composition local.
val s1 = (arg as HI0).d0(lj.k(AndroidCompositionLocals_androidKt.b) as Context)
val c1 = (lj.k(LocalSystemTheme.a) as ThemeState).c()
TextFactory.b(
s1, null,
DefaultSpacing.b(
(lj.k(ContentAlphaProvider.a) as Number).toFloat(),
c1),
0L, null, null, 0L, null, 0L, 0,
false, 0, 0, PaymentStyles.g(PaymentTheme.e, lj), lj, 0, 0, 65530)
}
}

3 -> {
val b1 = scope as B22
val lj = composer as LJ
val intValue = (changed as Number).toInt()
if ((intValue and 17) == 16 && lj.x()) {
lj.L()
} else {
val b2 = (arg as Item).b
val s1 = b2.k?.G
val i1 = AnimatorUtils.E(b2, null, 2)
val i2 = AlignmentCenter.i
val ie = androidx.compose.foundation.layout.c.m(
androidx.compose.foundation.layout.c.d(modifier, VC2.a), VC2.b)
val a2 = gu2.a
ButtonFactory.k(
i1, null, i2,
o92.a(ie,
false, C4(s1, 10)), lj, 432)
}
}

4 -> {
val wc = scope as wc
val lj = composer as LJ
(changed as Number).toInt()
// If FH2.c is null, an empty string is shown.
ImagePicker.g((arg as FH2).c?.d0(
lj.k(AndroidCompositionLocals_androidKt.b) as Context) ?: "",
androidx.compose.foundation.layout.c.c(androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.a.l(
modifier, 0.0f, 16.0f, 0.0f, 0.0f, 13),
"verification_error_tag"), 1.0f), null, lj, 48, 4)
}

5 -> {
val b1 = scope as B22
val lj = composer as LJ
val intValue = (changed as Number).toInt()
if ((intValue and 17) == 16 && lj.x()) {
lj.L()
} else {
val s = ResourceResolver.r(android.R.string.ok).d0(arg as Context)
// This lj.R call is matched by lj.p(false) right after the gx2.b read, so the two calls stay
// paired around it.
lj.R(-443512897)
val m = lj.k(gx2.b) as m01
lj.p(false)
TextFactory.b(
s, null, m.p, 0L, null, null, 0L, null, 0L, 0,
false, 0, 0, null, lj, 0, 0, 131066)
}
}

6 -> {
val wc = scope as wc
val lj = composer as LJ
(changed as Number).toInt()
// A null arg emits nothing in this branch.
val wy = arg as ButtonText?
if (wy != null) {
ImagePicker.g(wy.d0(
lj.k(AndroidCompositionLocals_androidKt.b) as Context),
androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.c.c(
androidx.compose.ui.platform.a.a(modifier, "wallet_screen_error_tag"), 1.0f),
0.0f, 16.0f, 0.0f, 0.0f, 13), null, lj, 48, 4)
}
}

7 -> {
val wc = scope as wc
val lj = composer as LJ
(changed as Number).toInt()
val hi = (arg as xL2).b()
// Nothing is emitted when xL2.b() returns null.
if (hi != null) {
NX1.l(XY1.k(hi, lj), lj, 0)
}
}

else -> {
val jg = scope as JG
val lj = composer as LJ
val intValue = (changed as Number).toInt()
if ((intValue and 17) == 16 && lj.x()) {
lj.L()
} else {
// arg must be a Function0 here, or the cast throws.
hW2.e(arg as Function0<*>, lj, 0)
}
}
}
return Unit
}
}
