/*
 * Handles the result of a transaction requery for a GhMobileMoneyHandler, turning it into a
 * failure, a success or another requery reported through the handler's interactor. The two
 * references and the key given at construction are passed back into requeryTx, so polling keeps
 * querying the same transaction until a final status arrives or the handler's pollingCancelled
 * flag is set.
 */
package unnamed;

import com.flutterwave.raveandroid.rave_presentation.ghmobilemoney.GhMobileMoneyHandler;
import com.flutterwave.raveandroid.rave_remote.Callbacks;
import com.flutterwave.raveandroid.rave_remote.responses.RequeryResponse;

public final class RequeryCompleteCallback implements Callbacks.OnRequeryRequestComplete {
    public final String encryptionKey;
    public final String flwRef;
    public final GhMobileMoneyHandler handler;
    public final String txRef;

    public RequeryCompleteCallback(GhMobileMoneyHandler ghMobileMoneyHandler, String str, String str2, String str3) {
        this.handler = ghMobileMoneyHandler;
        this.txRef = str;
        this.flwRef = str2;
        this.encryptionKey = str3;
    }

    @Override
    public final void onError(String str, String str2) {
        this.handler.mInteractor.onPaymentFailed(str, str2);
    }

    @Override
    public final void onSuccess(RequeryResponse requeryResponse, String str) {
        GhMobileMoneyHandler ghMobileMoneyHandler = this.handler;
        // A response without data is a failure reported with the response's top-level status.
        if (requeryResponse.getData() == null) {
            ghMobileMoneyHandler.mInteractor.onPaymentFailed(requeryResponse.getStatus(), str);
        } else if (requeryResponse.getData().getStatus().contains("fail")) {
            ghMobileMoneyHandler.mInteractor.showProgressIndicator(false);
            ghMobileMoneyHandler.mInteractor.onPaymentFailed(requeryResponse.getData().getStatus(), str);
        } else {
            String str2 = this.flwRef;
            String str3 = this.txRef;
            // For code "02" the same transaction is queried again, and each requery leads back
            // into a callback like this one, forming the poll loop; once polling is cancelled it
            // is reported as a failure instead.
            if (ListReader.hasStatusCode(requeryResponse, "02")) {
                if (!ghMobileMoneyHandler.pollingCancelled) {
                    ghMobileMoneyHandler.requeryTx(str3, str2, this.encryptionKey);
                    return;
                } else {
                    ghMobileMoneyHandler.mInteractor.onPaymentFailed(requeryResponse.getStatus(), str);
                    return;
                }
            }
            // Code "00" hides the polling indicator and reports success with both references; any
            // other code is a failure carrying the data status.
            if (ListReader.hasStatusCode(requeryResponse, "00")) {
                ghMobileMoneyHandler.mInteractor.showPollingIndicator(false);
                ghMobileMoneyHandler.mInteractor.onPaymentSuccessful(str3, str2, str);
            } else {
                ghMobileMoneyHandler.mInteractor.showProgressIndicator(false);
                ghMobileMoneyHandler.mInteractor.onPaymentFailed(requeryResponse.getData().getStatus(), str);
            }
        }
    }
}
