/*
 * Supplier that returns the EventReporter Custom mode on every get call.
 */
package unnamed;

import com.stripe.android.paymentsheet.analytics.EventReporter;

public final class CustomModeSupplier implements ServiceProvider2 {
    @Override
    public final Object get() {
        return EventReporter.Mode.Custom;
    }
}
