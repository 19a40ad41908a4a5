/*
 * Shared padding constants and a lazily built corner shape factory, created once when the class
 * first loads.
 */
package unnamed;

public abstract class ButtonSpacingDefaults {
   public static final SpacingValues defaultPadding = new SpacingValues(0.16F, 0.24F, 0.08F, 0.24F);
   /**
    * Each value here is exactly half the matching defaultPadding value, e.g. 0.16 becomes 0.08.
    */
   public static final SpacingValues smallPadding = new SpacingValues(0.08F, 0.12F, 0.04F, 0.12F);
   public static final LazyValueFactory cornerShape;

   static {
      DefaultProviders provider = DefaultProviders.DEFAULT;
      cornerShape = new LazyValueFactory(provider);
   }
}
