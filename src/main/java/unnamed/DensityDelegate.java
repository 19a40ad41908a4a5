/*
 * Implements the unit conversions of Constraints on top of a wrapped Density, reading density and
 * font scale from it on every call. Plain dp and px conversions are done here by multiplying or
 * dividing by density. Rounded, size and sp conversions go to helper methods that receive this
 * delegate.
 */
package unnamed;

public final class DensityDelegate implements Constraints {

   public final Density delegate;

   public DensityDelegate(Density delegate) {
      this.delegate = delegate;
   }

   @Override
   public final float getDensity() {
      return this.delegate.getDensity();
   }

   @Override
   public final float getFontScale() {
      return this.delegate.getFontScale();
   }

   @Override
   public final float toPx(float dp) {
      // With density 2.5, 4 dp gives 10 px.
      return this.getDensity() * dp;
   }

   @Override
   public final int roundToPx(float dp) {
      return ViewAndStringHelpers.toPxRounded(this, dp);
   }

   @Override
   public final long toDpRect(long dpOffset) {
      return ViewAndStringHelpers.toSizePx(dpOffset, this);
   }

   @Override
   public final float toDp(float px) {
      // The inverse of toPx: 10 px at density 2.5 gives 4; a density of zero gives infinity, or
      // NaN for 0 px.
      return px / this.getDensity();
   }

   @Override
   public final float toDpFromPx(int px) {
      return px / this.getDensity();
   }

   @Override
   public final long toSpFromDp(float spDp) {
      return CountryCounter.spFromDp(this, spDp);
   }

   @Override
   public final long toDpSizeFromPx(long pxSize) {
      return ViewAndStringHelpers.toOffsetPx(pxSize, this);
   }

   @Override
   public final int roundToPxFromSize(long pxSize) {
      throw null;
   }

   @Override
   public final float toSpFromPx(long spPx) {
      return CountryCounter.dpFromSp(spPx, this);
   }

   @Override
   public final long toDpSize(float px) {
      // Converts px to dp first and then passes that dp value through toSpFromDp.
      return this.toSpFromDp(this.toDp(px));
   }

   @Override
   public final float toSpFromSize(long spSize) {
      return ViewAndStringHelpers.spToPx(spSize, this);
   }

}
