/*
 * Checks that both required settings are marked in flags before creating an AppUpdateSettings.
 */
package unnamed;

public final class AppUpdateOptionsBuilder {

   // Bit 0 marks appUpdateType as set, bit 1 marks allowAssetPackDeletion as set.
   public byte flags;

   public final AppUpdateSettings build() {
      // For example, flags 1 throws with "Missing required properties: allowAssetPackDeletion".
      if(this.flags != 3) {
         StringBuilder missing = new StringBuilder();
         if((this.flags & 1) == 0) {
            missing.append(" appUpdateType");
         }

         if((this.flags & 2) == 0) {
            missing.append(" allowAssetPackDeletion");
         }

         throw new IllegalStateException("Missing required properties:" + missing.toString());
      } else {
         return new AppUpdateSettings();
      }
   }
}
