/*
 * Static helpers that create platform credential-request and credential-option builders and add a
 * visible line box to a cursor anchor builder, passing their arguments through unchanged.
 */
package unnamed;

import android.credentials.CreateCredentialRequest;
import android.credentials.CredentialOption;
import android.os.Bundle;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class CredentialUtils {

    /**
     * The credential type is fixed to the password type string; callers supply only the two data
     * bundles.
     */
    public static CreateCredentialRequest.Builder createPasswordRequest(Bundle credentialData, Bundle candidateQueryData) {
        return new CreateCredentialRequest.Builder("android.credentials.TYPE_PASSWORD_CREDENTIAL", credentialData, candidateQueryData);
    }

    public static CredentialOption.Builder createOption(String type, Bundle requestData, Bundle candidateQueryData) {
        return new CredentialOption.Builder(type, requestData, candidateQueryData);
    }

    public static void noOp() {
    }

    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void skip() {
    }

    public static void pass() {
    }
}
