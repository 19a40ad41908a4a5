/*
 * Handles the result of one requery while a USSD payment is being polled, ending in an interactor
 * outcome or another requery. A missing data block, or a status containing "fail", ends in
 * failure. Response code "00" ends in success. Code "02" keeps polling until the handler is
 * cancelled or the time since startTime reaches timeoutMillis, and any other code fails. onError
 * reports failure directly.
 */
package unnamed;

import com.flutterwave.raveandroid.rave_presentation.ussd.UssdHandler;
import com.flutterwave.raveandroid.rave_remote.Callbacks;
import com.flutterwave.raveandroid.rave_remote.responses.RequeryResponse;

public final class RequeryCallback implements Callbacks.OnRequeryRequestComplete {
    public final UssdHandler ussdHandler;
    public final String transactionRef;
    /**
     * The moment polling began. It is passed unchanged to each requery, so the deadline stays
     * fixed however many rounds run.
     */
    public final long startTime;
    public final long timeoutMillis;
    public final String requestData;

    public RequeryCallback(UssdHandler ussdHandler, String transactionRef, long startTime, long timeoutMillis, String requestData) {
        this.ussdHandler = ussdHandler;
        this.transactionRef = transactionRef;
        this.startTime = startTime;
        this.timeoutMillis = timeoutMillis;
        this.requestData = requestData;
    }

    @Override
    public final void onSuccess(RequeryResponse requeryResponse, String responseJson) {
        String failureStatus;
        if (requeryResponse.getData() == null) {
            this.ussdHandler.mInteractor.showPollingIndicator(false);
            failureStatus = requeryResponse.getStatus();
        } else if (requeryResponse.getData().getStatus().contains("fail")) {
            this.ussdHandler.mInteractor.showProgressIndicator(false);
            failureStatus = requeryResponse.getData().getStatus();
        } else {
            // Code "02" skips this block and reaches the polling checks below. "00" succeeds, and
            // any other code fails with the data status.
            if (!ErrorLogger2.hasResponseCode(requeryResponse, "02")) {
                if (ErrorLogger2.hasResponseCode(requeryResponse, "00")) {
                    this.ussdHandler.mInteractor.showPollingIndicator(false);
                    this.ussdHandler.mInteractor.onPaymentSuccessful(this.transactionRef, responseJson);
                    return;
                } else {
                    this.ussdHandler.mInteractor.showProgressIndicator(false);
                    this.ussdHandler.mInteractor.onPaymentFailed(requeryResponse.getData().getStatus(), responseJson);
                    return;
                }
            }
            // Cancellation is checked before the deadline, so a cancelled poll never issues
            // another requery.
            if (this.ussdHandler.pollingCancelled) {
                this.ussdHandler.mInteractor.showPollingIndicator(false);
                this.ussdHandler.mInteractor.onPollingCanceled(this.transactionRef, responseJson);
                return;
            } else {
                // With startTime 0 and timeoutMillis 60000, an elapsed time of 59000 requeries,
                // while 60000 or more times out.
                if (System.currentTimeMillis() - this.startTime < this.timeoutMillis) {
                    this.ussdHandler.requeryTx(this.transactionRef, this.requestData, this.startTime, this.timeoutMillis);
                    return;
                }
                this.ussdHandler.mInteractor.showPollingIndicator(false);
                this.ussdHandler.mInteractor.onPollingTimeout(this.transactionRef, responseJson);
                return;
            }
        }
        // Shared exit for the two early failures above, each reporting its own status string.
        this.ussdHandler.mInteractor.onPaymentFailed(failureStatus, responseJson);
    }

    @Override
    public final void onError(String message, String responseJson) {
        this.ussdHandler.mInteractor.onPaymentFailed(message, responseJson);
    }
}
