/*
 * Loading marker state: every LoadingState equals every other and all share one constant hash
 * code, so LOADING and any new instance compare equal. toString gives Loading whatever name was
 * passed in.
 */
package unnamed;

public final class LoadingState extends ConfigHolder {
   public static final LoadingState LOADING = new LoadingState("loading");

   public LoadingState(String name) {
      super(name);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LoadingState)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return 162565045;
   }

   @Override
   public final String toString() {
      return "Loading";
   }
}
