/*
 * Task that, when executed, either hands a ConnectionResult to a sign-in owner's handler or
 * finishes a sign-in flow from a returned result pair, depending on kind. The second form checks
 * permission on the manager first. On success it resolves an account accessor from a binder,
 * records the account name and type and calls finishConnect. On failure it either fails the
 * manager or, during auto sign-in without a resolution, disconnects and then finishes.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

public final class SignInTask extends BaseTask {
    public final int kind;
    public final Object target;
    public final Object arg;

    public SignInTask(SignInOwner signInOwner, SessionController sessionController, ConnectionResult connectionResult) {
        super(sessionController);
        this.kind = 0;
        this.target = signInOwner;
        this.arg = connectionResult;
    }

    /**
     * The first argument goes to the base class; the second is kept in arg and is the manager that
     * execute updates, while the data goes in target.
     */
    public SignInTask(SignInManager authSession, SignInManager signInManager, SafeParcelableData safeParcelableData) {
        super(authSession);
        this.kind = 1;
        this.arg = signInManager;
        this.target = safeParcelableData;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                SignInOwner signInOwner = (SignInOwner) this.target;
                ConnectionResult result = (ConnectionResult) this.arg;
                signInOwner.handler.onResult(result);
                return;
            default:
                SignInManager authSession = (SignInManager) this.arg;
                SafeParcelableData data = (SafeParcelableData) this.target;
                // When checkPermission(0) is false, the result is dropped and nothing changes.
                if (authSession.checkPermission(0)) {
                    ConnectionResult connectionResult = data.primaryData;
                    if (connectionResult.isSuccess()) {
                        SignInResult resolveAccountResponse = data.secondaryData;
                        // A successful outer result must come with a response, or checkNotNull
                        // throws.
                        Preconditions2.checkNotNull(resolveAccountResponse);
                        ConnectionResult connectionResult2 = resolveAccountResponse.connectionResult;
                        if (connectionResult2.isSuccess()) {
                            authSession.connecting = true;
                            IBinder b = resolveAccountResponse.binder;
                            RemoteCallbackInterface a = null;
                            // queryLocalInterface returns the local object when the binder lives
                            // in this process; otherwise a proxy is wrapped around the binder
                            // under the same interface name.
                            if (b != null) {
                                int i = SignInConstants.value;
                                IBinder iBinder = b;
                                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                                a = queryLocalInterface instanceof RemoteCallbackInterface ? (RemoteCallbackInterface) queryLocalInterface : new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
                            }
                            // A null binder leaves the accessor null, so this check throws instead
                            // of connecting.
                            Preconditions2.checkNotNull(a);
                            authSession.accountAccessor = a;
                            authSession.accountName = resolveAccountResponse.accountName;
                            authSession.accountType = resolveAccountResponse.accountType;
                            authSession.finishConnect();
                            return;
                        }
                        String valueOf = String.valueOf(connectionResult2);
                        Exception exception = new Exception();
                        // Log.wtf with a new Exception records the call site, then the inner
                        // failure result is passed to fail.
                        Log.wtf("GACConnecting", "Sign-in succeeded with resolve account failure: " + valueOf, exception);
                        authSession.fail(connectionResult2);
                        return;
                    } else if (!authSession.autoSignIn || connectionResult.hasResolution()) {
                        authSession.fail(connectionResult);
                        return;
                    } else {
                        authSession.disconnect();
                        authSession.finishConnect();
                        return;
                    }
                }
                return;
        }
    }
}
