/*
 * Describes customer access through an elements session: id and clientSecret are read from
 * elementsSessionCustomer.session once, at construction, and exposed through the CustomerAccess
 * getters, while equality, hashing and toString use only the two constructor values.
 */
package unnamed

public class CustomerSession(
    val elementsSessionCustomer: ElementsSessionCustomer,
    val customerSessionClientSecret: String
) : CustomerAccess {
    @JvmField
    val id: String
    @JvmField
    val clientSecret: String

    init {
        val session = elementsSessionCustomer.session
        this.id = session.id
        this.clientSecret = session.clientSecret
    }

    /**
     * Returns the session's secret, not customerSessionClientSecret; the two are separate values.
     */
    override fun getClientSecret(): String = clientSecret

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CustomerSession) {
            return false
        }
        if (elementsSessionCustomer != other.elementsSessionCustomer) {
            return false
        }
        return customerSessionClientSecret == other.customerSessionClientSecret
    }

    override fun getId(): String = id

    override fun hashCode(): Int =
        (elementsSessionCustomer.hashCode() * 31) + customerSessionClientSecret.hashCode()

    override fun toString(): String =
        "CustomerSession(elementsSessionCustomer=" + elementsSessionCustomer + ", customerSessionClientSecret=" + customerSessionClientSecret + ")"
}
