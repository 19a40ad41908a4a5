package unnamed

internal data class CustomerState(
    val paymentMethods: List<FlowEvent>,
    val currentSelection: FormFieldValues?,
    val permissions: CustomerPermissions,
    val configuration: CustomerConfiguration,
) {
    /**
     * Declared in the body, so this and cbcEligibility take no part in the generated equals.
     */
    public val isExpanded: Boolean = false

    internal val cbcEligibility: CbcEligibility = CbcEligibility.Initial

    /**
     * Boolean `true` if the current CBC configuration is [CbcEligibility.Eligible]
     * and there is a payment method available that supports CBC.
     */
    internal val hasCbcEligibleMethod: Boolean = cbcEligibility is CbcEligibility.Eligible &&
        paymentMethods.any { it.details?.card?.networks?.size ?: 0 > 1 }
    /** Boolean `true` if there are payment methods */
    public val hasPaymentMethods: Boolean = paymentMethods.isNotEmpty()

    /**
     * Must agree with the generated equals, which compares only the four constructor properties.
     */
    override fun hashCode(): Int {
        var result = paymentMethods.hashCode()
        result = result * 31 + (currentSelection?.hashCode() ?: 0)
        // metadata is always null and hashes as 0
        result = result * 31 * 31 + permissions.hashCode()
        return result * 31 + configuration.hashCode()
    }

    /**
     * Lists metadata as null, matching the zero slot kept in hashCode.
     */
    override fun toString(): String =
        "CustomerState(paymentMethods=$paymentMethods, currentSelection=$currentSelection, metadata=null, " +
            "permissions=$permissions, configuration=$configuration)"
}
