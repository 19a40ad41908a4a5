/*
 * Receives the fee-check result for a mobile-money payment and reports it through the handler's
 * interactor. Both paths hide the progress indicator first. Success forwards the charge amount,
 * the original payload and the fee, and failure shows a fee-fetch error.
 */
package unnamed;

import android.util.Log;

import com.flutterwave.raveandroid.rave_java_commons.Payload;
import com.flutterwave.raveandroid.rave_java_commons.RaveConstants;
import com.flutterwave.raveandroid.rave_presentation.ghmobilemoney.GhMobileMoneyHandler;
import com.flutterwave.raveandroid.rave_remote.ResultCallback;
import com.flutterwave.raveandroid.rave_remote.responses.FeeCheckResponse;

public final class FeeCheckCallback implements ResultCallback {
    public final Payload payload;
    public final GhMobileMoneyHandler handler;

    public FeeCheckCallback(GhMobileMoneyHandler ghMobileMoneyHandler, Payload payload) {
        this.handler = ghMobileMoneyHandler;
        this.payload = payload;
    }

    @Override
    public void onError(String errorMessage) {
        handler.mInteractor.showProgressIndicator(false);
        Log.e(RaveConstants.RAVEPAY, errorMessage);
        handler.mInteractor.showFetchFeeFailed(errorMessage);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast sits outside the try, so a result that is not a FeeCheckResponse throws instead
        // of showing an error.
        FeeCheckResponse response = (FeeCheckResponse) data;
        handler.mInteractor.showProgressIndicator(false);
        // A null data object, or any exception from the interactor, lands in the catch and shows
        // the generic transaction error instead of a server message.
        try {
            handler.mInteractor.onTransactionFeeRetrieved(response.getData().getCharge_amount(), payload, response.getData().getFee());
        } catch (Exception e) {
            e.printStackTrace();
            handler.mInteractor.showFetchFeeFailed(RaveConstants.transactionError);
        }
    }
}
