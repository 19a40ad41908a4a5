/*
 * Composable content that emits a column holding a title, a card and an optional error row. Each
 * node is opened with V(), created from xJ.b when composer.O reports insertion or reused via e0()
 * otherwise, then given its measure policy, local map, key hash and modifier, and closed with
 * p(true). The card body is a separate lambda over an Fl built from cvcState, colors and enabled.
 * The error row appears only when errorState holds an lm0 whose a is non-null.
 */
package unnamed

/**
 * Shows the CVC prompt, its input card and, when present, the error message.
 */
class CvcConfirmContent(
    val cvcState: nX,
    val enabled: Boolean,
    val colors: zt0,
    errorState: Eg1,
) : Function3<wc, LJ, Int, Unit> {

    /**
     * Only its value is read, cast to lm0?, on each invocation.
     */
    val errorState: Ik2 = errorState

    override fun invoke(visibilityScope: wc, composer: LJ, changed: Int) {
        val modifier = fe1.a
        val paddedModifier = androidx.compose.foundation.layout.a.l(modifier, 0.0f, 20f, 0.0f, 0.0f, 13)
        Up2.a
        val columnModifier = androidx.compose.foundation.layout.a.g(paddedModifier, Xp2.j())
        val measurePolicy = GG.a(Tf.c, Gt.J, composer, 0)
        val keyHash = composer.P
        val localMap = composer.m()
        val materialized = be1.X(composer, columnModifier)
        val factory = xJ.b
        composer.V()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.e0()
        }
        val setMeasurePolicy = xJ.f
        U22.i(composer, measurePolicy, setMeasurePolicy)
        val setLocalMap = xJ.e
        U22.i(composer, localMap, setLocalMap)
        val setKeyHash = xJ.g
        // The key hash is written only when inserting or when the stored value differs, so
        // unchanged nodes skip the update.
        if (composer.O || composer.G() != keyHash) {
            Bc.y(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = xJ.d
        U22.i(composer, materialized, setModifier)

        val title = EW1.q(xR1.stripe_paymentsheet_confirm_your_cvc, composer)
        val titleStyle = Ie0.v(composer).i
        yw2.b(title, null, Xp2.k(composer).e, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)

        val horizontal = 0f
        val vertical = 8f
        fV1.e(
            androidx.compose.foundation.layout.a.e(
                androidx.compose.foundation.layout.a.k(modifier, horizontal, vertical, horizontal, vertical), 1f
            ),
            null, false, 0L, null, zT0.A0(408385964, Fl(2, cvcState, colors, enabled), composer), composer, 196614, 30
        )

        val error = errorState.value as lm0?
        val messageId: Number? = error?.a
        // This group brackets the optional row and is closed by p(false) after the if, so the slot
        // layout stays the same whether or not the row is emitted.
        composer.R(272138444)
        if (messageId != null) {
            val resId = messageId.toInt()
            val rowPolicy = z22.a(Tf.a, Gt.G, composer, 0)
            val rowKeyHash = composer.P
            val rowLocalMap = composer.m()
            val rowModifier = be1.X(composer, modifier)
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.e0()
            }
            U22.i(composer, rowPolicy, setMeasurePolicy)
            U22.i(composer, rowLocalMap, setLocalMap)
            if (composer.O || composer.G() != rowKeyHash) {
                Bc.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            U22.i(composer, rowModifier, setModifier)
            fV1.f(EW1.q(resId, composer), null, composer, 0)
            composer.p(true)
        }
        composer.p(false)
        // Ends the column node opened at the top.
        composer.p(true)
    }
}
