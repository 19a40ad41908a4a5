/*
 * Getter-only view of a Stripe payment intent covering its id, client secret, status, next action
 * and its type, payment method data, metadata, and the live-mode, confirmed and processing flags.
 * It extends ParcelableEntity2, so implementations also carry that contract.
 */
package unnamed;

import com.stripe.android.model.StripeIntent$NextActionType;
import com.stripe.android.model.StripeIntent$Status;

import java.util.List;
import java.util.Map;

public interface StripeIntentModel extends ParcelableEntity2
{
    boolean isConfirmed();
    
    String getClientSecret();

    FlowEvent getPaymentMethodOptions();

    String getId();
    
    StripeIntent$Status getStatus();
    
    AbstractHolderBase getNextAction();

    StripeIntent$NextActionType getNextActionType();
    
    String getPaymentMethodId();
    
    Map getMetadata();
    
    List getPaymentMethodTypes();
    
    List getLinkedCards();
    
    List getPaymentMethods();
    
    boolean isLiveMode();
    
    boolean isProcessing();
}
