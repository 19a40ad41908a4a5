/*
 * Reports the result of a fee-check request to the AchHandler's interactor. Both outcomes hide the
 * progress indicator first; an error is logged under the RAVEPAY tag and forwarded, while a
 * success passes the charge amount, the original payload and the fee on.
 */
package unnamed;

import android.util.Log;

import com.flutterwave.raveandroid.rave_java_commons.Payload;
import com.flutterwave.raveandroid.rave_java_commons.RaveConstants;
import com.flutterwave.raveandroid.rave_presentation.ach.AchHandler;
import com.flutterwave.raveandroid.rave_remote.ResultCallback;
import com.flutterwave.raveandroid.rave_remote.responses.FeeCheckResponse;

public final class AchFeeCallback implements ResultCallback {
   public final AchHandler handler;
   /**
    * Payload that started the fee check; it goes back unchanged with the fee so the same
    * transaction can continue.
    */
   public final Payload payload;

   public AchFeeCallback(AchHandler handler, Payload payload) {
      this.handler = handler;
      this.payload = payload;
   }

   @Override
   public final void onError(String message) {
      AchHandler handler = this.handler;
      handler.interactor.showProgressIndicator(false);
      Log.e(RaveConstants.RAVEPAY, message);
      handler.interactor.onFeeFetchError(message);
   }

   @Override
   public final void onSuccess(Object result) {
      FeeCheckResponse response = (FeeCheckResponse)result;
      AchHandler handler = this.handler;
      handler.interactor.showProgressIndicator(false);

      // Any exception here, such as getData() returning null or a throw from the interactor, is
      // reported as the generic transactionError instead.
      try {
         handler.interactor.onTransactionFeeRetrieved(response.getData().getCharge_amount(), this.payload, response.getData().getFee());
      } catch (Exception e) {
         e.printStackTrace();
         handler.interactor.onFeeFetchError(RaveConstants.transactionError);
      }

   }
}
