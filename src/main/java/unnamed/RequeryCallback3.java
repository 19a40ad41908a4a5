/*
 * Handles the reply to a barter payment requery and reports the outcome through the handler's
 * interactor. A missing result, a status containing "fail" or an unknown code counts as failure;
 * code "02" requeries again unless polling was cancelled; code "00" reports success. This callback
 * can therefore poll repeatedly until a final code arrives.
 */
package unnamed;

import com.flutterwave.raveandroid.rave_presentation.barter.BarterHandler;
import com.flutterwave.raveandroid.rave_remote.Callbacks;
import com.flutterwave.raveandroid.rave_remote.responses.RequeryResponse;

public final class RequeryCallback3 implements Callbacks.OnRequeryRequestComplete {

    public final BarterHandler barterHandler;

    /**
     * Passed to every interactor call except the fail-status branch, which passes the status text
     * instead; also reused for each repeated requery.
     */
    public final String paymentReference;

    public final String requeryParam;

    public RequeryCallback3(BarterHandler handler, String reference, String param) {
        this.barterHandler = handler;
        this.paymentReference = reference;
        this.requeryParam = param;
    }

    @Override // com.flutterwave.raveandroid.rave_remote.Callbacks.OnRequeryRequestComplete
    public final void onError(String message, String responseAsJson) {
        this.barterHandler.mInteractor.onPaymentFailed(this.paymentReference, responseAsJson);
    }

    @Override // com.flutterwave.raveandroid.rave_remote.Callbacks.OnRequeryRequestComplete
    public final void onSuccess(RequeryResponse requeryResponse, String responseAsJson) {
        // Checks run in this order, so a status containing "fail" wins over any response code.
        if (requeryResponse.getData() == null) {
            this.barterHandler.mInteractor.onPaymentFailed(this.paymentReference, responseAsJson);
        } else if (requeryResponse.getData().getStatus().contains("fail")) {
            this.barterHandler.mInteractor.showProgressIndicator(false);
            this.barterHandler.mInteractor.onPaymentFailed(requeryResponse.getData().getStatus(), responseAsJson);
        } else if (ErrorLogger2.matchesCode(requeryResponse, "02")) {
            // Cancelled polling stops the loop: the polling indicator is hidden and the
            // cancellation is reported instead of requerying.
            if (this.barterHandler.pollingCancelled) {
                this.barterHandler.mInteractor.showPollingIndicator(false);
                this.barterHandler.mInteractor.onPollingCanceled(this.paymentReference, responseAsJson);
                return;
            }
            this.barterHandler.requeryTx(this.paymentReference, this.requeryParam);
        } else if (ErrorLogger2.matchesCode(requeryResponse, "00")) {
            this.barterHandler.mInteractor.showPollingIndicator(false);
            this.barterHandler.mInteractor.onPaymentSuccessful(this.paymentReference, responseAsJson);
        } else {
            this.barterHandler.mInteractor.showProgressIndicator(false);
            this.barterHandler.mInteractor.onPaymentFailed(this.paymentReference, responseAsJson);
        }
    }
}
