/*
 * Holds a postal address as seven nullable strings and gives it value semantics: two instances are
 * equal exactly when every field matches, and hashCode mixes the same seven fields so equal
 * addresses hash alike. locality, addressLine2 and administrativeArea are var, so changing one
 * after the object is used as a map key or set member changes its hash.
 */
package unnamed

public class Address2(
    var locality: String?,
    country: String?,
    addressLine1: String?,
    var addressLine2: String?,
    var administrativeArea: String?,
    dependentLocality: String?,
    postalCode: String?
) {
    val country: String?
    val addressLine1: String?
    val dependentLocality: String?
    val postalCode: String?

    init {
        this.country = country
        this.addressLine1 = addressLine1
        this.dependentLocality = dependentLocality
        this.postalCode = postalCode
    }

    /**
     * Compares field by field with ==, so two null values count as equal and a null never equals a
     * non-null string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Address2) {
            return false
        }
        if (locality != other.locality) {
            return false
        }
        if (country != other.country) {
            return false
        }
        if (addressLine1 != other.addressLine1) {
            return false
        }
        if (addressLine2 != other.addressLine2) {
            return false
        }
        if (administrativeArea != other.administrativeArea) {
            return false
        }
        if (dependentLocality != other.dependentLocality) {
            return false
        }
        return postalCode == other.postalCode
    }

    /**
     * Folds the fields in constructor order with multiplier 31, a null field adding 0; an address
     * with every field null hashes to 0.
     */
    override fun hashCode(): Int =
        (((((((locality?.hashCode() ?: 0) * 31 + (country?.hashCode() ?: 0)) * 31 + (addressLine1?.hashCode()
            ?: 0)) * 31 + (addressLine2?.hashCode()
            ?: 0)) * 31 + (administrativeArea?.hashCode()
            ?: 0)) * 31 + (dependentLocality?.hashCode()
            ?: 0)) * 31) + (postalCode?.hashCode() ?: 0)

    override fun toString(): String {
        val str = locality
        val str2 = addressLine2
        val str3 = administrativeArea
        return "Address(locality=" + str + ", country=" + country + ", addressLine1=" + addressLine1 + ", addressLine2=" + str2 + ", administrativeArea=" + str3 + ", dependentLocality=" + dependentLocality + ", postalCode=" + postalCode + ")"
    }
}
