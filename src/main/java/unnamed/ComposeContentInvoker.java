/*
 * Composable lambda that renders content through ExceptionUtils.render with the enabled, visible
 * and content values captured at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentInvoker implements Function2 {
   public final boolean enabled;
   public final boolean visible;
   public final Function0 content;
   public final int flags;

   public ComposeContentInvoker(boolean enabled, boolean visible, Function0 content, int flags) {
      this.enabled = enabled;
      this.visible = visible;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The changed mask comes from the stored flags with bit 0 forced on, run through
      // BitUtils2.updateChangedFlags.
      int changed = BitUtils2.updateChangedFlags(this.flags | 1);
      ExceptionUtils.render(this.enabled, this.visible, this.content, composer, changed);
      return Unit.INSTANCE;
   }
}
