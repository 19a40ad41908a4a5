/*
 * Supplier that returns the object it was built with on every get call. Equality and hashing
 * depend only on that object, so two suppliers of equal objects compare equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements ValueSupplier2, Serializable {
    public final Object instance;

    public InstanceSupplier(final Object object) {
        this.instance = object;
    }

    @Override
    public final Object get() {
        return this.instance;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            // Objects of any other type, including other supplier classes, are never equal.
            return PaymentErrorParser.equal(this.instance, ((InstanceSupplier) obj).instance);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For a one-element array this yields 31 plus the object's hash, or 31 when the instance
        // is null, so a null instance is handled.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sbL0 = new StringBuilder("Suppliers.ofInstance(");
        sbL0.append(this.instance);
        sbL0.append(")");
        return sbL0.toString();
    }
}
