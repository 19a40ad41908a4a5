/*
 * Holds one final AnalyticsEventParams reference, set at construction.
 */
package unnamed;

public final class TokenHolder {
   public final AnalyticsEventParams handle;

   public TokenHolder(AnalyticsEventParams handle) {
      this.handle = handle;
   }
}
