/*
 * Function2 that calls one of four composable content functions with four stored arguments, chosen
 * by kind. The constructors fill the four generic fields in different orders. invoke casts each
 * field back to the type its kind expects, so arguments must match the kind given. Each branch
 * passes the composer and changedBits with its lowest bit set, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamBoundInvoker implements Function2 {
   /**
    * 0 selects the paused step screen, 1 the verification routes, 2 the confirmation dialog, and
    * any other value the session screen.
    */
   public final int kind;

   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   public final Object fourthArg;

   public final int changedBits;

   /**
    * Always sets kind 2, and stores the parameters in the same order the dialog reads them.
    */
   public ParamBoundInvoker(PaymentConfirmer confirmationHandler, ConfirmArgs confirmParams, Function0 onConfirm, Function0 onDismiss, int changed) {
      this.kind = 2;
      this.firstArg = confirmationHandler;
      this.secondArg = confirmParams;
      this.thirdArg = onConfirm;
      this.fourthArg = onDismiss;

      this.changedBits = changed;
   }

   /**
    * The fourth parameter goes into firstArg, and the first three into the second to fourth
    * fields. Kind 0 reads them back as ComposableBlock, String, String and PaymentConfirmer. The
    * default kind reads them as Function0, SessionManager2, Function1 and Function1. A mismatch
    * throws ClassCastException only when invoke runs.
    */
   public ParamBoundInvoker(Object invokeCallback, Object onPresent, Object onOpen, Object onChange, int changed, int kind) {
      this.kind = kind;

      this.secondArg = invokeCallback;
      this.thirdArg = onPresent;
      this.fourthArg = onOpen;
      this.firstArg = onChange;
      this.changedBits = changed;
   }

   /**
    * Always kind 1. The fields are read back so that invoke passes the four routes in this
    * constructor's parameter order.
    */
   public ParamBoundInvoker(String paymentVerificationRoute, String addPaymentMethodVerificationRoute, String prefixRender, String accountLinkVerificationRoute, int changed) {
      this.kind = 1;

      this.thirdArg = paymentVerificationRoute;
      this.fourthArg = addPaymentMethodVerificationRoute;
      this.secondArg = prefixRender;
      this.firstArg = accountLinkVerificationRoute;
      this.changedBits = changed;
   }

   @Override
   public final Object invoke(Object composer, Object i) {
      switch (this.kind) {
         case 0:
            ComposableBlock composableBlock = (ComposableBlock) this.secondArg;
            String pausedText = (String) this.thirdArg;
            String nextStepText = (String) this.fourthArg;
            PaymentConfirmer handler = (PaymentConfirmer) this.firstArg;

            // E.g. changedBits 6 becomes 7 before it reaches updateChangedFlags.
            PausedStepScreen.content(composableBlock, pausedText, nextStepText, handler, (Composer) composer, BitUtils2.updateChangedFlags(this.changedBits | 1));
            return Unit.INSTANCE;
         case 1:
            String paymentVerificationRoute = (String) this.thirdArg;
            String addPaymentMethodVerificationRoute = (String) this.fourthArg;
            String prefixSpace = (String) this.secondArg;
            String accountLinkVerificationRoute = (String) this.firstArg;
            VerificationRoutesScreen.content(paymentVerificationRoute, addPaymentMethodVerificationRoute, prefixSpace, accountLinkVerificationRoute, (Composer) composer, BitUtils2.updateChangedFlags(this.changedBits | 1));
            return Unit.INSTANCE;
         case 2:
            PaymentConfirmer confirmationHandler = (PaymentConfirmer) this.firstArg;
            ConfirmArgs confirmParams = (ConfirmArgs) this.secondArg;
            Function0 onConfirm = (Function0) this.thirdArg;
            Function0 onDismiss = (Function0) this.fourthArg;

            ConfirmationDialog.content(confirmationHandler, confirmParams, onConfirm, onDismiss, (Composer) composer, BitUtils2.updateChangedFlags(this.changedBits | 1));
            return Unit.INSTANCE;
         default:
            Function0 invokeCallback = (Function0) this.firstArg;
            SessionManager2 sessionManager2 = (SessionManager2) this.secondArg;
            Function1 onPresent = (Function1) this.thirdArg;
            Function1 onOpen = (Function1) this.fourthArg;

            // The call order differs from the field order: sessionManager2 goes first and
            // invokeCallback last.
            SessionScreen.content(sessionManager2, onPresent, onOpen, invokeCallback, (Composer) composer, BitUtils2.updateChangedFlags(this.changedBits | 1));
            return Unit.INSTANCE;
      }
   }
}
