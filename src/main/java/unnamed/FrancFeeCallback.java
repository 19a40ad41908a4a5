/*
 * Reports a fee-check result to the FrancMobileMoneyHandler's interactor. Either outcome hides the
 * progress indicator first. An error is logged under RAVEPAY and shown as a fetch-fee failure, and
 * a success forwards the charge amount, the original payload and the fee.
 */
package unnamed;

import android.util.Log;

import com.flutterwave.raveandroid.rave_java_commons.Payload;
import com.flutterwave.raveandroid.rave_java_commons.RaveConstants;
import com.flutterwave.raveandroid.rave_presentation.francmobilemoney.FrancMobileMoneyHandler;
import com.flutterwave.raveandroid.rave_remote.ResultCallback;
import com.flutterwave.raveandroid.rave_remote.responses.FeeCheckResponse;

public final class FrancFeeCallback implements ResultCallback {
   public final FrancMobileMoneyHandler handler;
   /**
    * Payload from the request that asked for the fee; it is passed back unchanged with the fee.
    */
   public final Payload payload;

   public FrancFeeCallback(FrancMobileMoneyHandler handler, Payload payload) {
      this.handler = handler;
      this.payload = payload;
   }

   @Override
   public final void onError(String message) {
      FrancMobileMoneyHandler handler = this.handler;
      handler.mInteractor.showProgressIndicator(false);
      Log.e(RaveConstants.RAVEPAY, message);
      handler.mInteractor.showFetchFeeFailed(message);
   }

   @Override
   public final void onSuccess(Object result) {
      FeeCheckResponse response = (FeeCheckResponse)result;
      FrancMobileMoneyHandler handler = this.handler;
      handler.mInteractor.showProgressIndicator(false);

      // A null response body or any throw from the interactor lands in the catch and is shown as
      // the generic transactionError.
      try {
         handler.mInteractor.onTransactionFeeRetrieved(response.getData().getCharge_amount(), this.payload, response.getData().getFee());
      } catch (Exception e) {
         e.printStackTrace();
         handler.mInteractor.showFetchFeeFailed(RaveConstants.transactionError);
      }

   }
}
