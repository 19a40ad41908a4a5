/*
 * Handles requery results for a franc mobile money transaction and reports the outcome to the
 * handler's interactor. A "fail" status or an unknown code is reported as failure. Code "02"
 * issues another requery, so this callback can be driven repeatedly. Code "00" reports success
 * with the stored references.
 */
package unnamed;

import com.flutterwave.raveandroid.rave_presentation.francmobilemoney.FrancMobileMoneyHandler;
import com.flutterwave.raveandroid.rave_remote.Callbacks;
import com.flutterwave.raveandroid.rave_remote.responses.RequeryResponse;

public final class RequeryCallback4 implements Callbacks.OnRequeryRequestComplete {
   public final FrancMobileMoneyHandler handler;

   public final String txRef;
   public final String flwRef;
   public final String encryptionKey;

   public RequeryCallback4(FrancMobileMoneyHandler handler, String txRef, String flwRef, String encryptionKey) {
      this.handler = handler;

      this.txRef = txRef;
      this.flwRef = flwRef;
      this.encryptionKey = encryptionKey;
   }

   @Override
   public final void onError(String responseCode, String errorMessage) {
      // Request-level errors pass the response code and message straight on, without changing any
      // indicator.
      this.handler.mInteractor.onPaymentFailed(responseCode, errorMessage);
   }

   @Override
   public final void onSuccess(RequeryResponse requeryResponse, String referenceNumber) {
      FrancMobileMoneyHandler handler = this.handler;

      // Without data, the top-level status and the reference number are reported as the failure.
      if (requeryResponse.getData() == null) {
         handler.mInteractor.onPaymentFailed(requeryResponse.getStatus(), referenceNumber);
         return;
      }

      // The status check runs before any code check, so a failing status wins even alongside code
      // "00". contains is case-sensitive, so "FAILED" does not match.
      if (requeryResponse.getData().getStatus().contains("fail")) {
         RequeryResponse.Data failedData = requeryResponse.getData();

         handler.mInteractor.showProgressIndicator(false);
         handler.mInteractor.onPaymentFailed(failedData.getStatus(), referenceNumber);
         return;
      }

      // Reissues the requery with the same references and key, leaving the indicators as they are.
      if (ErrorLogger2.responseCodeEquals(requeryResponse, "02")) {
         FrancMobileMoneyHandler handler2 = this.handler;

         String txRef = this.txRef;
         String flwRef = this.flwRef;

         handler2.requeryTx(txRef, flwRef, this.encryptionKey);
         return;
      }

      if (ErrorLogger2.responseCodeEquals(requeryResponse, "00")) {
         // On success the polling indicator is hidden, not the progress indicator.
         handler.mInteractor.showPollingIndicator(false);
         handler.mInteractor.onPaymentSuccessful(this.txRef, this.flwRef, referenceNumber);
         return;
      }

      // Any other code, e.g. "01", is treated as a failure.
      RequeryResponse.Data resultData = requeryResponse.getData();

      handler.mInteractor.showProgressIndicator(false);
      handler.mInteractor.onPaymentFailed(resultData.getStatus(), referenceNumber);
   }
}
