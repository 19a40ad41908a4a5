/*
 * Declares a provider contract: creating and getting a credential each take a context, a
 * cancellation signal, an executor and a callback, plus a device-availability check.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public interface CredentialProvider {
	void onCreateCredential(Context context, CreateCredentialRequest2 request, CancellationSignal cancellationSignal, Executor executor, CredentialCallback callback);
	void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal, Executor executor, CredentialCallback callback);
	boolean isAvailableOnDevice();
}
