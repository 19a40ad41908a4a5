/*
 * A GetCredentialError built from a message and a type string; its constructors take an int code,
 * a string type that is checked, or a CharSequence message.
 */
package unnamed;

public final class GetCredentialFailure extends GetCredentialError {

   public GetCredentialFailure(String message, int type) {
      // Codes 2, 4 and 6 map to interrupted, unknown and no-credential; any other code, 0 or 5
      // among them, maps to user-canceled.
      super(message, type == 2 ? "android.credentials.GetCredentialException.TYPE_INTERRUPTED" : (type == 4 ? "android.credentials.GetCredentialException.TYPE_UNKNOWN" : (type == 6 ? "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" : "android.credentials.GetCredentialException.TYPE_USER_CANCELED")));
   }

   public GetCredentialFailure(String type, String message) {
      super(message, type);
      // The empty check runs after super, since the super call must come first.
      if (type.length() <= 0) {
         throw new IllegalArgumentException("type must not be empty");
      }
   }

   public GetCredentialFailure(CharSequence message, String type) {
      super(message, type);
   }
}
