/*
 * Acts as a value type with no fields, so any instance equals any other CustomerPermissions
 * instance.
 */
package unnamed;

// Customer permissions with every permission switched off.
public final class CustomerPermissions {

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else {
			return other instanceof CustomerPermissions;
		}
	}

	@Override
	public int hashCode() {
		// A fixed hash keeps the equals/hashCode contract, because all instances compare equal.
		return 1228341;
	}

	@Override
	public String toString() {
		return "CustomerPermissions(canRemovePaymentMethods=false, canRemoveLastPaymentMethod=false, canUpdateFullPaymentMethodDetails=false)";
	}
}
