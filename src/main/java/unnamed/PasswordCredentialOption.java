package unnamed;

import android.os.Bundle;

/**
 * A {@link CreateCredentialRequest2} that carries an id and a password.
 *
 */
public final class PasswordCredentialOption extends CreateCredentialRequest2 {
    /**
     * The id associated with this request. */
    public final String username;

    /**
     * The password associated with this request. */
    public final String password;

    /**
     * Creates a new instance of {@link PasswordCredentialOption} request.
     *
     * @param username the id associated with this request
     * @param password the password associated with this request
     * @throws IllegalArgumentException if {@code password} is empty
     */
    public PasswordCredentialOption(String username, String password){
        // Java requires super to run first, so both bundles are built before the empty-password
        // check. A null password goes into the bundle and then throws NullPointerException at
        // length().
        super(createBundle(username, password), new Bundle(),
                new CredentialRequestBundle(username, 1));

        this.username = username;
        this.password = password;

        // Only the empty string is rejected here. Whitespace-only passwords pass.
        if (!(password.length() > 0)) {
            throw new IllegalArgumentException("password should not be empty");
        }
    }

    private static Bundle createBundle(String username, String password){
        Bundle bundle = new Bundle();
        bundle.putString("androidx.credentials.BUNDLE_KEY_ID", username);
        bundle.putString("androidx.credentials.BUNDLE_KEY_PASSWORD", password);
        return bundle;
    }
}
