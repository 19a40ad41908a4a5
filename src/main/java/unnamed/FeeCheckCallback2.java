/*
 * Handles the result of a fee check made for an RwfMobileMoneyHandler. Both outcomes first hide
 * the progress indicator through the handler's interactor. An error is logged under RAVEPAY and
 * reported as a failed fee fetch. A success passes the charge amount, the stored payload and the
 * fee to the interactor.
 */
package unnamed;

import android.util.Log;

import com.flutterwave.raveandroid.rave_java_commons.Payload;
import com.flutterwave.raveandroid.rave_java_commons.RaveConstants;
import com.flutterwave.raveandroid.rave_presentation.rwfmobilemoney.RwfMobileMoneyHandler;
import com.flutterwave.raveandroid.rave_remote.ResultCallback;
import com.flutterwave.raveandroid.rave_remote.responses.FeeCheckResponse;

public final class FeeCheckCallback2 implements ResultCallback {
    public final RwfMobileMoneyHandler handler;
    public final Payload payload;

    public FeeCheckCallback2(final RwfMobileMoneyHandler handler, final Payload payload) {
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final void onError(final String s) {
        final RwfMobileMoneyHandler handler = this.handler;
        handler.mInteractor.showProgressIndicator(false);
        Log.e(RaveConstants.RAVEPAY, s);
        handler.mInteractor.showFetchFeeFailed(s);
    }

    @Override
    public final void onSuccess(final Object o) {
        final FeeCheckResponse feeCheckResponse = (FeeCheckResponse) o;
        final RwfMobileMoneyHandler handler = this.handler;
        handler.mInteractor.showProgressIndicator(false);
        // Any exception thrown while reading the response data or inside the interactor call is
        // printed and becomes the generic transaction error instead of propagating. A failed cast
        // on the line above is not caught.
        try {
            handler.mInteractor.onTransactionFeeRetrieved(
                    feeCheckResponse.getData().getCharge_amount(),
                    this.payload,
                    feeCheckResponse.getData().getFee()
            );
        } catch (final Exception ex) {
            ex.printStackTrace();
            handler.mInteractor.showFetchFeeFailed(RaveConstants.transactionError);
        }
    }
}
