/*
 * Describes a border indication by its enabled flag, width and color. resolve opens and closes an
 * empty composer group and returns EmptyMarker.NONE, while createPresenter builds a
 * BorderPresenter for the given interaction stream with a ColorSupplier over this spec.
 */
package unnamed;

import kotlin.ULong;

public final class AnimatedBorderSpec implements IndicationSpec {
   public final boolean enabled;
   public final float width;
   public final long color;

   public AnimatedBorderSpec(boolean enabled, float width, long color) {
      this.enabled = enabled;
      this.width = width;
      this.color = color;
   }

   @Override
   public final IndicationHandle resolve(InteractionStream interactions, Composer composer) {
      composer.startGroup(1257603829);
      composer.endGroup(false);
      return EmptyMarker.NONE;
   }

   @Override
   public final UiPresenter createPresenter(InteractionStream interactions) {
      ColorSupplier colorSupplier = new ColorSupplier(this, 1);
      return new BorderPresenter(interactions, this.enabled, this.width, colorSupplier);
   }

   /**
    * Two specs are equal when their enabled flags match and width and color compare equal through
    * DimensionUtils.equal and DefaultSpacing.sameValue.
    */
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AnimatedBorderSpec)) {
         return false;
      } else {
         AnimatedBorderSpec spec = (AnimatedBorderSpec)other;
         return this.enabled == spec.enabled && DimensionUtils.equal(this.width, spec.width) && DefaultSpacing.sameValue(this.color, spec.color);
      }
   }

   @Override
   public final int hashCode() {
      int result = ViewAndStringHelpers.hashFloatBits(0 + (this.enabled?1231:1237) * 31, this.width, 961);
      int unset = DefaultSpacing.UNSET;
      return ULong.a(this.color) + result;
   }
}
