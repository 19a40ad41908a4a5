package unnamed;

import com.google.android.gms.common.api.Scope;

/**
 * Holds the sign-in API definition named "SignIn.API", built once when the class loads.
 */
public abstract class SignInApis {
    public static final SignInClientFactory signInScope;
    public static final ApiDefinition signInApi;

    static {
        ApiClientKey options = new ApiClientKey();
        signInScope = new SignInClientFactory(0);
        new Scope(1, "profile");
        new Scope(1, "email");
        signInApi = new ApiDefinition("SignIn.API", signInScope, options);
    }
}
