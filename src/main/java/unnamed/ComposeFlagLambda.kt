/*
 * Supplies two composable bodies that depend on a captured flag. Case 0 renders InlineModeContent,
 * choosing InlineWithDefaultOptIn when the flag is set and Inline otherwise, while any other case
 * shows the trailing icon of a CardFieldState. The third argument is an Int change mask.
 */
package unnamed

// Composable content driven by a Boolean flag; caseIndex picks the layout.
class ComposeFlagLambda(@JvmField val caseIndex: Int, @JvmField val flag: Boolean) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
    val enabled = this.flag

    when (this.caseIndex) {
      0 -> {
        val s = first as VisibilityScope
        val f = second as SlotComposer
        ((third as Number).toInt())
        val modeSelector = if (enabled) InlineMode.InlineWithDefaultOptIn else InlineMode.Inline;

        InlineModeContent.render(
          modeSelector,
          androidx.compose.foundation.layout.a.l(
            ModifierCompanion, 0.0F, 16.0F, 0.0F, 0.0F, 13),
          5,
          f,
          48,
        );

        return Unit
      }

      else -> {
        val u = first as CardFieldState
        val eventSender = second as SlotComposer
        var changed = (third as Number).toInt()

        val flags = changed
        // When those bits are unset, the icon state's change status is computed from the composer:
        // 4 if it changed, else 2.
        if ((flags and 6) == 0) {
          changed = changed or (if (eventSender.changed(u)) 4 else 2)
        }

        // The body is skipped when the masked bits equal 18 and the composer allows skipping;
        // otherwise the icon is drawn with the flag.
        if ((changed and 0x13) == 18 && eventSender.isSkipping()) {
          eventSender.skipToGroupEnd()
        } else {
          TrailingIconViews.show(u, enabled, null, eventSender, changed and 0xe, 4)
        }

        return Unit
      }
    }
  }
}
