/*
 * Composable content lambda that captures a selectable item's flags, action block, display text,
 * order total, quantity and card state. Each call to invoke passes them, together with the given
 * Composer, to SelectableItem.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
   public final String $display;
   public final String $orderTotal;
   public final String $itemQuantity;
   public final ComposableBlock $selectedActions;
   public final ParcelableRef $cardState;
   public final boolean $isEnableClick;
   public final boolean $isSelectedItem;

   public ContentLambda2(
      boolean isEnabled, boolean isSelected, ComposableBlock selectedActions, String display, String orderTotal, String itemQuantity, ParcelableRef cardState, int flags
   ) {
      this.$isEnableClick = isEnabled;
      this.$isSelectedItem = isSelected;
      this.$selectedActions = selectedActions;
      this.$display = display;
      this.$orderTotal = orderTotal;
      this.$itemQuantity = itemQuantity;
      this.$cardState = cardState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The changed mask is derived from the constant 1, not from changedArg, so every call passes
      // the same flags whatever the caller sends.
      int changed = RecomposeFlags.updateChangedFlags(1);
      SelectableItemKt.SelectableItem(
         this.$isEnableClick,
         this.$isSelectedItem,
         this.$selectedActions,
         this.$display,
         this.$orderTotal,
         this.$itemQuantity,
         this.$cardState,
         composer,
         changed
      );
      // Function2 must return an object, so Unit is returned once the item has been composed.
      return Unit.INSTANCE;
   }
}
