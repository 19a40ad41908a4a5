/*
 * Sends the result of a requery request back to one AccountHandler, hiding its progress indicator
 * first on both paths.
 */
package unnamed;

import com.flutterwave.raveandroid.rave_presentation.account.AccountHandler;
import com.flutterwave.raveandroid.rave_remote.Callbacks;
import com.flutterwave.raveandroid.rave_remote.responses.RequeryResponse;

public final class RequeryCallback2 implements Callbacks.OnRequeryRequestComplete {
    public final AccountHandler handler;

    public RequeryCallback2(final AccountHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(final String s, final String x) {
        final AccountHandler handler = this.handler;
        handler.mAccountInteractor.showProgressIndicator(false);
        // Only the second string reaches onPaymentFailed; the first is ignored.
        handler.mAccountInteractor.onPaymentFailed(x);
    }

    @Override
    public void onSuccess(final RequeryResponse requeryResponse, final String s) {
        final AccountHandler handler = this.handler;
        handler.mAccountInteractor.showProgressIndicator(false);
        // The response object is ignored; only the string is checked by
        // verifyRequeryResponseStatus.
        handler.verifyRequeryResponseStatus(s);
    }
}
