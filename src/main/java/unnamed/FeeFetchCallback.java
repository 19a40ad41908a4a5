/*
 * Receives the result of a fee check started for a payload and reports it to the handler's
 * interactor. Both paths first hide the progress indicator. On success, the charge amount, the
 * payload and the fee are passed on. An error response, or any exception while reading or
 * forwarding the data, ends in showFetchFeeFailed.
 */
package unnamed;

import android.util.Log;

import com.flutterwave.raveandroid.rave_java_commons.Payload;
import com.flutterwave.raveandroid.rave_java_commons.RaveConstants;
import com.flutterwave.raveandroid.rave_presentation.zmmobilemoney.ZmMobileMoneyHandler;
import com.flutterwave.raveandroid.rave_remote.ResultCallback;
import com.flutterwave.raveandroid.rave_remote.responses.FeeCheckResponse;

public final class FeeFetchCallback implements ResultCallback {

    public final ZmMobileMoneyHandler handler;
    public final Payload payload;

    public FeeFetchCallback(ZmMobileMoneyHandler zmMobileMoneyHandler, Payload payload) {
        this.handler = zmMobileMoneyHandler;
        this.payload = payload;
    }

    @Override
    public final void onSuccess(Object obj) {
        FeeCheckResponse feeCheckResponse = (FeeCheckResponse) obj;
        ZmMobileMoneyHandler zmMobileMoneyHandler = this.handler;
        zmMobileMoneyHandler.mInteractor.showProgressIndicator(false);
        try {
            // A null data object, or an exception thrown by onTransactionFeeFetched itself, is
            // caught here, so the user sees the generic transaction error instead of the failure
            // propagating.
            zmMobileMoneyHandler.mInteractor.onTransactionFeeFetched(feeCheckResponse.getData().getCharge_amount(), this.payload, feeCheckResponse.getData().getFee());
        } catch (Exception e) {
            e.printStackTrace();
            zmMobileMoneyHandler.mInteractor.showFetchFeeFailed(RaveConstants.transactionError);
        }
    }

    @Override
    public final void onError(String str) {
        ZmMobileMoneyHandler zmMobileMoneyHandler = this.handler;
        zmMobileMoneyHandler.mInteractor.showProgressIndicator(false);
        Log.e(RaveConstants.RAVEPAY, str);
        zmMobileMoneyHandler.mInteractor.showFetchFeeFailed(str);
    }
}
