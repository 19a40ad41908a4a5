/*
 * One Function3 class acts as two composer-driven content lambdas chosen by variant. Any variant
 * other than 0 receives content padding, applies it to a wk0.g layout and passes a variant-0 copy
 * of itself, with every field unchanged, as that layout's content. Variant 0 emits a column
 * holding the title text, then topSection, middleSection and bottomSection in that order, then
 * IY.l with buttonLabel, enabled and a click lambda remembered against state and onClick.
 */
package unnamed

class ScrollableColumnContent(
    @JvmField val title: String,
    @JvmField val topSection: CI,
    @JvmField val middleSection: CI,
    @JvmField val bottomSection: CI,
    @JvmField val buttonLabel: String,
    @JvmField val enabled: Boolean,
    @JvmField val state: st0,
    @JvmField val onClick: Function0<*>,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Arguments arrive untyped, so a p1 of the wrong type for the variant throws
        // ClassCastException.
        when (variant) {
            0 -> {
                val columnScope = p1 as JG
                val composer = p2 as LJ
                val changed = (p3 as Number).toInt()
                // Skips only when changed masked with 0x11 equals 16 and composer.x() returns
                // true; columnScope adds no dirty bits.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    Up2.a
                    val insets = Xp2.j()
                    val companion = fe1.a
                    val columnModifier = androidx.compose.foundation.layout.a.l(
                        androidx.compose.foundation.layout.a.g(companion, insets),
                        0.0f, Up2.f.b, 0.0f, 0.0f, 13
                    )
                    val measurePolicy = GG.a(Tf.c, Gt.J, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = be1.X(composer, columnModifier)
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
                    val titleStyle = (composer.k(PC2.b) as OC2).d
                    val titleModifier = androidx.compose.foundation.layout.a.l(companion, 0.0f, 0.0f, 0.0f, 8f, 7)
                    yw2.b(
                        title, titleModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 48, 0, 65532
                    )
                    // Each section receives JG.a and 6 rather than the columnScope argument.
                    val columnScopeInstance = JG.a
                    topSection.c(columnScopeInstance, composer, 6)
                    middleSection.c(columnScopeInstance, composer, 6)
                    bottomSection.c(columnScopeInstance, composer, 6)
                    val buttonModifier = androidx.compose.foundation.layout.a.j(companion, 0.0f, 16f, 1)
                    composer.R(1192580623)
                    val stateChanged = composer.h(state)
                    // A non-short-circuit or, so composer.f(onClick) runs even when
                    // composer.h(state) already returned true.
                    val invalid = stateChanged or composer.f(onClick)
                    var remembered = composer.G()
                    // A new NM0 is built and passed to b0 only when a check reported true or G()
                    // returned the EJ.a marker; otherwise the stored lambda is reused.
                    if (invalid || remembered === EJ.a) {
                        remembered = NM0(state, onClick, 1)
                        composer.b0(remembered)
                    }
                    val onButtonClick = remembered as Function0<*>
                    composer.p(false)
                    IY.l(buttonLabel, enabled, onButtonClick, buttonModifier, false, false, composer, 3072, 48)
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                val contentPadding = p1 as It1
                val composer = p2 as LJ
                val changed = (p3 as Number).toInt()
                // The contentPadding field is filled from composer.f only when the caller left
                // bits 6 clear, 4 for true and 2 for false; skipping then needs (dirty and 0x13)
                // == 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(contentPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.L()
                } else {
                    val contentModifier = androidx.compose.foundation.layout.a.g(fe1.a, contentPadding)
                    // A fresh variant-0 instance is built on every pass that is not skipped.
                    wk0.g(
                        contentModifier,
                        null,
                        zT0.A0(
                            1302516336,
                            ScrollableColumnContent(
                                title, topSection, middleSection, bottomSection,
                                buttonLabel, enabled, state, onClick, 0
                            ),
                            composer
                        ),
                        composer,
                        384
                    )
                }
                return Unit
            }
        }
    }
}
