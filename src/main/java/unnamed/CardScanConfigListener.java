/*
 * Single-method callback that receives a CardScanConfiguration through launch.
 */
package unnamed;

import com.stripe.android.stripecardscan.cardscan.CardScanConfiguration;

public interface CardScanConfigListener {
    void launch(CardScanConfiguration configuration);
}
