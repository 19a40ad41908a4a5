/*
 * A payment method option labelled with the bank string resource and the key "Bank", whose
 * equality, hash and text form depend only on its financial connections availability.
 */
package unnamed

class BankPaymentMethod(
    val financialConnectionsAvailability: FcVariant
) : PaymentMethodOption(
    TextResources.of(arrayOf<Any>(), R.string.stripe_payment_method_bank, emptyList()),
    "Bank"
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankPaymentMethod) return false
        // No superclass state is compared, so two banks with equal availability are equal.
        if (financialConnectionsAvailability != other.financialConnectionsAvailability) return false
        return true
    }

    override fun hashCode(): Int {
        return financialConnectionsAvailability.hashCode()
    }
    override fun toString(): String {
        return "Bank(financialConnectionsAvailability=$financialConnectionsAvailability)"
    }
}
