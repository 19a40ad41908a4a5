/*
 * Reports the result of a SaBankAccountHandler request to its view. Both paths hide the progress
 * indicator first, and errors go to onPaymentError. A success opens a web view at the returned
 * redirect URL with its flwReference, or reports inValidRedirectUrl when no URL came back.
 */
package unnamed;

import com.flutterwave.raveandroid.rave_java_commons.RaveConstants;
import com.flutterwave.raveandroid.rave_presentation.sabankaccount.SaBankAccountHandler;
import com.flutterwave.raveandroid.rave_remote.ResultCallback;
import com.flutterwave.raveandroid.rave_remote.responses.SaBankAccountResponse;

public final class SaBankAccountCallback implements ResultCallback {
   public final SaBankAccountHandler handler;

   public SaBankAccountCallback(SaBankAccountHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void onError(String message) {
      SaBankAccountHandler handler = this.handler;
      handler.mView.showProgressIndicator(false);
      handler.mView.onPaymentError(message);
   }

   @Override
   public final void onSuccess(Object result) {
      SaBankAccountResponse response = (SaBankAccountResponse)result;
      SaBankAccountHandler handler = this.handler;
      handler.mView.showProgressIndicator(false);
      // Unlike the fee callbacks, this has no try block, so an exception from the nested getData()
      // calls leaves onSuccess.
      if(response.getData().getData().getRedirectUrl() != null) {
         String redirectUrl = response.getData().getData().getRedirectUrl();
         String flwReference = response.getData().getData().getFlwReference();
         handler.mView.showWebView(redirectUrl, flwReference);
      } else {
         handler.mView.onPaymentError(RaveConstants.inValidRedirectUrl);
      }

   }
}
