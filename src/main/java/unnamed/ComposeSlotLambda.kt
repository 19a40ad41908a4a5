/*
 * Provides four composable bodies that share a captured optional text. Case 0 draws a button label
 * and falls back to a default label when the text is null. Cases 1 and 2 place the text inside
 * other content, and the last case draws it with the label style taken from the theme. Cases 0 and
 * 3 can skip recomposition based on the change mask passed as the third argument.
 */
package unnamed

// Composable slot content driven by an optional text; caseIndex picks the layout.
class ComposeSlotLambda(@JvmField val text: String?, @JvmField val caseIndex: Int) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
    val entry = this.text

    when (this.caseIndex) {
      0 -> {
        val vis = first as ButtonScope
        val composer = second as SlotComposer
        var changed = (third as Number).toInt()

        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(vis)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && composer.isSkipping()) {
          composer.skipToGroupEnd()
        } else if (entry === null) {
          composer.startGroup(2066155392)
          ButtonLabels.defaultLabel(vis, composer, changed and 0xe);
          composer.endGroup(false);
        } else {
          composer.startGroup(2066225204)
          ButtonLabels.textLabel(entry, composer, 0);
          composer.endGroup(false);
        }

        return Unit
      }

      1 -> {
        val vis = first as VisibilityScope
        val composer = second as SlotComposer;
        (third as Number).toInt()

        LocalColorScheme.show(
          false,
          ComposableLambdas.rememberLambda(1195680927, TextBlock(entry, 2), composer),
          composer,
          48,
        );
        return Unit
      }

      2 -> {
        val a = first as VisibilityScope
        val composer = second as SlotComposer;
        (third as Number).toInt()

        // A null text renders here as an empty string, unlike case 0, which falls back to a
        // default label.
        MessageText.render(entry ?: "", androidx.compose.foundation.layout.c.c(ModifierCompanion, 1.0F), composer, 48);
        return Unit
      }

      else -> {
        val vis = first as ButtonScope
        val composer = second as SlotComposer
        val changed = (third as Number).toInt()

        // Unlike case 0, no change status is computed for the scope; only the mask passed in by
        // the caller is tested.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
          composer.skipToGroupEnd()
        } else {
          val style = (composer.consume(ThemeLocals.styles) as PaymentColors).labelStyle
          TextFactory.drawText(
            entry, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            style, composer, 0, 0, 65534,
          )
        }
        return Unit
      }
    }
  }
}
