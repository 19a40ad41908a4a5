/*
 * Value pair of a selection handle color and a selection background color, each stored as a long.
 * Equality compares both through DefaultSpacing.valuesEqual, and toString formats them with
 * DefaultSpacing.describe.
 */
package unnamed;

import kotlin.ULong;

public final class SelectionColors {
   public final long selectionHandleColor;
   public final long selectionBackgroundColor;

   public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
      this.selectionHandleColor = selectionHandleColor;
      this.selectionBackgroundColor = selectionBackgroundColor;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SelectionColors)) {
         return false;
      } else if (!DefaultSpacing.valuesEqual(this.selectionHandleColor, ((SelectionColors)other).selectionHandleColor)) {
         return false;
      } else {
         return DefaultSpacing.valuesEqual(this.selectionBackgroundColor, ((SelectionColors)other).selectionBackgroundColor);
      }
   }

   @Override
   public final int hashCode() {
      int stability = DefaultSpacing.stability;
      // Combines the two parts with the usual 31 multiplier, so the order matters and swapping the
      // two colors usually changes the hash.
      return ULong.a(this.selectionHandleColor) * 31 + ULong.a(this.selectionBackgroundColor);
   }

   @Override
   public final String toString() {
      return "SelectionColors(selectionHandleColor="
         + DefaultSpacing.describe(this.selectionHandleColor)
         + ", selectionBackgroundColor="
         + DefaultSpacing.describe(this.selectionBackgroundColor)
         + ")";
   }
}
