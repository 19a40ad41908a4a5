/*
 * Exposes a single int constant, zxing_beep, set in the static initializer.
 */
package unnamed;

public abstract class ZxingResources {
   public static final int zxing_beep;

   static {
      zxing_beep = 2131951677;
   }
}
