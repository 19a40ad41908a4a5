/*
 * Returns the serializer held by the OwnershipRefresh status enum's cached serializer delegate,
 * cast to KSerializer2.
 */
package unnamed;

import com.stripe.android.financialconnections.model.OwnershipRefresh$Status;

public final class OwnershipRefreshCompanion
{
    public final KSerializer2 serializer() {
        return (KSerializer2)OwnershipRefresh$Status.$cachedSerializer$delegate.getValue();
    }
}
