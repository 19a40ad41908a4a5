/*
 * Draws labelled-button content through the composer: LabeledButton derives a content alpha from
 * state and the theme and hands rendering to a nested LK1 lambda, OptionalIcon always emits a slot
 * sized by iconWidth and iconHeight and paints an icon in it only for a non-null resource id, and
 * continueButtonLabel picks label text from the launch mode and intent type. Both composer
 * functions finish by giving composer.r()'s scope, when non-null, an object built from their own
 * arguments.
 */
package unnamed

/**
 * OptionalIcon applies this size twice, to its outer slot and to the icon itself.
 */
@JvmField
val iconWidth: Float = 13f

@JvmField
val iconHeight: Float = 16f

fun LabeledButton(
    modifier: ie1?,
    label: String,
    state: dL1?,
    onButtonClick: Function0<*>,
    iconRes: Int?,
    composer: LJ,
    changed: Int,
    defaults: Int,
) {
    composer.T(2033045204)
    var dirty: Int
    // Each parameter owns a three-bit field of changed; a field the caller left zero is filled
    // from composer.f, 4 when it returns true and 2 otherwise.
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.f(label)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.f(state)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composer.h(onButtonClick)) 2048 else 1024
    }
    // Field 0x6000 is always set; a defaulted iconRes (bit 0x20 of defaults) takes 0x30000 without
    // asking the composer and is later replaced by null.
    var dirtyAll = dirty or 0x6000
    val iconDefaulted = defaults and 0x20
    var icon: Int? = iconRes
    if (iconDefaulted != 0) {
        dirtyAll = 0x36000 or dirty
    } else if ((0x30000 and changed) == 0) {
        dirtyAll = dirtyAll or if (composer.f(iconRes)) 131072 else 65536
    }
    // Skips only with bit 0 clear and each field's low bit set, e.g. all checks false gives
    // 2|16|128|1024|0x6000|0x10000, which masks to 74898.
    if ((dirtyAll and 0x12493) == 74898 && composer.x()) {
        composer.L()
    } else {
        icon = if (iconDefaulted != 0) null else icon
        val contentAlpha = zO.a
        val alpha: Float
        // Disabled always gets 0.38; every other state gets 1.0 or 0.87.
        if (state == dL1.Disabled) {
            composer.R(-2079245373)
            val color = (composer.k(EO.a) as mG).a
            if ((composer.k(EG.a) as DG).i()) {
                MR.N(color)
            } else {
                MR.N(color)
            }
            composer.p(false)
            alpha = 0.38f
        } else {
            composer.R(-2079244513)
            val color = (composer.k(EO.a) as mG).a
            // Full alpha when the content colour contrasts with the theme background
            alpha = if (if ((composer.k(EG.a) as DG).i()) MR.N(color) > 0.5 else MR.N(color) < 0.5) 1.0f else 0.87f
            composer.p(false)
        }
        tO2.c(
            contentAlpha.a(alpha),
            zT0.A0(-1381760492, LK1(modifier, onButtonClick, state, label, icon, 0), composer),
            composer,
            56
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = GK1(modifier, label, state, onButtonClick, icon, changed, defaults)
    }
}

fun OptionalIcon(
    iconRes: Int?,
    composer: LJ,
    changed: Int,
) {
    composer.T(-2111548925)
    // Only the low two bits matter: composer.f returning false with changed's low bits zero gives
    // 2.
    if ((((if (composer.f(iconRes)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
        composer.L()
    } else {
        val companion = fe1.a
        val width = iconWidth
        val widthModifier = androidx.compose.foundation.layout.c.m(companion, width)
        val height = iconHeight
        val boxModifier = androidx.compose.foundation.layout.c.d(widthModifier, height)
        val measurePolicy = qs.e(Gt.i, false)
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val materialized = be1.X(composer, boxModifier)
        val constructor = xJ.b
        composer.V()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.e0()
        }
        U22.i(composer, measurePolicy, xJ.f)
        U22.i(composer, localMap, xJ.e)
        val setCompositeKeyHash = xJ.g
        if (composer.O || composer.G() != compositeKeyHash) {
            Bc.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        U22.i(composer, materialized, xJ.d)
        composer.R(-279038081)
        // Only the painted icon depends on iconRes; the sized slot above is emitted either way.
        if (iconRes != null) {
            val painter = j91.O(iconRes, composer, 0)
            val iconModifier = androidx.compose.foundation.layout.c.d(
                androidx.compose.foundation.layout.c.m(companion, width),
                height
            )
            n21.a
            composer.R(-443512897)
            val colors = composer.k(gx2.b) as m01
            composer.p(false)
            val tint = n21.a(colors)
            CI0.b(
                painter,
                null,
                iconModifier,
                mG.b((composer.k(zO.a) as Number).toFloat(), tint),
                composer,
                432,
                0
            )
        }
        composer.p(false)
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = hn(changed, 20, iconRes)
    }
}

fun continueButtonLabel(
    stripeIntent: sp2,
    linkLaunchMode: s11
): HI0 = when (linkLaunchMode) {
    is q11, is o11 -> when (stripeIntent) {
        is Xw1 -> {
            // requireNotNull throws IllegalArgumentException when c_2 or F is null; every other
            // case shown falls back to stripe_continue_button_label.
            a7(
                requireNotNull(stripeIntent.c_2).toLong(),
                requireNotNull(stripeIntent.F)
            ).c()
        }
        is Xb2 -> YY1.r(AR1.stripe_continue_button_label)
    }
    is r11 -> YY1.r(AR1.stripe_continue_button_label)
}
