/*
 * Serializer for FinancialConnectionsAccount status values, built on DefaultingEnumSerializer.
 */
package unnamed;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount$Status;

public final class AccountStatusSerializer extends DefaultingEnumSerializer {
    public static final AccountStatusSerializer DEFAULT;

    static {
        // The shared instance passes every status entry, copied into an array, plus UNKNOWN as the
        // default constant to the superclass.
        DEFAULT = new AccountStatusSerializer(
            FinancialConnectionsAccount$Status.getEntries().toArray(new FinancialConnectionsAccount$Status[0]),
            FinancialConnectionsAccount$Status.UNKNOWN
        );
    }

    public AccountStatusSerializer(final Enum[] array, final Enum enum1) {
        super(array, enum1);
    }
}
