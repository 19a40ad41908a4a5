/*
 * Builds credential-creation errors whose type is a CreateCredentialException type string, either
 * mapped from a numeric code or given directly.
 */
package unnamed;

public final class CreateCredentialError extends CredentialException {
   public CreateCredentialError(String message, int code) {
      // Code 2 maps to TYPE_INTERRUPTED, code 5 to TYPE_UNKNOWN, and every other code to
      // TYPE_USER_CANCELED.
      super(message, code == 2
            ? "android.credentials.CreateCredentialException.TYPE_INTERRUPTED"
            : code == 5
                  ? "android.credentials.CreateCredentialException.TYPE_UNKNOWN"
                  : "android.credentials.CreateCredentialException.TYPE_USER_CANCELED");
   }

   public CreateCredentialError(String type, String message) {
      super(message, type);
      if (type.length() <= 0) {
         throw new IllegalArgumentException("type must not be empty");
      }
   }

   public CreateCredentialError(CharSequence message, String type) {
      super(message, type);
   }
}
